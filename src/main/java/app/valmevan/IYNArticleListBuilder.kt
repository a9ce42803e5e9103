/*
 * Fills a LazyColumn for one card's detail screen by being passed as its content lambda. invoke
 * adds three items in a fixed order: image, article text, then feedback section, so they sit at
 * list indices 0, 1 and 2. All three are built from the same card.
 */
package app.valmevan

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import app.analytics.ScreenViewTracker
import com.quarebex.elbevex.data.NeighborhoodCard
import com.quarebex.elbevex.data.SharedPrefHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the article list content for a LazyColumn.
 * Organizes all list items: image, article content with sections, and feedback.
 */
internal class IYNArticleListBuilder(
    private val lazyListState: LazyListState,
    private val analytics: ScreenViewTracker,
    private val card: NeighborhoodCard,
    private val sharedPrefHelper: SharedPrefHelper,
    private val onFeedbackSubmitted: (String, String) -> Unit,
    private val scope: CoroutineScope
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        val imageItem = NeighborhoodCardImageItem(card)
        lazyListScope.item { imageItem.Content() }
        val articleContentItem = ArticleContentItem(card)
        lazyListScope.item { articleContentItem.Content() }
        // Gets the list state and scope it needs to launch the delayed scroll, plus the submit
        // callback.
        val feedbackChipsSection = FeedbackChipsSection(
            lazyListState,
            analytics,
            card,
            sharedPrefHelper,
            onFeedbackSubmitted,
            scope
        )
        lazyListScope.item { feedbackChipsSection.Content() }
    }
}
