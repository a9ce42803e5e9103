/*
 * A line transform that returns each line unchanged.
 */
package app.regex

object LineIdentity : (String) -> String {
    override fun invoke(line: String): String = line
}
