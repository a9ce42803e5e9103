/*
 * Initializer for the saveable demo-dialog flag; it starts false, so the dialog is hidden.
 */
package app.claims.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal val FeedbackDemoStateFactory: () -> MutableState<Boolean> = {
    mutableStateOf(false)
}
