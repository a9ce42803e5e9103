/*
 * Binds a template's title and track into a no-argument action for a two-string callback, passing
 * null fields as empty strings.
 */
package app.attachment

import com.quarebex.elbevex.network.amssfconnect.ValbeZaInnerClasses

import kotlin.jvm.internal.Lambda

internal class TemplateClickAction(
    private val onAction: (String, String) -> Unit,
    private val template: ValbeZaInnerClasses.Template,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onAction(template.title.orEmpty(), template.track.orEmpty())
    }
}
