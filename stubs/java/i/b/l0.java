// Stand-in for the Realm database: an in-memory store of objects by class.
package i.b;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;

public class l0 extends HashMap<Class<?>, List<Object>> {
    private static final l0 DEFAULT = new l0();

    public static l0 k0() {
        return DEFAULT;
    }

    @SuppressWarnings("unchecked")
    public <T> RealmResults<T> where(Class<T> type) {
        return (RealmResults<T>) computeIfAbsent(type, k -> new RealmResults<>());
    }

    // Stores the object, replacing an equal one.
    public void insert(Object object) {
        List<Object> objects = where((Class<Object>) object.getClass());
        objects.remove(object);
        objects.add(object);
    }
}
