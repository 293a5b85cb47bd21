/*
 * Event carrying the suggested word for an empty first search page.
 */
package shop.core.base.model.event.search;

public class SearchSuggestionEvent {
    public final String suggestion;

    public SearchSuggestionEvent(String suggestion) {
        this.suggestion = suggestion;
    }
}
