// Stand-in for the obfuscated storefront QueryRoot query.
package f.v.a;

import f.v.b.a.f_2;

public class q7 extends f_2<q7> {
    public q7(StringBuilder builder) {
        super(builder);
    }
}
