/*
 * Empty marker class with no fields or methods; only its type carries meaning.
 */
package com.caltelix.movienmasti.entity;

public class AppDestroyed {

}
