// Stand-in for the obfuscated Kotlin reflection entry: names the class it is given.
package b.t.c;

public class v {
    public static String a(Class<?> type) {
        return "class " + type.getName();
    }
}
