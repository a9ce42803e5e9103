package util

/**
 * The word for count items: singular for exactly one, else plural, or the singular's regular
 * English plural when none is given ("Case" → "Cases", "Opportunity" → "Opportunities").
 */
fun pluralize(count: Int, singular: String, plural: String? = null): String = when {
    count == 1 -> singular
    plural != null -> plural
    singular.endsWith("y") && singular.dropLast(1).lastOrNull()?.lowercaseChar() !in "aeiou".toSet() -> singular.dropLast(1) + "ies"
    else -> singular + "s"
}
