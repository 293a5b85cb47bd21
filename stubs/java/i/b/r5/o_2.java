// Stand-in for the Realm row.
package i.b.r5;

public interface o_2 {
    long getObjectKey();
}
