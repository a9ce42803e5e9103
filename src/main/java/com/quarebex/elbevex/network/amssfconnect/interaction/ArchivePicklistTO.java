/*
 * Models a response carrying two plain string lists, intent and lob; either list is null if
 * absent, so check it before iterating.
 */
package com.quarebex.elbevex.network.amssfconnect.interaction;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.util.List;

public final class ArchivePicklistTO extends DaslResponseBody<ArchivePicklistTO.Payload> {

	public static final class Payload {
		private List<String> intent;
		private List<String> lob;

		public final List<String> getIntent() {
			return intent;
		}

		public final List<String> getLob() {
			return lob;
		}
	}
}
