/*
 * Each call returns a new MutableState that starts at false and uses structural equality, typed
 * only as Any.
 */
package app.customerfound

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object DefaultBooleanState : Function0<Any> {
    override fun invoke(): Any {
        return mutableStateOf(false, structuralEqualityPolicy())
    }
}
