package app.transition

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the network layer launches on.
 */
object DispatcherProvider {
    fun main(): CoroutineDispatcher = Dispatchers.Main
}
