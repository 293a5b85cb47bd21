/*
 * Push notification properties: an external id and a post id.
 */
package app.model.events;

public class PushProperties {
    final String externalId, postId;

    public PushProperties(String externalId, String postId) {
        this.externalId = externalId;
        this.postId = postId;
    }
}
