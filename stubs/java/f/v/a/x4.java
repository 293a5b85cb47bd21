// Stand-in for a storefront field list builder.
package f.v.a;

import java.util.ArrayList;

public class x4 extends ArrayList<String> {
    public x4 b(String field) {
        add(field);
        return this;
    }

    public void d() {
        clear();
    }
}
