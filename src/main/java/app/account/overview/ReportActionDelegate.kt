/*
 * Function object that calls the given refresh callback on every invocation.
 */
package app.account.overview

class ReportActionDelegate(
    private val onRefresh: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onRefresh()
    }
}
