package valbeza

/**
 * Only body and date are non-null; other text fields may be absent.
 */
data class MessageBubble(val id: String?, val nameOfSender: String?,
                         val body: String, val isSender: Boolean,
                         val attachment: List<ViewableAttachment>?, val date: String, val interactingAgent: String?)
