package app.claims.documentupload

import app.claims.viewmodel.DocumentItem

// Content type of a list item: all documents share the same (null) type.
class DocumentKeyFunction(private val documents: List<DocumentItem>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside the list still throws IndexOutOfBoundsException before null is
        // returned.
        documents[index]
        return null
    }
}
