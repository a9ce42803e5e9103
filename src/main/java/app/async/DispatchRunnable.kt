package app.async

import app.control.Controller

/**
 * [java.lang.Runnable] that performs one of several actions on [emitter], chosen by [type].
 */
class DispatchRunnable(val emitter: Any, val type: Int) : Runnable {

    override fun run() {
        // Type 0 cancels the future with interruption, 1 sets the flag then refreshes, and 2
        // invokes the function. Any other type always throws.
        when (this.type) {
            0 -> (emitter as ScheduledTask).future.cancel(true)
            1 -> {
                val emitter = this.emitter as Controller
                emitter.flag = true
                emitter.refresh()
            }

            2 -> (emitter as () -> Unit).invoke()
            // Reading the uninitialized lateinit observer always fails.
            else -> throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
        }
    }
}
