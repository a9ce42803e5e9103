package com.quarebex.elbevex.network.amsclaims

/** The hours of one day at a claims office or rental provider, e.g. "Monday", "8:00 AM", "5:00 PM". */
class ClaimsOfficeHours {
    var day: String? = null
    var openTime: String? = null
    var closeTime: String? = null
}
