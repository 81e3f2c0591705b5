// Stand-in for Realm (not served; its native library can't load here): marks the field that identifies an
// object, read at run time by the in-memory Realm for copyToRealmOrUpdate/insertOrUpdate.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
