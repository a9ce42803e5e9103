package app.attachment

import kotlin.jvm.internal.Lambda
import valbeza.MessageBubble
import valbeza.ViewableAttachment

class SectionItemClickLambda(
    val index: Int,
    val item: MessageBubble,
    val section: ViewableAttachment,
    val onRetry: ((String, Int, ViewableAttachment, MessageBubble) -> Unit)?,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Does nothing when onRetry is null; the message id goes first, then index, attachment and
        // message.
        onRetry?.invoke(item.id.orEmpty(), index, section, item)
    }
}
