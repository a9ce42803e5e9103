/*
 * Shared callback that ignores its string; obtain it through instance, since the constructor is
 * private.
 */
package app.bootstrap

import kotlin.jvm.internal.Lambda

class NoOpStringLambda private constructor() : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {
    }

    companion object {
        @JvmField
        val instance: NoOpStringLambda = NoOpStringLambda()
    }
}
