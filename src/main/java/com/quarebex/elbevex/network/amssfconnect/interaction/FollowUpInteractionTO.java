/*
 * Models a follow-up response holding one interaction id, read-only through its getter and null
 * unless filled reflectively.
 */
package com.quarebex.elbevex.network.amssfconnect.interaction;

import com.quarebex.elbevex.network.DaslResponseBody;

public final class FollowUpInteractionTO extends DaslResponseBody<FollowUpInteractionTO.PayloadTO> {

	public static final class PayloadTO {
		private String interactionId;

		public final String getInteractionId() {
			return interactionId;
		}
	}
}
