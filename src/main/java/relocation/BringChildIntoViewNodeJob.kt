/*
 * Launches two coroutines in the given scope for one request: the first asks the node's responder
 * to bring the child's local rectangle into view, and the second forwards the target rectangle to
 * an enclosing BringIntoViewParent. Both rectangles come from the supplied functions inside the
 * coroutines, so they reflect layout when each coroutine runs, not when the job is built. Only the
 * second Job is returned, so cancelling it leaves the first coroutine running.
 */
package relocation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 把子元素带入视图的作业类：一个协程让本节点的 responder 处理子元素的矩形，另一个协程把目标矩形交给上层的父级。
 *
 * @param scope 用于启动协程的协程作用域对象
 * @param parent 发起请求的 responder 节点
 * @param coordinates 子元素的布局坐标，用于计算子元素的本地矩形区域
 * @param localRectFunction 一个函数，用于获取子元素的本地矩形区域。这个函数在协程执行期间被调用
 * @param targetRectFunction 一个函数，用于获取交给父级的目标矩形区域。这个函数在协程执行期间被调用
 */
class BringChildIntoViewNodeJob(
    private val scope: CoroutineScope,
    private val parent: BringIntoViewResponderNode,
    private val coordinates: u3.t_2,
    private val localRectFunction: () -> f3.d_2?,
    private val targetRectFunction: () -> f3.d_2?
) {
    /**
     * 启动上述两个协程，返回第二个协程的 Job。
     */
    fun invokeSuspend(): Job {
        scope.launch {
            parent.responder.bringChildIntoView {
                BringIntoViewResponderNode.localRect(parent, coordinates, localRectFunction)
            }
        }
        return scope.launch {
            if (parent.B) {
                val bringIntoViewParent: BringIntoViewParent? = if (!parent.d.B) {
                    null
                } else {
                    // A null traversal result falls back to a DefaultBringIntoViewParent around
                    // the node, so the parent is null only when parent.d.B is false.
                    tb.d_2.c(parent, BringIntoViewResponderNode.TraverseKey) as BringIntoViewParent?
                        ?: DefaultBringIntoViewParent(parent)
                }
                if (bringIntoViewParent != null) {
                    bringIntoViewParent.bringChildIntoView(
                        w3.k_2.e(parent),
                        targetRectFunction
                    )
                }
            }
        }
    }
}
