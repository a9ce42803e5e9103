package relocation

/**
 * RequestRectFunction 计算交给父级的矩形。
 *
 * @param node 处理请求的 BringIntoViewResponderNode 节点。
 * @param coordinates 子元素的布局坐标。
 * @param rectFunction 一个用于获取子元素矩形的函数，返回 f3.d_2 对象。
 *
 * 先求出子元素在本节点中的本地矩形，再交给节点的 responder 转换；取不到本地矩形时返回 null。
 */
class RequestRectFunction(
    private val node: BringIntoViewResponderNode,
    private val coordinates: w3.d1_2,
    private val rectFunction: () -> f3.d_2?
) : () -> f3.d_2? {

    override fun invoke(): f3.d_2? {
        // This is recomputed on every invoke. When no local rect exists, calculateRectForParent is
        // never called.
        val parentRect = BringIntoViewResponderNode.localRect(node, coordinates, rectFunction)
        return if (parentRect != null) {
            node.responder.calculateRectForParent(parentRect)
        } else {
            null
        }
    }
}
