package formatting

import com.quarebex.elbevex.utils.NameFormatter

/** Counted nouns ("1 day", "3 days"), list dates and digit counts. */
object DayCountFormatter {

    /** A "yyyy-MM-dd…" date as MM/dd/yyyy; a missing or unreadable one gives "Not applicable". */
    fun format(date: String?): String = NameFormatter.formatDate(date)

    /** The noun for the count: singular for exactly 1, else the plural (given, or noun + "s"). */
    fun format(dayCount: Int, timelineNoun: String, pluralNoun: String? = null): String =
        if (dayCount == 1) timelineNoun else pluralNoun ?: "${timelineNoun}s"

    fun digitCount(text: String?): Int = text.orEmpty().count { it.isDigit() }
}
