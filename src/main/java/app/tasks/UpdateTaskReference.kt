/*
 * Wraps the view model's updateTask call as a no-argument function.
 */
package app.tasks

import app.createtask.EditTaskViewModel

internal class UpdateTaskReference(private val receiver: EditTaskViewModel) : () -> Unit {
    override fun invoke(): Unit = receiver.updateTask()
}
