/*
 * Function object forwarding each claim document id, unchanged, to the wrapped callback.
 */
package app.estimate

class ClaimDocClick(
    private val onClick: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(claimDocId: String): Unit {
        onClick(claimDocId)
    }
}
