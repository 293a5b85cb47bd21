// Stand-in for Realm's query results, held in memory.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
    // The first result, or null.
    public E a() {
        return isEmpty() ? null : get(0);
    }
}
