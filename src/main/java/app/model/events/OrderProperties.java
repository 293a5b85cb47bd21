/*
 * Order event properties holding only the checkout id read from a g0.
 */
package app.model.events;

import f.v.a.g0;

public class OrderProperties {
    final String checkoutId;

    public OrderProperties(g0 order) {
        checkoutId = order.getId();
    }
}
