package app.elbevex.opportunity

// Lookup that yields null for every item.
class NullValueMapper : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        return null
    }

    companion object {
        /**
         * One shared instance is enough because the mapper holds no state.
         */
        val instance = NullValueMapper()
    }
}
