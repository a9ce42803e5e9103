package app.attachment

import kotlin.jvm.internal.Lambda
import valbeza.Message
import valbeza.MessageSection

class SectionItemClickLambda(
    val index: Int,
    val item: Message,
    val section: MessageSection,
    val onRetry: ((String, Int, MessageSection, Message) -> Unit)?,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Does nothing when onRetry is null; the message id goes first, then index, section and
        // message.
        onRetry?.invoke(item.id, index, section, item)
    }
}
