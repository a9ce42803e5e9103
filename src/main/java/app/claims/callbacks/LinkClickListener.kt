/*
 * Maps a tap offset to links: each link whose tag has an annotation covering that offset gets its
 * callback called with that range.
 */
package app.claims.callbacks

import androidx.compose.ui.text.AnnotatedString
import links.ClickableLink

internal class LinkClickListener(val links: List<ClickableLink>, val annotatedString: AnnotatedString) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        for (link in links) {
            val it = annotatedString.getStringAnnotations(tag = link.tag, offset, offset).firstOrNull()
            if (it != null) {
                link.callback(it)
            }
        }
    }
}
