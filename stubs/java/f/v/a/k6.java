// Stand-in for the storefront Page query.
package f.v.a;

import f.v.b.a.f_2;

public class k6 extends f_2<k6> {
    public k6(StringBuilder builder) {
        super(builder);
    }
}
