// Stand-in for the storefront QueryRoot query.
package f.v.a;

import f.v.b.a.f_2;

public class q7 extends f_2<q7> {
    public q7(StringBuilder builder) {
        super(builder);
    }

    // products(arguments){fields}
    public q7 g(ProductsArguments arguments, d7 fields) {
        b("products");
        a.append('(');
        arguments.a(a);
        a.append("){");
        fields.a(new c7(a));
        a.append('}');
        return this;
    }

    public interface ProductsArguments {
        void a(StringBuilder arguments);
    }
}
