package app.attachment

private class SelectIndexAction(
    private val dispatcher: n3.a_2,
    private val onIndex: (Int) -> Unit,
    private val index: Int,
) : Function0<Unit> {
    /**
     * Runs dispatcher.a(0) first, then passes the captured index on.
     */
    override fun invoke() {
        dispatcher.a(0)
        onIndex(index)
    }
}
