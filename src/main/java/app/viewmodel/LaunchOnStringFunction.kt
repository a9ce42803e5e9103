package app.viewmodel

import kotlinx.coroutines.launch

/**
 * A one-argument function which launches a document load inside the given owner's coroutine scope.
 */
private class LaunchOnStringFunction(
    private val owner: ClaimDocumentOwner
) : (String) -> Unit {
    /**
     * Returns at once; loadDocument runs in the owner's scope and stops when that scope is
     * cancelled.
     */
    override fun invoke(p1: String) {
        owner.coroutineScope.launch {
            loadDocument(p1)
        }
    }
}
