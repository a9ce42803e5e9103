/*
 * Models a send-message response that returns three ids: the client, the interaction and the
 * message. All are read-only strings and stay null unless filled reflectively.
 */
package com.quarebex.elbevex.network.amssfconnect.message;

import com.quarebex.elbevex.network.DaslResponseBody;

public final class SendMessageTO extends DaslResponseBody<SendMessageTO.Payload> {

	public static final class Payload {
		private String clientId;
		private String interactionId;
		private String messageId;

		public final String getClientId() {
			return clientId;
		}

		public final String getInteractionId() {
			return interactionId;
		}

		public final String getMessageId() {
			return messageId;
		}
	}
}
