// Stands in for Realm's RealmQuery (io.realm): filters one stored class by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, Object> equals = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        equals.put(fieldName, value);
        return this;
    }

    public RealmResults<E> findAll() {
        // Realm's results are live, but this list is a snapshot taken now and does not follow
        // later changes to the store.
        return new RealmResults<>(find(false));
    }

    public E findFirst() {
        List<E> found = find(true);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<E> find(boolean firstOnly) {
        List<E> found = new ArrayList<>();
        for (E object : realm.table(clazz)) {
            if (matches(object)) {
                found.add(object);
                if (firstOnly) break;
            }
        }
        return found;
    }

    private boolean matches(E object) {
        for (Map.Entry<String, Object> condition : equals.entrySet()) {
            Object value = Realm.read(Realm.field(clazz, condition.getKey()), object);
            if (value == null ? condition.getValue() != null : !value.equals(condition.getValue())) return false;
        }
        return true;
    }
}
