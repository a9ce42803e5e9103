/*
 * Produces a fresh Boolean MutableState starting at false on each call; the factory holds no
 * state, so one shared instance suffices.
 */
package app.barchart.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class FalseStateFactory : (() -> MutableState<Boolean>) {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false, structuralEqualityPolicy())
    }

    companion object {
        val FALSE_STATE_FACTORY = FalseStateFactory()
    }
}
