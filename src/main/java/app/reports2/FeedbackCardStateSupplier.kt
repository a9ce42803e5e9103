package app.reports2

import com.quarebex.elbevex.data.SharedPrefHelper

class FeedbackCardStateSupplier(private val sharedPrefHelper: SharedPrefHelper) : () -> Any? {
    /**
     * This reads the stored feedback card state for this report's id on every invocation. The
     * result is untyped.
     */
    override fun invoke(): Any? = sharedPrefHelper.getFeedbackCardState(1282)
}
