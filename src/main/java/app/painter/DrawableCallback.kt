/*
 * Connects a Drawable's callbacks to a DrawablePainter. Invalidation bumps the painter's counter
 * and recomputes its size state. Scheduling goes through the shared main-looper handler, so
 * animation frames run on the main thread.
 */
package app.painter

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size

class DrawableCallback(
    private val painter: DrawablePainter,
) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        painter.invalidateCount.value++
        painter.sizeState.value = painter.drawable.let { drawable ->
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight
            // A negative intrinsic dimension, as with drawables that have no fixed size, gives
            // Size.Unspecified.
            if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
                Size(
                    intrinsicWidth.toFloat(),
                    intrinsicHeight.toFloat(),
                )
            } else {
                Size.Unspecified
            }
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        // postAtTime uses the uptime clock, which matches the time value a Drawable passes when
        // scheduling.
        DrawablePainters.mainHandler.value.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        DrawablePainters.mainHandler.value.removeCallbacks(what)
    }

}
