// Stand-in for the obfuscated Realm row.
package i.b.r5;

public interface o_2 {
    long getObjectKey();
}
