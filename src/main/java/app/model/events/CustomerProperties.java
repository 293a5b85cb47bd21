package app.model.events;

import app.service.EventHelpers;

// The identified customer, or the one given.
public class CustomerProperties {
    /**
     * Read from EventHelpers at construction, so a later identify isn't reflected.
     */
    String id = EventHelpers.customerId, email = EventHelpers.email;

    public CustomerProperties() {
    }

    public CustomerProperties(String userGid) {
        id = userGid;
    }
}
