// Stand-in for the obfuscated Joda DateTime type constant.
package f.m.a;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class a {
    public static final Type a = DateTime.class;
}
