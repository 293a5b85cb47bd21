// Stand-in for the obfuscated Kotlin intrinsics: a not-null check on an expression's value.
package b.t.c;

public class j_2 {
    public static void d(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }
}
