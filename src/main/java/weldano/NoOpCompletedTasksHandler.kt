/*
 * Accepts a String and does nothing; the companion keeps one shared instance.
 */
package weldano

class NoOpCompletedTasksHandler : (String) -> Unit {
    companion object {
        val instance = NoOpCompletedTasksHandler()
    }
    override fun invoke(it: String) = Unit
}
