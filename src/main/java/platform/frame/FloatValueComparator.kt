/*
 * Compares two semantic nodes for sorting, lower order index first.
 */
package platform.frame

import semantics.SemanticNode
import semantics.SemanticProperties

/**
 * Orders two nodes by the float value stored under [SemanticProperties.orderIndex].
 */
object FloatValueComparator : (SemanticNode, SemanticNode) -> Int {
    override fun invoke(node1: SemanticNode, node2: SemanticNode): Int {
        // A node without the property takes FirstOrderIndexDefault as first argument but
        // SecondOrderIndexDefault as second.
        val top1 = node1.config.getOrElse(SemanticProperties.orderIndex, FirstOrderIndexDefault)
        val top2 = node2.config.getOrElse(SemanticProperties.orderIndex, SecondOrderIndexDefault)
        return top1.compareTo(top2)
    }
}
