// Stands in for Realm's RealmList (io.realm): a list field of a stored model, holding links to other stored objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
