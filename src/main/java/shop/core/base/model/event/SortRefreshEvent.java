/*
 * Event with no fields; FilterClickListener posts it when the filter is cleared.
 */
package shop.core.base.model.event;

public class SortRefreshEvent {
}
