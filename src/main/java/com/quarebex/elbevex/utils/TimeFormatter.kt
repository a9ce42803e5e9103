package com.quarebex.elbevex.utils

import java.text.SimpleDateFormat
import java.util.Locale

object TimeFormatter {
    /** The date form the claim screens show (MM/dd/yyyy). */
    class DataFormatHelper {
        val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    }
}
