/*
 * Search event properties: the query text and a result count that may be null.
 */
package app.model.events;

public class SearchProperties {
    final String query;
    final Integer resultLength;

    public SearchProperties(String query, Integer resultLength) {
        this.query = query;
        this.resultLength = resultLength;
    }
}
