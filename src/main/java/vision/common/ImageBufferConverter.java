/*
 * Turns an InputImage into one ByteBuffer for detectors, choosing the path by the image's format
 * field. Format -1 reads the bitmap and computes Y bytes followed by interleaved V and U samples.
 * Format 17 hands back the stored buffer. Format 35 assembles a VU-interleaved array from the
 * three image planes, and format 842094169 reorders a planar buffer into the same layout. Any
 * other format throws. unpackPlane serves the plane path when chroma bytes are not already
 * interleaved.
 */
package vision.common;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.common.MlKitException;

import image.InputImage;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Util class to convert the {@link InputImage} to a {@link ByteBuffer} usable by the detection methods.
 */
@KeepForSdk
public final class ImageBufferConverter
{
    @KeepForSdk
    public static ByteBuffer convertToByteBuffer(InputImage inputImage)
        throws MlKitException
    {
        int format = inputImage.format;
        int index = 0;
        if (format != -1)
        {
            if (format != 17)
            {
                if (format != 35)
                {
                    if (format != 842094169)
                    {
                        throw new MlKitException("Unsupported image format", 13);
                    }
                    // YV12: copy the Y plane, then interleave the two chroma planes
                    ByteBuffer source = Preconditions.checkNotNull(inputImage.byteBuffer);
                    ((Buffer) source).rewind();
                    // Absolute get and put below leave positions alone; the rewind above has
                    // already set the source position to zero, which the caller also sees.
                    int limit = source.limit();
                    // The buffer is taken as four parts Y and one part for each chroma plane, so
                    // limit 12 gives chromaSize 2 and ySize 8; bytes beyond 6*chromaSize stay zero
                    // in the new buffer.
                    int chromaSize = limit / 6;
                    ByteBuffer converted = ByteBuffer.allocateDirect(limit);
                    int ySize = chromaSize * 4;
                    for (int position = 0; position < ySize; position++)
                    {
                        converted.put(position, source.get(position));
                    }
                    for (; index < chromaSize + chromaSize; index++)
                    {
                        // Even indexes read the first chroma plane and odd ones the second, each
                        // advancing once every two steps: with chromaSize 2 and ySize 8 the reads
                        // are 8, 10, 9, 11.
                        int planeStart = index % 2 * chromaSize + ySize;
                        converted.put(ySize + index, source.get(index / 2 + planeStart));
                    }
                    return converted;
                }
                // YUV_420_888
                Image.Plane[] planes = Preconditions.checkNotNull(inputImage.getPlanes());
                int width = inputImage.width;
                int height = inputImage.height;
                int ySize = width * height;
                int quarter = ySize / 4;
                // Output holds ySize luma bytes plus ySize/2 chroma bytes, so 4x2 gives 8 + 4 =
                // 12.
                byte[] nv21 = new byte[quarter + quarter + ySize];
                ByteBuffer uBuffer = planes[1].getBuffer();
                ByteBuffer vBuffer = planes[2].getBuffer();
                // Position and limit are shifted only for the overlap test and restored right
                // after, so the copies below start from each plane's original position.
                int vPosition = vBuffer.position();
                int uLimit = uBuffer.limit();
                ((Buffer) vBuffer).position(vPosition + 1);
                ((Buffer) uBuffer).limit(uLimit - 1);
                int vRemaining = vBuffer.remaining();
                int chromaSize = (ySize + ySize) / 4;
                // The U and V planes overlap when they already form an interleaved VU layout
                boolean interleaved = vRemaining == chromaSize - 2 && vBuffer.compareTo(uBuffer) == 0;
                ((Buffer) vBuffer).position(vPosition);
                ((Buffer) uBuffer).limit(uLimit);
                if (interleaved)
                {
                    // Relative gets advance the plane buffers' positions: the Y bytes first, then
                    // one byte from the V buffer at ySize, then chromaSize - 1 bytes from the U
                    // buffer after it.
                    planes[0].getBuffer().get(nv21, 0, ySize);
                    ByteBuffer uPlane = planes[1].getBuffer();
                    planes[2].getBuffer().get(nv21, ySize, 1);
                    uPlane.get(nv21, ySize + 1, chromaSize - 1);
                } else
                {
                    // Y fills every byte from 0, V starts at ySize and U at ySize + 1, with both
                    // chroma planes stepping 2, which gives V,U pairs.
                    unpackPlane(planes[0], width, height, nv21, 0, 1);
                    unpackPlane(planes[1], width, height, nv21, ySize + 1, 2);
                    unpackPlane(planes[2], width, height, nv21, ySize, 2);
                }
                return ByteBuffer.wrap(nv21);
            }
            // Returned as is, with no copy, so position changes made by the reader are seen by the
            // holder of the InputImage.
            return Preconditions.checkNotNull(inputImage.byteBuffer);
        }
        Bitmap bitmap = Preconditions.checkNotNull(inputImage.bitmap);
        // HARDWARE-config bitmaps are first copied to ARGB_8888 before getPixels reads them.
        Bitmap argbBitmap = bitmap.getConfig() == Bitmap.Config.HARDWARE
                ? bitmap.copy(Bitmap.Config.ARGB_8888, bitmap.isMutable()) : bitmap;
        int width = argbBitmap.getWidth();
        int height = argbBitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        argbBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int halfHeight = (int) Math.ceil(height / 2.0);
        // Size is pixelCount plus two bytes per 2x2 block, with odd sides rounded up: 3x3 gives 9
        // + 2*2*2 = 17.
        ByteBuffer buffer = ByteBuffer.allocateDirect((halfHeight + halfHeight) * (int) Math.ceil(width / 2.0) + pixelCount);
        int yIndex = 0;
        int pixelIndex = 0;
        int chromaIndex = pixelCount;
        for (int row = 0; row < height; row++)
        {
            for (int column = 0; column < width; column++)
            {
                int pixel = pixels[pixelIndex];
                int blue = pixel & 0xff;
                int red = pixel >> 16 & 0xff;
                int green = pixel >> 8 & 0xff;
                // Integer BT.601 luma, capped at 255: white (255,255,255) gives (56100 + 128 >> 8)
                // + 16 = 235.
                buffer.put(yIndex, (byte) Math.min(255, (blue * 25 + (green * 129 + red * 66) + 128 >> 8) + 16));
                // One V and one U sample per 2x2 block, V first
                if (row % 2 == 0 && pixelIndex % 2 == 0)
                {
                    // Samples come from even rows and even columns; on an even row pixelIndex has
                    // the same parity as the column, so the 3x3 case writes four pairs ending at
                    // byte 17. White gives 128 for both V and U.
                    buffer.put(chromaIndex, (byte) Math.min(255, (red * 112 - green * 94 - blue * 18 + 128 >> 8) + 128));
                    buffer.put(chromaIndex + 1, (byte) Math.min(255, (red * -38 - green * 74 + blue * 112 + 128 >> 8) + 128));
                    chromaIndex += 2;
                }
                pixelIndex++;
                yIndex++;
            }
        }
        return buffer;
    }

    public static final void unpackPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int step)
    {
        ByteBuffer buffer = plane.getBuffer();
        ((Buffer) buffer).rewind();
        int limit = buffer.limit();
        // Row count is limit divided by rowStride, rounded up because the last row may be shorter:
        // rowStride 4 and limit 7 give 2 rows. A zero limit gives 0 rows and returns without
        // writing.
        int rows = (plane.getRowStride() + limit - 1) / plane.getRowStride();
        if (rows == 0)
        {
            return;
        }
        // Samples per row follow from the vertical subsampling: a Y plane whose rows equal height
        // keeps width columns, and a chroma plane with half the rows keeps width/2.
        int columns = width / (height / rows);
        int rowStart = 0;
        for (int row = 0; row < rows; row++)
        {
            int position = rowStart;
            for (int column = 0; column < columns; column++)
            {
                // Reads by absolute index, stepping pixelStride within a row and rowStride between
                // rows; out is written every step bytes starting at offset.
                out[offset] = buffer.get(position);
                offset += step;
                position += plane.getPixelStride();
            }
            rowStart += plane.getRowStride();
        }
    }
}
