package app.attachment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.quarebex.elbevex.R
import j2.jc_2
import kotlin.jvm.internal.Lambda
import m2.w3_2
import valbeza.DateHeader
import valbeza.Message
import valbeza.MessageSection

class MessageListContent(
    val items: List<Any?>,
    val onRetry: ((String, Int, MessageSection, Message) -> Unit)?,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        // Ask the composer about the scope only when the caller left its change bits unset.
        var dirty = p4
        if ((p4 and 6) == 0) {
            dirty = (if (p3.changed(p1)) 4 else 2) or p4
        }
        // Same for the index: fill its change bits only when the caller gave none.
        if ((p4 and 0x30) == 0) {
            dirty = dirty or (if (p3.changed(p2)) 32 else 16)
        }
        // Skip only when both scope and index are known unchanged and skipping is allowed.
        if ((dirty and 0x93) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            // p2 must be a valid index into items, or this throws.
            val item = items[p2]
            // Each item kind gets its own group so switching kinds at one index does not mix their
            // slot contents.
            p3.startReplaceGroup(1663137883)
            if (item is Message) {
                p3.startReplaceGroup(-1054727888)
                MessageItem(item, onRetry, p3, 8, 0)
                p3.endReplaceGroup()
            } else if (item is DateHeader) {
                p3.startReplaceGroup(1663265013)
                // Emits the layout node that holds the date text inline.
                val modifier = androidx.compose.foundation.layout.g_2.d(Modifier, 1.0f)
                val alignment = z2.b_2.a_2.n
                val measurePolicy = r1.q_2.a(r1.e_2.c, alignment, p3, 48)
                val keyHash = p3.compoundKeyHash
                val localMap = p3.currentCompositionLocalMap
                val materialized = androidx.compose.ui.c_2.c(p3, modifier)
                val constructor = w3.g_2.a_2.b_4
                if (p3.applier !is Applier<*>) {
                    a1.y_2.l()
                }
                p3.startReusableNode()
                // Create the node on first insertion; on recomposition reuse the existing one.
                if (p3.inserting) {
                    p3.createNode(constructor)
                } else {
                    p3.useNode()
                }
                w3_2.a(p3, measurePolicy, w3.g_2.a_2.f)
                w3_2.a(p3, localMap, w3.g_2.a_2.e_4)
                val setKeyHash = w3.g_2.a_2.g
                // The key hash is written only on insertion or when it differs from the remembered
                // one.
                if (p3.inserting || p3.rememberedValue() != keyHash) {
                    androidx.activity.d0_2.c(keyHash, p3, keyHash, setKeyHash)
                }
                w3_2.a(p3, materialized, w3.g_2.a_2.d_4)
                jc_2.b(
                    item.date,
                    null,
                    b4.b_2.a(R.color.timeStamp, p3),
                    com.google.gson.internal.e_2.i(12),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    p3,
                    3072,
                    0,
                    131058,
                )
                // The node must close before the group that contains it.
                p3.endNode()
                p3.endReplaceGroup()
            } else {
                p3.startReplaceGroup(1663839412)
                p3.endReplaceGroup()
            }
            p3.endReplaceGroup()
        }
    }
}
