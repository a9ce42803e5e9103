/*
 * On each invoke, hands the context and message to NameFormatter.store, using an empty string when
 * the message is null.
 */
package claims.ui

import android.content.Context
import com.quarebex.elbevex.utils.NameFormatter

internal class StoreStringAction(
    private val context: Context,
    private val message: String?,
) : () -> Unit {
    override fun invoke() {
        NameFormatter.store(context, message.orEmpty())
    }
}
