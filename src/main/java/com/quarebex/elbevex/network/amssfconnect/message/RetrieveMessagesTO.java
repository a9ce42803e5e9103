package com.quarebex.elbevex.network.amssfconnect.message;

import com.quarebex.elbevex.network.DaslResponseBody;
import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses;

public final class RetrieveMessagesTO extends DaslResponseBody<RetrieveMessagesTO.Payload> {

	/**
	 * Despite the plural name, messages holds a single ValbeZaInnerClasses.Message, not a list;
	 * either field may be null.
	 */
	public static final class Payload {
		private ValbeZaInnerClasses.Message messages;
		private ValbeZaInnerClasses.OfficePreferences officePreferences;

		public final ValbeZaInnerClasses.Message getMessages() {
			return messages;
		}

		public final ValbeZaInnerClasses.OfficePreferences getOfficePreferences() {
			return officePreferences;
		}
	}
}
