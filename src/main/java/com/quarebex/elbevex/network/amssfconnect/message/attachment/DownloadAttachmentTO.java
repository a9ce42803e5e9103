/*
 * Models a download response carrying a list of AttachmentTO items; MarkSPITO holds the same
 * element type under the field name mediaList.
 */
package com.quarebex.elbevex.network.amssfconnect.message.attachment;

import com.quarebex.elbevex.network.DaslResponseBody;

import java.util.List;

public final class DownloadAttachmentTO extends DaslResponseBody<DownloadAttachmentTO.Payload> {

	public static final class Payload {
		private List<AttachmentTO> media;

		public final List<AttachmentTO> getMedia() {
			return media;
		}
	}
}
