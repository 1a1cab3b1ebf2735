/*
 * Plain holder for a user's id, name, email and avatar strings.
 */
package com.caltelix.movienmasti.entity.login;

public class Users {

    public String id;
    public String name;
    public String email;
    public String avatar;

}
