package links

import androidx.compose.ui.text.AnnotatedString

/** A link inside a text: its shown text, the annotation tag it is found by, and what a tap on it does. */
class ClickableLink(
    val text: String,
    val tag: String,
    val callback: (AnnotatedString.Range<String>) -> Unit,
) {
    val annotation: String get() = text
}
