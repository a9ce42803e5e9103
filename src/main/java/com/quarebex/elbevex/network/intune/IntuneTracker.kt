package com.quarebex.elbevex.network.intune

import com.quarebex.elbevex.utils.AppLogger

/** Records the outcome of an Intune device status check. */
class IntuneTracker {
    fun deviceStatusChecked(enrolled: Boolean) {
        AppLogger.log("Intune device status: " + if (enrolled) "enrolled" else "not enrolled")
    }
}
