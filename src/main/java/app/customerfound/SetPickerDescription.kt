package app.customerfound

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics lambda passing a fixed phone-type picker label to d4.z_2.g.
 */
object SetPickerDescription : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        d4.z_2.g(
            receiver,
            "Phone Type, Button, Double Click to open Picker"
        )
    }
}
