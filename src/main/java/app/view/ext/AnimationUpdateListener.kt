/*
 * Listens to animation frames and triggers a redraw for one of two animations, with kind choosing
 * the branch and target and view cast to match it.
 */
package app.view.ext

import android.animation.ValueAnimator
import android.view.View
import com.quarebex.elbevex.utils.barcodescanner.camera.GraphicOverlay
import i.v_2
import scanner.OverlayAnimator

/** Update listener shared by two animations; [kind] selects which one it serves. */
class AnimationUpdateListener(
    val target: Any,
    val view: View,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> ((target as v_2.c).`this$0`.d.parent as View).invalidate()
            else -> {
                // Any kind other than 0 needs an OverlayAnimator target and a GraphicOverlay view,
                // or these casts throw.
                val overlayAnimator = target as OverlayAnimator
                val graphicOverlay = view as GraphicOverlay
                overlayAnimator.currentValue = animator.animatedValue as Float
                graphicOverlay.postInvalidate()
            }
        }
    }
}
