// Stand-in for the storefront query call implementation.
package f.v.a.r8;

import f.v.a.l_2;

public class f_2 extends l_2 {
    public f_2(StringBuilder query) {
        super(query);
    }
}
