// Stand-in for Realm's native query: escapes a value for a query string.
package io.realm.internal;

public class TableQuery {
    public static String b(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
