package com.quarebex.elbevex.network.intune

object IntuneUtils {
    /** Preference flag set once the device passcode has been configured for Intune. */
    const val SP_KEY_CONFIGURE_DEVICE_PASSCODE = "configure_device_passcode"
}
