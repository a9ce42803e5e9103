package app.customerselect

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import m2.v3_2

/**
 * A factory for a Boolean state that always starts true, using policy v3_2.a.
 */
object TrueStateInitializer : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true, policy = v3_2.a)
    }
}
