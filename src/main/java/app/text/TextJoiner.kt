package app.text

/** Joins display parts in order, as a StringBuilder appending each would. */
object TextJoiner {
    @JvmStatic
    fun join(vararg parts: Any?): String = parts.joinToString("")
}
