package app.attachment

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class EmptyModifierLambda(arity: Int) : Lambda<Modifier>(arity), Function1<Modifier, Modifier> {
    companion object {
        val instance = EmptyModifierLambda(1)
    }

    // The incoming modifier is discarded for the empty Modifier.
    override fun invoke(p1: Modifier): Modifier = Modifier
}
