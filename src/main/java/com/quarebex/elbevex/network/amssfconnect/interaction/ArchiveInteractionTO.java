/*
 * Models an archive response carrying one interaction id; unlike FollowUpInteractionTO and
 * HideInteractionTO, its payload also has a setter.
 */
package com.quarebex.elbevex.network.amssfconnect.interaction;

import com.quarebex.elbevex.network.DaslResponseBody;

public final class ArchiveInteractionTO extends DaslResponseBody<ArchiveInteractionTO.PayloadTO> {

	public static final class PayloadTO {
		private String interactionId;

		public final String getInteractionId() {
			return interactionId;
		}

		public final void setInteractionId(String str) {
			interactionId = str;
		}
	}
}
