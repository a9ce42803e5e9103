package formatting

/** How many digits the text holds: "(555) 123-4567" gives 10; null gives 0. */
fun String?.countDigits(): Int = DayCountFormatter.digitCount(this)
