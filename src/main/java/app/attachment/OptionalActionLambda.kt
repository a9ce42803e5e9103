/*
 * Zero-argument click action that calls onClick when present, else nothing.
 */
package app.attachment

import kotlin.jvm.internal.Lambda

class OptionalActionLambda(val onClick: (() -> Unit)?) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
