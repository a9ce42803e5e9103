package httpcore

/**
 * Something that sends requests on its own queue and can be shut down.
 */
interface HttpManager {
    fun shutdown()
}
