/*
 * A factory where each call returns a new, independent MutableState that starts at false.
 */
package app.barchart.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object DefaultFalseState : () -> MutableState<Boolean> {
        override fun invoke(): MutableState<Boolean> =
            mutableStateOf(false)
    }
