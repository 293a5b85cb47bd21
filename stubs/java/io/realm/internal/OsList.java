// Stand-in for Realm's native list of object keys, held in memory.
package io.realm.internal;

import java.util.ArrayList;

public class OsList extends ArrayList<Long> {
    public void k(long key) {
        add(key);
    }

    public void T(long index, long key) {
        add((int) index, key);
    }
}
