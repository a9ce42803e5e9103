package com.quarebex.elbevex.utils.barcodescanner.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * View laid over the camera preview on the scanner screen; the camera source reads its size to
 * pick a preview size, and clears it when the camera stops.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** Removes what is drawn over the preview. */
    fun clear() {
        postInvalidate()
    }
}
