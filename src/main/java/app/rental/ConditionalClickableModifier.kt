/*
 * Modifier transform that makes a composable clickable and sends each click to the section item's
 * own onClick through RentalItemClickAction.
 */
package app.rental

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import sections.SectionItem

class ConditionalClickableModifier(private val item: SectionItem<String>) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.clickable(
            onClick = RentalItemClickAction(item = item),
        )
    }
}
