// Stand-in for Realm's io.realm.RealmQuery: field equality conditions matched through reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Filters Realm.objectsOf results, keeping objects whose reflected fields equal every stored
 * condition.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final Map<String, Object> conditions = new LinkedHashMap<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, long value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, boolean value) {
        conditions.put(fieldName, value);
        return this;
    }

    public E findFirst() {
        List<E> matches = findAll();
        return matches.isEmpty() ? null : matches.get(0);
    }

    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E object : Realm.objectsOf(clazz)) {
            if (matches(object)) {
                matches.add(object);
            }
        }
        return new RealmResults<>(matches);
    }

    private boolean matches(E object) {
        for (Map.Entry<String, Object> condition : conditions.entrySet()) {
            // Boxed types must match, so an int field never equals a long condition, unlike Realm.
            if (!Objects.equals(valueOf(object, condition.getKey()), condition.getValue())) {
                return false;
            }
        }
        return true;
    }

    private Object valueOf(E object, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field '" + fieldName + "' in " + clazz.getName(), e);
        }
    }
}
