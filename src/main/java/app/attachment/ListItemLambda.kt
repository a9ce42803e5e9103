/*
 * Maps a list index to contentType applied to that item; out-of-range indices throw.
 */
package app.attachment

import kotlin.jvm.internal.Lambda

class ListItemLambda(
    val items: List<Any?>,
    contentType: NullFunctionLambda,
) : Lambda<Any?>(1),
    Function1<Int, Any?> {
    val contentType: (Any?) -> Any? = contentType

    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
