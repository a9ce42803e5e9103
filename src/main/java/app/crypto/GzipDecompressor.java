/*
 * Inflates a gzip byte array into a new array, copying 512-byte reads from a GZIPInputStream into
 * a ByteArrayOutputStream and logging sizes before and after.
 */
package app.crypto;

import logging.LogHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public final class GzipDecompressor {

    public static final ll.b_2 LOG = ll.d_2.b(GzipDecompressor.class);

    /**
     * Null data throws at data.length; input without a valid gzip header makes the GZIPInputStream
     * constructor throw IOException.
     */
    public static byte[] decompress(final byte[] data) throws IOException {
        byte[] retval = null;

        LogHelper.log(LOG, "Decompressing {} bytes", data.length);

        int bufferLen = 512;
        byte[] buffer = new byte[bufferLen];
        int readCount = 0;

        try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            try (ByteArrayInputStream bis = new ByteArrayInputStream(data);
                    GZIPInputStream gis = new GZIPInputStream(bis)) {

                // A read may return fewer than 512 bytes; only readCount bytes are copied, and -1
                // marks the end.
                while ((readCount = gis.read(buffer, 0, bufferLen)) != -1) {
                    bos.write(buffer, 0, readCount);
                }

                LogHelper.log(LOG, "Decompressed to {} bytes", bos.size());
                retval = bos.toByteArray();
            }
        }

        // Any exception propagates instead of reaching this line, so the result is never null.
        return retval;
    }


}
