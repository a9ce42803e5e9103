/*
 * Checks that DataBindingUtil.inflate, given the barcode-scan layout and the app theme, returns a
 * BarcodeScannerBinding. It also checks that the binding's camera preview, graphic overlay and
 * secondImage fields are the same view objects findViewById finds in the inflated root.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarcodeScannerBindingTest {
    @Test
    fun dataBindingUtilBuildsTheScannerBindingThroughTheAppsMapper() {
        // Wrapping the application context in the app theme lets the layout's theme attributes
        // resolve during inflation.
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_ElbeVex)
        )
        val binding = DataBindingUtil.inflate<BarcodeScannerBindingBase>(
            inflater, R.layout.fragment_barcode_scan, null, false
        )

        assertTrue(binding is BarcodeScannerBinding)
        assertSame(binding.cameraPreview, binding.root.findViewById(R.id.camera_preview))
        assertSame(binding.graphicOverlay, binding.root.findViewById(R.id.camera_preview_graphic_overlay))
        // assertSame demands identity: the field must be the very flash_button view, not an equal
        // copy.
        assertSame(binding.secondImage, binding.root.findViewById(R.id.flash_button))
    }
}
