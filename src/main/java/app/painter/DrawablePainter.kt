/*
 * Draws an Android Drawable inside Compose as a Painter. Two state holders link the two systems:
 * DrawableCallback increments invalidateCount and rewrites sizeState when the drawable
 * invalidates. onDraw and intrinsicSize read those holders, so Compose redraws or re-measures. As
 * a RememberObserver, it attaches the callback, shows the drawable and starts animation when
 * remembered, and reverses all of that when forgotten or abandoned.
 */
package app.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {
    /**
     * The count itself is never used. Reading it in onDraw subscribes the draw phase, so each
     * increment triggers a redraw.
     */
    val invalidateCount = mutableStateOf(0, neverEqualPolicy())
    /**
     * Starts at the intrinsic size, or Size.Unspecified if either dimension is negative. With
     * neverEqualPolicy, each write from the callback notifies readers even if the size is
     * unchanged.
     */
    val sizeState = mutableStateOf(
        drawable.let {
            val width = it.intrinsicWidth
            val height = it.intrinsicHeight
            if (width < 0 || height < 0) Size.Unspecified else Size(
                width.toFloat(),
                height.toFloat(),
            )
        },
        neverEqualPolicy(),
    )

    /**
     * Built on the first onRemembered and reused afterwards, so later rememberings attach the same
     * callback instance.
     */
    private val callbackLazy = lazy { DrawableCallback(this) }

    init {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight

        // Initial bounds are set only when both intrinsic dimensions are known. onDraw resets the
        // bounds to the draw size in any case.
        if (width >= 0 && height >= 0) {
            drawable.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
            )
        }
    }

    override val intrinsicSize: Size
        get() = sizeState.value

    override fun applyAlpha(alpha: Float): Boolean {
        // Scales Compose alpha from 0..1 to the drawable's 0..255 range. For example, 0.5 gives
        // 127.5, which rounds to 128. coerceIn clamps any out-of-range result.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    /**
     * Returns whatever setLayoutDirection reports, so Compose learns whether the drawable handled
     * the change.
     */
    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean =
        drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
            },
        )

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Read invalidate count to update observers
            invalidateCount.value
            // Bounds track the current draw size on every draw, rounded to whole pixels, so the
            // drawable stretches to fill the area.
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
            // Restoring in finally undoes any canvas state the drawable changed, even if draw
            // throws.
            try {
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    /**
     * Runs the same cleanup as onForgotten when this painter is abandoned.
     */
    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    /**
     * The callback is attached before start, so the animation's first scheduleDrawable call
     * already reaches the main handler.
     */
    override fun onRemembered() {
        drawable.callback = callbackLazy.value
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

}
