/*
 * A Runnable that builds a camera preview bounded by the given height and width, attaches the
 * driver-license analyzer to it on the supplied executor, and binds it with the delegate's use
 * case to the lifecycle owner. The steps run in a fixed order: build the config and preview,
 * attach the analyzer, fill a one-entry filter for the camera config, walk the registered cameras,
 * check the binding mode, then bind. The result is stored in camera.d, and only after that is the
 * controller handed to the preview view.
 */
package app.scan

import android.util.Size

import androidx.camera.core.impl.l_2
import androidx.camera.core.impl.o_2
import androidx.camera.core.impl.r_2
import androidx.lifecycle.s_2

import app.async.d0_2
import app.async.m1_2
import app.async.n_2
import app.async.p_2
import app.async.v0_2

import d1.i_2
import d1.v_2

import f0.m0

import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.ExecutorService

import kotlin.jvm.internal.c0_2
import kotlin.jvm.internal.e0_2

class PreviewBindingTask(
    val height: c0_2,
    val width: c0_2,
    val cameraX: t0.g_2,
    val camera: e0_2<Any?>,
    val lifecycleOwner: s_2,
    val previewView: v_2,
    val cameraController: i_2,
    val executor: ExecutorService,
    val driverLicenseAnalyzer: BarcodeAnalyzer,
    val previewDelegate: m2.p1_2<*>
) : Runnable {
    override fun run() {
        val resolutionStrategy = r0.a_2.a
        val resolutionBoundMode = r0.c_2(
            Size(height.d, width.d)
        )

        // The selector combines the strategy with the size bound above. It is written into the
        // builder before the config is built from it.
        val resolutionSelector = r0.b_2(
            resolutionStrategy,
            resolutionBoundMode,
            null,
            0
        )

        val previewBuilder = d0_2.c_2()
        previewBuilder.a.T(l_2.F, 0)
        previewBuilder.a.T(o_2.n, resolutionSelector)

        val previewConfig = l_2(r_2.P(previewBuilder.a))
        o_2.z(previewConfig)

        val preview = d0_2(previewConfig)

        synchronized(preview.o) {
            val analyzerHolder = preview.n
            // The wrapped analyzer and the executor are set together under analyzerHolder.r, so
            // code that holds the same lock never sees one without the other.
            val wrappedAnalyzer = c0.c0_2(driverLicenseAnalyzer)
            synchronized(analyzerHolder.r) {
                analyzerHolder.a = wrappedAnalyzer
                analyzerHolder.g = executor
            }
            // Notify once when the first analyzer is attached
            if (preview.p == null) {
                preview.n()
            }
            preview.p = driverLicenseAnalyzer
        }

        val filter = LinkedHashSet<n_2>()
        filter.add(m0(1))
        val cameraConfig = p_2(0)
        cameraConfig.a = filter

        i0.n_2.a()

        cameraX.c(0)

        cameraX.d.let { cameraRegistry ->
            synchronized(cameraRegistry.a) {
                // Each camera's own lock is held while k.u() is passed back to k.w, and then its
                // d() result goes to the registry's f. The whole pass holds the registry lock.
                for (cameraId in cameraRegistry.b.keys) {
                    val lifecycleCamera = cameraRegistry.b[cameraId] as t0.b_2
                    synchronized(lifecycleCamera.d) {
                        lifecycleCamera.k.w(lifecycleCamera.k.u())
                    }
                    cameraRegistry.f(lifecycleCamera.d())
                }
            }
        }

        val useCases = arrayOf<m1_2>(preview, previewDelegate.value as v0_2)
        val cameraXInstance = cameraX.e
        // The check runs only when cameraX.e is set. A null factory then throws
        // IllegalStateException, and a mode value of 2 throws UnsupportedOperationException, both
        // before c(1) and the bind.
        if (cameraXInstance != null) {
            val cameraFactory = cameraXInstance.f
                ?: throw IllegalStateException("CameraX not initialized yet.")
            if (cameraFactory.d().e == 2) {
                throw UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first")
            }
        }

        cameraX.c(1)

        // Binding gets the lifecycle owner, the filtered config and both use cases.
        camera.d = cameraX.a(
            lifecycleOwner, cameraConfig, null, Collections.emptyList(),
            *useCases
        )
        previewView.setController(cameraController)
    }
}
