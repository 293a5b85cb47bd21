// Stand-in for the GraphQL query base: writes fields and quoted strings into the query text.
package f.v.b.a;

import org.json.JSONObject;

public class f_2<T> {
    public final StringBuilder a;

    public f_2(StringBuilder builder) {
        a = builder;
    }

    public static void a(StringBuilder builder, String value) {
        builder.append(JSONObject.quote(value));
    }

    @SuppressWarnings("unchecked")
    public T b(String field) {
        char last = a.charAt(a.length() - 1);
        if (last != '{' && last != '(') a.append(',');
        a.append(field);
        return (T) this;
    }
}
