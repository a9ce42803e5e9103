package relocation

import androidx.activity.e0_2

/**
 * BringIntoViewRequesterImpl 实现了 BringIntoViewRequester 接口。
 * 它持有已挂载的 BringIntoViewRequesterNode 列表，在 bringIntoView 函数中依次让每个节点把给定的矩形区域带入可视范围。
 *
 * 如果 BringIntoViewRequesterNode 列表为空，则函数将立即返回 Unit。
 */
class BringIntoViewRequesterImpl : BringIntoViewRequester {
    /**
     * The backing array starts with room for 16 nodes and may be larger than the live count.
     */
    val requesters = o2.b_2<BringIntoViewRequesterNode>(arrayOfNulls(16))

    override suspend fun bringIntoView(rect: f3.d_2?) {
        val size = requesters.k
        if (size <= 0) return
        val content = requesters.d
        // The loop is bounded by k, not by the size of d, because slots past k are unused
        // capacity.
        for (i in 0 until size) {
            val node = content[i] as BringIntoViewRequesterNode
            e0_2.S(node, rect)
        }
    }
}
