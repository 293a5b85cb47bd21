// Stand-in for the Realm query: chains the field names it is given.
package i.b;

import java.util.ArrayList;

public class c1 extends ArrayList<String> {
    public c1 k(String field) {
        add(field);
        return this;
    }
}
