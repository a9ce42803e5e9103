/*
 * A function object that forwards each call, unchanged, to the wrapped no-argument action.
 */
package app.claims.summary

class RunAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
