/*
 * Holds the payload of an edit-event response: its nested PayloadTO carries only the event id and
 * serves as the type argument of DaslResponseBody.
 */
package com.quarebex.elbevex.network.amssalesforce.events;

import com.quarebex.elbevex.network.DaslResponseBody;

public final class EditEventTO extends DaslResponseBody<EditEventTO.PayloadTO> {

    public static final class PayloadTO {

        private String eventId;

        public final String getEventId() {
            return eventId;
        }

        public final void setEventId(String eventId) {
            this.eventId = eventId;
        }

    }

}
