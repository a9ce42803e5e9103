package app.barchart.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A single shared no-op semantics block, usable wherever a semantics lambda is required.
 */
object EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        // intentionally empty — no-op semantics property receiver
    }
}
