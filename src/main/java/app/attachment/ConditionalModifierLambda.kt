package app.attachment

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import kotlin.jvm.internal.Lambda

/**
 * Shared instance that passes the incoming modifier to the wrapper with false and
 * SemanticsFlagSetter.
 */
class ConditionalModifierLambda(arity: Int) : Lambda<Modifier>(arity), Function1<Modifier, Modifier> {
    companion object {
        val instance = ConditionalModifierLambda(1)
    }

    override fun invoke(p1: Modifier): Modifier = p1.semantics(false, SemanticsFlagSetter)
}
