/*
 * Callable that runs one detection. call sends the stored input image to the detector's task
 * runner inside a trace labelled detectorTaskWithResource#run, and returns the runner's result
 * list. The trace object is closed on both the success and the failure path.
 */
package vision.common;

import com.google.android.gms.internal.mlkit_vision_common.zzlx;
import com.google.mlkit.common.MlKitException;

import detector.Detector;

import image.InputImage;

import java.util.List;
import java.util.concurrent.Callable;

public final class DetectorTask
    implements Callable
{
    public final MobileVisionBase detector;
    public final InputImage input;

    public DetectorTask(Detector base, InputImage input)
    {
        this.detector = base;
        this.input = input;
    }

    @Override
    public final Object call() throws MlKitException {
        InputImage inputImage = this.input;

        MobileVisionBase mobileVisionBase = this.detector;

        zzlx trace = zzlx.zze("detectorTaskWithResource#run");
        trace.zzb();
        List results;
        try {
            results = mobileVisionBase.task.process(inputImage);
        } catch (Throwable resultPossibleThrowable) {
            try {
                trace.close();
            } catch (Throwable mayThrowable) {
                try {
                    Object[] args = {mayThrowable};
                    // addSuppressed is looked up by reflection; if the lookup or the call fails,
                    // that error is dropped and only the original failure propagates.
                    Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(resultPossibleThrowable, args);
                } catch (Exception ignored) {
                }
            }
            throw resultPossibleThrowable;
        }
        trace.close();
        return results;
    }
}
