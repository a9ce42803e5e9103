/*
 * Models a response listing client records of type ValbeZaInnerClasses.Clients; with no setter,
 * the list is null unless filled reflectively.
 */
package com.quarebex.elbevex.network.amssfconnect;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.util.List;

public final class MultiMatchClientTO extends DaslResponseBody<MultiMatchClientTO.Payload> {

	public static final class Payload {
		private List<ValbeZaInnerClasses.Clients> clients;

		public final List<ValbeZaInnerClasses.Clients> getClients() {
			return clients;
		}
	}
}
