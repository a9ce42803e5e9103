package app.attachment

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Shared instance that passes the incoming modifier to the wrapper with false and
 * ConditionalSemanticsLambda.
 */
class ConditionalModifierLambda(arity: Int) : Lambda<Modifier>(arity), Function1<Modifier, Modifier> {
    companion object {
        val instance = ConditionalModifierLambda(1)
    }

    override fun invoke(p1: Modifier): Modifier = d4.o_2.b(p1, false, ConditionalSemanticsLambda.instance)
}
