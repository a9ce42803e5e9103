package app.customerfound

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics lambda setting a fixed phone-type picker label as the content description.
 */
object SetPickerDescription : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Phone Type, Button, Double Click to open Picker"
    }
}
