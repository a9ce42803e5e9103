package onboarding

import app.analytics.ScreenViewTracker
import app.quote.PersonalInfoViewModel

/**
 * Tracks the action, then closes the driver's license scanner.
 */
class ScanRestartAction(
    private val service: ScreenViewTracker,
    private val scanner: PersonalInfoViewModel,
) : () -> Unit {
    /**
     * Tracks the action before closing the scanner, so the event is recorded even if closing
     * changes the screen.
     */
    override fun invoke() {
        service.trackAction(
            screenId = 1191,
            actionId = 9141,
            params = null
        )
        scanner.closeDLScanner()
    }
}
