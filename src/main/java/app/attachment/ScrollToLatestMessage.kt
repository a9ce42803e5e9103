/*
 * Jumps a message list to its last item.
 */
package app.attachment

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToLatestMessage(msgListResponse: List<Any?>?, lazyListState: LazyListState?) {
    // lastIndex > 0 needs two or more items, so one item never scrolls.
    if (msgListResponse != null && msgListResponse.lastIndex > 0) {
        lazyListState?.scrollToItem(msgListResponse.lastIndex)
    }
}
