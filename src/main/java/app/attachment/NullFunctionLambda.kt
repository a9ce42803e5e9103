/*
 * Ignores its argument and always returns null; the companion holds one shared instance.
 */
package app.attachment

import kotlin.jvm.internal.Lambda

class NullFunctionLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    companion object {
        val instance = NullFunctionLambda(1)
    }

    override fun invoke(p1: Any?): Any? = null
}
