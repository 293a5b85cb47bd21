// Stand-in for the Realm list.
package i.b;

import java.util.ArrayList;

public class v0<E> extends ArrayList<E> {
}
