/*
 * Writes a preset string into observable state, then runs a follow-up callback.
 */
package app.customerfound

import androidx.compose.runtime.MutableState

/** Sets [valueField] to [value], then invokes [callbackField]. */
class SetValueAndInvokeLambda(
    val valueField: MutableState<String>,
    val value: String,
    val callbackField: Function0<Unit>,
) : () -> Unit {
    override fun invoke() {
        // The write comes first, so the callback already sees the new value.
        valueField.value = value
        callbackField.invoke()
    }
}
