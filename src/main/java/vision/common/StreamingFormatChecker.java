/*
 * Tracks arrival times of bitmap frames and logs a warning when they come as a rapid stream.
 * checkFrameFormat keeps the last five timestamps in a list and rate-limits the warning through
 * lastWarningTime.
 */
package vision.common;

import android.os.SystemClock;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;

import image.InputImage;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 * A util class to check if the frame passed to ML Kit is correctly formatted.
 */
@KeepForSdk
public final class StreamingFormatChecker
{
    public static final GmsLogger logger = new GmsLogger("StreamingFormatChecker", "");
    /**
     * -1 means no warning has been logged yet.
     */
    public long lastWarningTime = -1L;
    public final LinkedList timestamps = new LinkedList();

    public StreamingFormatChecker()
    {
    }

    @KeepForSdk
    public final void checkFrameFormat(InputImage inputImage)
    {
        // Only bitmap input is tracked
        if (inputImage.format != -1)
        {
            return;
        }
        // elapsedRealtime keeps counting during deep sleep and is unaffected by wall-clock
        // changes.
        long now = SystemClock.elapsedRealtime();
        LinkedList frameTimes = timestamps;
        frameTimes.add(Long.valueOf(now));
        // Keeps at most five timestamps by dropping the oldest.
        if (frameTimes.size() > 5)
        {
            frameTimes.removeFirst();
        }
        // Warns when five frames arrived within 5000 ms and at least 5 s have passed since the
        // last warning. Frames at 0, 1000, 2000, 3000 and 4000 ms warn at 4000, and the next
        // warning can come no sooner than 9000.
        if (frameTimes.size() == 5 && now - ((Long)Preconditions.checkNotNull((Long)frameTimes.peekFirst())).longValue() < 5000L && (lastWarningTime == -1L || now - lastWarningTime >= TimeUnit.SECONDS.toMillis(5L)))
        {
            lastWarningTime = now;
            logger.w("StreamingFormatChecker", "ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit.");
        }
    }
}
