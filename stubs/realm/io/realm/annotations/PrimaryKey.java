/*
 * Stand-in for Realm Java's io.realm.annotations.PrimaryKey: marks the field that identifies a stored object: insertOrUpdate updates the stored object with the same value (see io/realm/Realm.java).
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
