/*
 * Turns a Boolean callback into a no-argument action that always passes true.
 */
package app.claims.summary

class SetTrueAction(private val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(true)
    }
}
