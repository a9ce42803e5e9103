/*
 * Returns the same String it receives, usable as a String-mapping function.
 */
package com.quarebex.elbevex.utils

object IdentityStringFunctionF : Function1<String, String>  {
    override fun invoke(it: String): String = it
}
