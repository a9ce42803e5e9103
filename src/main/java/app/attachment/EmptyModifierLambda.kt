package app.attachment

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class EmptyModifierLambda(arity: Int) : Lambda<Modifier>(arity), Function3<Modifier, Composer, Int, Modifier> {
    companion object {
        val instance = EmptyModifierLambda(3)
    }

    override fun invoke(
        p1: Modifier,
        p2: Composer,
        p3: Int,
    ): Modifier {
        // The empty group keeps group nesting balanced; the incoming modifier is discarded for the
        // empty Modifier.
        p2.startReplaceGroup(1830311002)
        p2.endReplaceGroup()
        return Modifier
    }
}
