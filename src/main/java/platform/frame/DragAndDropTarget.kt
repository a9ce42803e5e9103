/*
 * Receives Android drag events for a view and forwards them to a root drag node. It also keeps a
 * set of registered targets that are told when a drag starts and forgotten when it ends. Each
 * event is wrapped once in DragAndDropEvent and dispatched by action, and the Boolean returned
 * tells the platform whether the event was handled.
 */
package platform.frame

import android.view.DragEvent
import android.view.View
import androidx.compose.ui.platform.ComposeViewHost
import androidx.compose.ui.platform.`DragAndDropModifierOnDragListener$modifier$1`
import collection.CompactSet
import dragdrop.DragAndDropEvent
import dragdrop.DragRootNode
import dragdrop.DragTarget
import dragdrop.DragTargetRegistry
import dragdrop.StartTransferVisitor
import dragdrop.TransferData
import drawing.DrawContext
import geometry.Extent
import kotlin.jvm.internal.Ref
import node.TraversalAction
import traversal.NodeTraversal

class DragAndDropTarget(keyEventOwner: ComposeViewHost.DragStartCallback) : View.OnDragListener, DragTargetRegistry {
    var dragHandler: ((TransferData, Extent, (DrawContext) -> Unit) -> Boolean)? = null
    val rootDragState: DragRootNode = DragRootNode(RootDragCallback)
    /**
     * Holds targets added through addTarget; it is emptied on every ACTION_DRAG_ENDED, so a
     * registration lasts for one drag.
     */
    val dragSources = CompactSet<DragTarget>(0)
    override fun containsTarget(target: DragTarget): Boolean = target in dragSources

    override fun addTarget(target: DragTarget) {
        dragSources += target
    }

    val modifierListener = `DragAndDropModifierOnDragListener$modifier$1`(this)

    override fun onDrag(view: View, event: DragEvent): Boolean {
        val dragEvent = DragAndDropEvent(event)
        val actionStartHandled: Boolean
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                val handled = Ref.BooleanRef()
                // The visitor runs on the root first and visits descendants only if that returns
                // ContinueTraversal, recording acceptance in handled.
                val result = StartTransferVisitor(dragEvent, rootDragState, handled)
                if (result.invoke(rootDragState) == TraversalAction.ContinueTraversal) {
                    NodeTraversal.traverseDescendants(rootDragState, result)
                }
                actionStartHandled = handled.element
                // Every registered target is notified after the traversal, whatever the nodes
                // decided.
                dragSources.forEach { it.onStarted(dragEvent) }
            }
            DragEvent.ACTION_DRAG_LOCATION -> { rootDragState.onMoved(dragEvent); actionStartHandled = false }
            // For a drop the root node's answer is returned, which tells Android whether the drop
            // was accepted.
            DragEvent.ACTION_DROP -> actionStartHandled = rootDragState.onDrop(dragEvent)
            DragEvent.ACTION_DRAG_ENDED -> { rootDragState.onEnded(dragEvent); dragSources.clear(); actionStartHandled = false }
            DragEvent.ACTION_DRAG_ENTERED -> { rootDragState.onEntered(dragEvent); actionStartHandled = false }
            DragEvent.ACTION_DRAG_EXITED -> { rootDragState.onExited(dragEvent); actionStartHandled = false }
            else -> {
                // Actions not listed are reported as unhandled.
                actionStartHandled = false
            }
        }
        return actionStartHandled
    }
}
