/*
 * Implements many callback interfaces in one class. Each callback casts target to the type it
 * expects and forwards to it, so an instance only serves the interfaces that match its target.
 * Only attachCompleter reads mode, choosing among a camera control, a 3A result waiter and a
 * texture-view preview. The UserProfile event handler holds most of the logic: it validates a
 * rules consequence step by step before dispatching a write or a delete.
 */
package app.transform

import actions.Operation
import android.content.SharedPreferences
import android.graphics.ColorSpace
import android.hardware.camera2.CameraCharacteristics
import androidx.concurrent.futures.CallbackToFutureAdapter
import background.BackgroundTaskHost
import cameracompat.CharacteristicsCache
import camerainfo.CameraCharacteristicsSource
import colorspace.TransferFunction
import com.adobe.marketing.mobile.userprofile.UserProfileExtension
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.StreetViewPanorama
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.StreetViewPanoramaCamera
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.streetview.StreetViewPanoramaPropertiesNode
import com.microsoft.identity.common.internal.broker.InstallCertActivityLauncher
import com.microsoft.intune.mam.client.telemetry.BaseSharedPrefs
import customers.CustomerCounters
import customers.RecentCustomers
import eventdata.MapReader
import focusmetering.ResultWaiter
import logging.ErrorResponseFactory
import mobilecore.EventObserver
import mobilecore.MobileEvent
import mobilecore.ValueListener
import preview.PreviewOutput
import preview.TextureViewPreview
import results.ResultCallback
import results.ResultData

// Shared callback that forwards to the behaviour selected by [mode] and [target].
class EventHandlerTask(val target: Any?, val mode: Int) :
    CallbackToFutureAdapter.Resolver<Any?>,
    CameraCharacteristicsSource,
    PreviewOutput.Callback,
    TransferFunction,
    ValueListener,
    EventObserver,
    Deferred.DeferredHandler<Any?>,
    SuccessContinuation<Any?, Any?>,
    GoogleMap.OnInfoWindowClickListener,
    StreetViewPanorama.OnStreetViewPanoramaCameraChangeListener,
    ResultCallback,
    BaseSharedPrefs.a_2,
    OnFailureListener,
    Operation {

    override fun onResult(obj: Any?) {
        // Passes the launcher and the result, cast to ResultData, to a static handler; either may
        // be null.
        InstallCertActivityLauncher.j(this.target as InstallCertActivityLauncher?, obj as ResultData?)
    }

    override fun getCharacteristic(key: CameraCharacteristics.Key<*>?): Any? {
        return (this.target as CharacteristicsCache).get(key)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (this.mode) {
            0 -> {
                val control = this.target as CameraControl
                // In mode 0 the completer is not stored on the control; it is handed to a
                // CameraRunnable posted on the control's executor, and the method returns at once.
                val task = CameraRunnable(0, control, completer)
                control.executor.execute(task)
                "updateSessionConfigAsync"
            }
            // Mode 1 stores the completer on the waiter, replacing any earlier one; every mode
            // other than 0 and 1 goes to the texture-view branch. Each branch's string is the
            // debug tag of its future.
            1 -> {
                (this.target as ResultWaiter).completer = completer
                "waitFor3AResult"
            }
            else -> {
                (this.target as TextureViewPreview).nextFrameCompleter.set(completer)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }

    override fun call(obj: Any?) {
        val task = this.target as Function0<*>
        // The function runs whatever Boolean value arrives, but a non-Boolean obj fails this cast
        // before the function is invoked.
        val enabled = obj as Boolean?
        task.invoke()
    }

    override fun onEvent(event: MobileEvent?) {
        val extension = this.target as UserProfileExtension
        // When extension.b is null, only a debug message is written and the event is never
        // examined.
        if (extension.b == null) {
            ErrorResponseFactory.debug("UserProfile", "UserProfileExtension", "Unable to work with Persisted profile data.")
        } else {
            // Any exception thrown in this block is logged as a warning rather than thrown,
            // including a null event hitting !! and failures inside the write or delete handlers.
            try {
                val map = MapReader.readMap(event!!.data, "triggeredconsequence", Any::class.java)
                // Only a non-empty triggeredconsequence map whose type is csp goes further; other
                // types are skipped without logging.
                if (map != null && map.isEmpty() == false) {
                    if ("csp" == MapReader.readString(map, "type")) {
                        val string = MapReader.readString(map, "id")
                        val map2 = MapReader.readMap(map, "detail", Any::class.java)
                        // The detail map must be non-empty. Its operation selects extension.j for
                        // write or extension.i for delete, and any other value, including a
                        // missing one, logs an invalid-operation message.
                        if (map2 != null && map2.isEmpty() == false) {
                            ErrorResponseFactory.debug(
                                "UserProfile",
                                "UserProfileExtension",
                                "Processing UserProfileExtension Consequence with id (%s)",
                                string
                            )
                            val string2 = MapReader.readString(map2, "operation")
                            if ("write" == string2) {
                                extension.j(event, map2)
                            } else if ("delete" == string2) {
                                extension.i(event, map2)
                            } else {
                                ErrorResponseFactory.debug("UserProfile", "UserProfileExtension", "Invalid UserProfileExtension consequence operation")
                            }
                        } else {
                            ErrorResponseFactory.debug("UserProfile", "UserProfileExtension", "Unable to process UserProfileExtension Consequence. Invalid detail provided for consequence id (%s)", string)
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorResponseFactory.warning("UserProfile", "UserProfileExtension", "Could not extract the consequence information from the rules response event - (%s)", e)
            }
        }
    }

    override fun apply(d: Double): Double {
        // Applies the platform Rgb color space's EOTF directly; unlike apply in AsyncOperation,
        // the result is not clamped to a range.
        return (this.target as ColorSpace.Rgb).getEotf().applyAsDouble(d)
    }

    override fun f(preferences: SharedPreferences?): Any? {
        // Passes the target string and the preferences to a static method and returns its result
        // unchanged.
        return com.microsoft.intune.mam.client.app.j.b(this.target as String?, preferences)
    }

    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.a(this.target as CrashlyticsNativeComponentDeferredProxy?, provider)
    }

    override fun onFailure(exception: Exception) {
        val host = this.target as BackgroundTaskHost
    }

    override fun onInfoWindowClick(marker: Marker) {
        // This handler and the street-view one below only forward their target and the event
        // argument to static methods on the target's class.
        MapApplier.c(this.target as MapApplier, marker)
    }

    override fun onStreetViewPanoramaCameraChange(streetViewPanoramaCamera: StreetViewPanoramaCamera) {
        StreetViewPanoramaPropertiesNode.b(this.target as StreetViewPanoramaPropertiesNode, streetViewPanoramaCamera)
    }

    override fun run() {
        val customers = this.target as RecentCustomers
        val total = CustomerCounters.total
        // Deletes every recently accessed customer through the DAO, on whatever thread calls run.
        customers.database.recentlyAccessedCustomerDao().deleteAll()
    }

    override fun then(result: Any?): Task<Any?> {
        // The task returned by the static method becomes this continuation's result; both the
        // fetch response and the container may be null.
        return ConfigFetchHandler.b(this.target as ConfigFetchHandler.FetchResponse?, result as ConfigContainer?)
    }
}
