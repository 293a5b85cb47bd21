// Stand-in for Realm's native object builder: keeps each column's value in memory.
package io.realm.internal.objectstore;

import i.b.v0;
import java.util.HashMap;

public class OsObjectBuilder extends HashMap<Long, Object> {
    public void j(long column, v0<?> list) {
        put(column, list);
    }
}
