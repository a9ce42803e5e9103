package com.quarebex.elbevex.network.amscustomer.feedback

/**
 * JSON body of the feedback e-mail call; the keys are the property names.
 */
class SendFeedbackEmailBody(
    val from: String,
    val replyTo: String,
    val to: String,
    val subject: String,
    val text: String
)
