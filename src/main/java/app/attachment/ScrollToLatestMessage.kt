package app.attachment

import s1.f0_2
import x2.q_2

suspend fun ScrollToLatestMessage(msgListResponse: q_2<Any>?, lazyListState: f0_2?) {
    // Does nothing when the response is null or its lastIndex is not above 0.
    if (msgListResponse != null && msgListResponse.lastIndex > 0) {
        lazyListState?.k((msgListResponse.lastIndex))
    }
}
