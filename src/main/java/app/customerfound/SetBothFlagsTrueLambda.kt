package app.customerfound

import androidx.compose.runtime.MutableState

/** Sets both [isActiveSearch] and [otherFlag] to true. */
class SetBothFlagsTrueLambda(
    val isActiveSearch: MutableState<Boolean>,
    val otherFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Idempotent: repeated calls leave both flags true.
        isActiveSearch.value = true
        otherFlag.value = true
    }
}
