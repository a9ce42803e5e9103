package app.barcodescan

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

// Wrapper to allow us to not execute tasks that have queued up but have not yet finished.
internal class GuardedExecutor(private val delegate: Executor): Executor {
  /**
   * Once true, later commands are dropped and already queued ones are skipped when they reach the
   * delegate.
   */
  val mutex = AtomicBoolean()

  override fun execute(command: Runnable) {
    when {
      mutex.get() -> {}
      else -> delegate.execute { if (!mutex.get()) command.run() }
    }
  }
}
