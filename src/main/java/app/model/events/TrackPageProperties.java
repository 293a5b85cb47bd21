/*
 * Shipment tracking properties: company and number copied from a v5, plus the page URL.
 */
package app.model.events;

import f.v.a.v5;

public class TrackPageProperties {
    final String company, number, url;

    public TrackPageProperties(v5 shipment, String url) {
        company = shipment.company;
        number = shipment.number;
        this.url = url;
    }
}
