// Stand-in for the cart tracking service: keeps each hit it receives (session, category, action, label, value).
package services;

import java.util.ArrayList;
import java.util.List;

public class TrackingService {
    public static final List<Object[]> received = new ArrayList<>();

    /**
     * Keeps hits instead of sending them.
     */
    public static void send(Object... hit) {
        received.add(hit);
    }
}
