package app.dashboard

import androidx.compose.ui.d_2

import m2.j

import q1.k_2
import q1.l_2

import dashboard.DashboardViewModel

class ClickableModifierFactory(private val viewModel: DashboardViewModel) :
    Function3<d_2, j, Int, d_2> {
    override fun invoke(
        composed: d_2,
        composer: j,
        unused: Int
    ): d_2 {
        // Each composer.L here is matched by a later composer.C, so both keys are closed before
        // returning.
        composer.L(-1762541191)
        composer.L(-519641367)
        // Remembered interaction source for the clickable modifier
        var interactionSource = composer.g()
        // A new l_2 is built only when composer.g() yields j.a_2.a. Otherwise the earlier instance
        // is reused.
        if (interactionSource === j.a_2.a) {
            interactionSource = l_2()
            composer.D(interactionSource)
        }
        composer.C()
        // Clicking runs CheckBookOfBusinessAction, so the dialog opens only when more than one
        // book of business exists.
        val clickableModifier = composed.i(
            androidx.compose.foundation.b_2.b(
                composed,
                interactionSource as k_2,
                null,
                false,
                null,
                CheckBookOfBusinessAction(viewModel = viewModel),
                28
            )
        )
        composer.C()
        return clickableModifier
    }
}
