// Stand-in for the storefront Product query.
package f.v.a;

import f.v.b.a.f_2;

public class c7 extends f_2<c7> {
    public c7(StringBuilder builder) {
        super(builder);
    }
}
