/*
 * Models a hide response holding one interaction id; with only a getter, callers cannot change it.
 */
package com.quarebex.elbevex.network.amssfconnect.interaction;

import com.quarebex.elbevex.network.DaslResponseBody;

public final class HideInteractionTO extends DaslResponseBody<HideInteractionTO.PayloadTO> {

	public static final class PayloadTO {
		private String interactionId;

		public final String getInteractionId() {
			return interactionId;
		}
	}
}
