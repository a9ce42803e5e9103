/*
 * One queued snackbar entry; hasBeenSeen is set once it is displayed.
 */
package snackbar

data class Message(
    val message: String? = null,
    val actionOnceDone: (() -> Unit)? = null,
    val stringRes: Int = 0,
    var hasBeenSeen: Boolean = false,
)
