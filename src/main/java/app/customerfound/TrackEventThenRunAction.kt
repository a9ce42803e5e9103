/*
 * Logs a fixed tracker action with null extra data, then runs onAfterTrack.
 */
package app.customerfound

import app.analytics.ScreenViewTracker

class TrackEventThenRunAction(
  private val tracker: ScreenViewTracker,
  private val onAfterTrack: () -> Unit
) : () -> Unit {
  override fun invoke() {
    tracker.trackAction(0x4A6, 0x2342, null)
    onAfterTrack()
  }
}
