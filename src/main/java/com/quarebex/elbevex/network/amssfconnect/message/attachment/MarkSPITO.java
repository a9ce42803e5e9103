/*
 * Models a response carrying a list of AttachmentTO items in mediaList, read-only and null unless
 * filled reflectively.
 */
package com.quarebex.elbevex.network.amssfconnect.message.attachment;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.util.List;

public final class MarkSPITO extends DaslResponseBody<MarkSPITO.Payload> {

	public static final class Payload {
		private List<AttachmentTO> mediaList;

		public final List<AttachmentTO> getMediaList() {
			return mediaList;
		}
	}
}
