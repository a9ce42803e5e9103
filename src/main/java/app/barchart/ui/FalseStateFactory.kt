package app.barchart.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import m2.v3_2

class FalseStateFactory : (() -> MutableState<Boolean>) {

    override fun invoke(): MutableState<Boolean> {
        // Each call builds a separate state that starts at false.
        return mutableStateOf(false, v3_2.a)
    }

    companion object {
        /**
         * One shared instance; the factory keeps no state, so reuse is harmless.
         */
        val FALSE_STATE_FACTORY = FalseStateFactory()
    }
}
