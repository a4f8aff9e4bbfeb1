// Stands in for Realm's RealmObject (io.realm): the base class of the stored model classes.
package io.realm;

/**
 * Base of every stored model. Its public fields are what the store keeps.
 */
public abstract class RealmObject {
}
