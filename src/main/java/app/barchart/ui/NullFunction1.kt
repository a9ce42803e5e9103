/*
 * A function object that ignores its argument and returns null; one shared instance is kept.
 */
package app.barchart.ui

class NullFunction1 : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return null
    }

    companion object {
        val NULL_FUNCTION = NullFunction1()
    }
}
