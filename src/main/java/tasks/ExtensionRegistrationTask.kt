/*
 * Finishes an extension registration on an event hub once its outcome is known; any kind other
 * than 0 takes this path. A non-null completion is posted through eventHub.d with the error. On
 * success the outcome is logged and eventHub.j runs. On failure the container registered under the
 * class name is removed from eventHub.c_4 and its dispatcher is shut down, or
 * ExtensionNotRegistered is recorded when no container exists.
 */
package tasks

class ExtensionRegistrationTask(
    val arguments: Any?,
    val callback: Any?,
    val extensionName: Any?,
    val extensionError: Any?,
    val extraData: Int
) :Runnable {

    override fun run() {
        when (extraData) {
            0 -> {
                arguments as Callbacks.FourArgCallback
                throw NullPointerException()
            }
            else -> {
                val completion = this.arguments as ((z8.j) -> Unit)?
                val eventHub = this.callback as z8.h_2
                val extensionClass = this.extensionName as Class<*>
                val error = this.extensionError as z8.j
                if (completion != null) {
                    eventHub.d(Runnable { completion(error) })
                }
                if (error != z8.j.None) {
                    e3.g_2.j(
                        "MobileCore",
                        "EventHub",
                        "Extension $extensionClass registration failed with error $error"
                    )
                    var unregistrationError = z8.j.None
                    val container = eventHub.c_4.remove(extensionClass.name)
                    if (container != null) {
                        // 关闭该扩展的串行调度器；已经关闭时跳过
                        val dispatcher = container.i
                        // The labelled block lets the SHUTDOWN check leave only this block, so the
                        // unregistration log and eventHub.j still run when the dispatcher was
                        // already shut down.
                        run shutdown@{
                            // State changes happen under the lock on dispatcher.h, so a second
                            // caller sees SHUTDOWN and returns early, while the calls on
                            // dispatcher.c run after the lock is released, submitting j before
                            // shutdown.
                            synchronized(dispatcher.h) {
                                if (dispatcher.g == p9.c_2.a_2.SHUTDOWN) {
                                    return@shutdown
                                }
                                dispatcher.g = p9.c_2.a_2.SHUTDOWN
                                dispatcher.f?.cancel(true)
                                dispatcher.f = null
                                dispatcher.d.clear()
                            }
                            dispatcher.j?.let { dispatcher.c.submit(it) }
                            dispatcher.c.shutdown()
                        }
                        eventHub.j()
                        e3.g_2.i(
                            "MobileCore",
                            "EventHub",
                            "Extension $extensionClass unregistered successfully"
                        )
                    } else {
                        e3.g_2.j(
                            "MobileCore",
                            "EventHub",
                            "Extension $extensionClass unregistration failed as extension was not registered"
                        )
                        unregistrationError = z8.j.ExtensionNotRegistered
                    }
                    val unregistrationCallback: ((z8.j) -> Unit)? = null
                    val finalError = unregistrationError
                    eventHub.d(Runnable { unregistrationCallback?.invoke(finalError) })
                } else {
                    e3.g_2.i("MobileCore", "EventHub", "Extension $extensionClass registered successfully")
                    eventHub.j()
                }
            }
        }
    }
}
