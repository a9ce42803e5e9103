package app.customerselect

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * A factory for a Boolean state that always starts true, using structural equality.
 */
object TrueStateInitializer : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true, policy = structuralEqualityPolicy())
    }
}
