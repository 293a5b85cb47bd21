// Stand-in for the obfuscated Kotlin string helpers: hands on to String's own methods.
package b.y;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class i_2 {
    public static String s(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return text.replace(oldValue, newValue);
    }

    public static boolean c(String text, String other, boolean ignoreCase, int mask) {
        return text.contains(other);
    }

    public static List<String> t(String text, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        return Arrays.asList(text.split(Pattern.quote(delimiters[0]), limit));
    }
}
