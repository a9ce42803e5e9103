package app.events;

import com.quarebex.elbevex.network.amssalesforce.events.EventListTO;

import java.util.List;

/**
 * Container object for a list of Event objects
 *
 */

public final class EventListContainer {
    /**
     * Public and mutable. It stays null until a caller assigns it.
     */
    public List<EventListTO.Event> events;
}
