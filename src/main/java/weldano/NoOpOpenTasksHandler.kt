/*
 * Accepts a String and ignores it; a single instance lives in the companion.
 */
package weldano

class NoOpOpenTasksHandler : (String) -> Unit {
    companion object {
        val instance = NoOpOpenTasksHandler()
    }
    override fun invoke(it: String) = Unit
}
