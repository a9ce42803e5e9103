/*
 * Lays out one neighborhood card's article as a single padded column: title, optional date,
 * optional body text, then each section with its own title and body. A null title, section title
 * or section body falls back to a placeholder string resource, while a missing date or body is
 * simply left out. ArticleContentItem.Content reads only the card passed to it, and ContentText
 * draws the body in the body text color.
 */
package app.valmevan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.barchart.ui.SpacerHeight16
import app.theme.bodyTextColor
import app.theme.dividerColor
import app.theme.titleTextColor
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.NeighborhoodCard
import com.quarebex.elbevex.utils.NameFormatter

/**
 * Article content item for NeighborhoodCard articles.
 * Displays the article title, date, content, and sections.
 */
internal class ArticleContentItem(
    private val card: NeighborhoodCard
) {
    @Composable
    fun Content() {
        Column(modifier = Modifier.padding(24.dp)) {
            val article = card
            Text(
                text = article.title ?: stringResource(R.string.article_title_placeholder),
                color = MaterialTheme.colorScheme.titleTextColor,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Shown only when a date is present, formatted by NameFormatter; the 8dp gap above
            // stays even when it is absent.
            article.dateAdded?.let { date ->
                Text(
                    text = NameFormatter.formatDate(date),
                    color = MaterialTheme.colorScheme.bodyTextColor,
                    fontWeight = FontWeight.Normal
                )
            }
            // 32dp between the header and the body, added whether or not a date was shown.
            Spacer(modifier = Modifier.height(32.dp))
            article.articleContent?.let { ContentText(it) }
            // Each section sits between 32dp spacers; a null section list draws nothing here, and
            // the closing 16dp spacer is still added.
            article.articleSections?.forEachIndexed { index, section ->
                Spacer(modifier = Modifier.height(32.dp))
                Text(
                    text = section.title ?: stringResource(R.string.section_title_placeholder),
                    color = MaterialTheme.colorScheme.titleTextColor,
                    fontWeight = FontWeight.Medium
                )
                SpacerHeight16()
                Text(
                    text = section.body ?: stringResource(R.string.section_body_placeholder),
                    color = MaterialTheme.colorScheme.bodyTextColor,
                    fontWeight = FontWeight.Normal
                )
                Spacer(modifier = Modifier.height(32.dp))
                // Divider only between sections: with three sections, indices 0 and 1 get one and
                // index 2, the last, does not.
                if (index != article.articleSections.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = dividerColor
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/** An article's body text. */
@Composable
private fun ContentText(text: String) {
    // Default font weight, unlike the title rows, which set Medium.
    Text(text = text, color = MaterialTheme.colorScheme.bodyTextColor)
}
