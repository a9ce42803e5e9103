/*
 * Fills a lazy list with a subtitle item, one row per team member report item, and a closing data
 * info item whose footer is shown according to showFooter.
 */
package app.reports2

import androidx.compose.foundation.lazy.LazyListScope

class ReportLazyColumnContent(
    private val items: List<TeamMemberReportItem>,
    private val title: String,
    private val showFooter: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            ReportSubtitleItem(title)(this)
        }
        // With a null key, Compose keys each row by its index, so reordering items re-binds rows
        // by position.
        lazyListScope.items(
            count = items.size,
            key = null,
            contentType = IndexedItemGetter(items),
            itemContent = { index -> StageTabItemLambda(items, items)(this, index) }
        )
        lazyListScope.item {
            DataInfoItem(showFooter)(this)
        }
    }
}
