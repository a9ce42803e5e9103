/*
 * Chooses a Painter for a possibly null Drawable and holds the main-looper Handler that
 * DrawableCallback uses for scheduling.
 */
package app.painter

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter

object DrawablePainters {

    /**
     * Created on first access by MainHandlerProvider.
     */
    val mainHandler = lazy(MainHandlerProvider)

    @Composable
    fun rememberDrawablePainter(drawable: Drawable?): Painter = remember(drawable) {
        // Remembered per drawable instance. A null drawable gives EmptyPainter, and a
        // ColorDrawable becomes a ColorPainter. Any other drawable is mutated first, so alpha,
        // filter and bounds changes do not reach other drawables sharing its state.
        when (drawable) {
            null -> EmptyPainter
            is ColorDrawable -> ColorPainter(Color(drawable.color))
            else -> DrawablePainter(drawable.mutate())
        }
    }

    object MainHandlerProvider : () -> Handler {
        override fun invoke(): Handler = Handler(Looper.getMainLooper())
    }

}
