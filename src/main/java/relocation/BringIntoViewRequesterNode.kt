/*
 * Keeps this node in the requesters list of whichever BringIntoViewRequesterImpl is held in
 * requester, the list that BringIntoViewRequesterImpl.bringIntoView walks. updateRequester calls o
 * on the old requester's list and b on the new one's before storing the new one; H1 passes the
 * current requester as both values, and I1 calls o alone. Requesters of any other type are stored
 * without any list call.
 */
package relocation

/**
 * BringIntoViewRequesterNode 是一个 Modifier 节点，挂载时把自己登记到请求者中，卸载时从请求者中移除

 * @property requester 当前节点的请求者引用，用于触发带入视图的操作
 */
class BringIntoViewRequesterNode : androidx.compose.ui.d_2.c_2() {

    var requester: BringIntoViewRequester? = null

    override fun E1(): Boolean {
        return false
    }

    override fun H1() {
        updateRequester(requester)
    }

    override fun I1() {
        val current = requester
        if (current is BringIntoViewRequesterImpl) {
            current.requesters.o(this)
        }
    }

    /**
     * updateRequester 函数用于更新请求者对象，从旧的请求者中移除当前节点，并在新的请求者中添加当前节点。
     *
     * @param oldRequester 要更新的旧的请求者对象。
     * @param newRequester 新的请求者对象。如果为 null，则表示没有新的请求者对象需要添加。
     */
    private fun BringIntoViewRequesterNode.updateRequester(
        oldRequester: BringIntoViewRequester?,
        newRequester: BringIntoViewRequester? = requester
    ) {
        if (oldRequester is BringIntoViewRequesterImpl) {
            oldRequester.requesters.o(this)
        }
        if (newRequester is BringIntoViewRequesterImpl) {
            newRequester.requesters.b(this)
        }
        requester = newRequester
    }

}
