/*
 * Implements several unrelated callback interfaces in one class. Each callback casts target to the
 * type it expects and delegates to it, so an instance only works for the interfaces that match its
 * target, and a wrong target type fails at the cast when that callback fires. Only attachCompleter
 * reads mode: mode 1 treats target as a capture session and every other value treats it as a
 * releasable surface. The other callbacks ignore mode entirely.
 */
package app.transform

import actions.Operation
import android.hardware.camera2.CameraCharacteristics
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.ranges.RangeUtilsKt
import cameracompat.CharacteristicsCache
import camerainfo.CameraCharacteristicsSource
import checks.StateChecks
import colorspace.RgbColorSpace
import colorspace.TransferFunction
import com.adobe.marketing.mobile.identity.IdentityExtension
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.maps.android.compose.MapPropertiesNode
import eventdata.MapReader
import identityconfig.ConfigSnapshot
import logging.ErrorResponseFactory
import maintenance.CleanupTrigger
import mobilecore.EventObserver
import mobilecore.MobileEvent
import mobilecore.PrivacyStatus
import mobilecore.StateResolution
import mobilecore.StateStatus
import surfaces.ReleasableSurface
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

// Shared callback that forwards to the behaviour selected by [mode] and [target].
class AsyncOperation(val target: Any?, val mode: Int) :
    CameraCharacteristicsSource,
    CallbackToFutureAdapter.Resolver<Any?>,
    TransferFunction,
    EventObserver,
    Continuation<Any?, Any?>,
    GoogleMap.OnMapLongClickListener,
    Operation {

    /**
     * Asks the characteristics cache held as target for the key and returns whatever it gives
     * back, including null.
     */
    override fun getCharacteristic(key: CameraCharacteristics.Key<*>?): Any? {
        return (this.target as CharacteristicsCache).get(key)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (this.mode) {
            1 -> {
                val session = this.target as CaptureSession
                // The session lock makes the null check and the assignment one step; without it,
                // two concurrent releases could both see null and one completer would be silently
                // overwritten.
                synchronized(session.lock) {
                    StateChecks.checkState(session.releaseCompleter == null, "Release completer expected to be null")
                    session.releaseCompleter = completer
                    // The returned string serves as the debug tag of the resulting future;
                    // returning inside synchronized still releases the lock.
                    return "Release[session=$session]"
                }
            }
            else -> {
                // Any mode other than 1 lands here, for example 0 or 2, and the newest completer
                // simply replaces the surface's previous one.
                val surface = this.target as ReleasableSurface
                surface.releaseCompleter = completer
                return "ReadyToReleaseFuture $surface"
            }
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun onEvent(event: MobileEvent?) {
        // Acts only when the event data has optedouthitsent explicitly false; a null map, a
        // missing key or true returns without doing anything.
        val extension = this.target as IdentityExtension
        val map = event!!.data
        if (map != null && map.containsKey("optedouthitsent") && MapReader.readBoolean("optedouthitsent", map) == false) {
            // The result is used only when its status is SET; a null result or any other status
            // falls through to the trace message below.
            val result = extension.a.e("com.adobe.module.configuration", event, false, StateResolution.ANY)
            if (result != null) {
                if (result.status == StateStatus.SET) {
                    val config = ConfigSnapshot(result.value)
                    // Only an opt-out privacy status passes the snapshot to extension.u; a set
                    // state with any other status returns without logging.
                    if (config.privacyStatus.equals(PrivacyStatus.OPT_OUT)) {
                        extension.u(config)
                    }
                    return
                }
            }
            ErrorResponseFactory.trace("Identity", "IdentityExtension", "processAudienceResponse : Unable to process the Identity events in the event queue because the configuration shared state is pending.")
        }
    }

    override fun apply(d: Double): Double {
        val colorSpace = this.target as RgbColorSpace
        // The transfer output is clamped to the color space's range: with min 0 and max 1, an
        // output of 1.2 becomes 1.0 and -0.1 becomes 0.0.
        return RangeUtilsKt.coerceIn(colorSpace.transfer.apply(d), colorSpace.min, colorSpace.max)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onMapLongClick(latLng: LatLng) {
        // The cast to a function type is not checked against its parameter type at runtime, so a
        // mismatch surfaces only when the function is invoked.
        MapPropertiesNode.a(this.target as (LatLng) -> Unit, latLng)
    }

    override fun run() {
        (this.target as CleanupTrigger).repository.performCleanup()
    }

    /**
     * Passes the callable in target, which may be null, together with the finished task to
     * CrashlyticsWorker.d; its return value becomes the continuation's result.
     */
    override fun then(task: Task<Any?>): Any? {
        return CrashlyticsWorker.d(this.target as Callable<*>?, task)
    }
}
