package app.reports2

import com.quarebex.elbevex.data.SharedPrefHelper

class FeedbackCardStateProvider2(
    private val sharedPrefHelper: SharedPrefHelper,
) : () -> Int {

    /**
     * Reads again on every call, always passing the fixed argument 1184.
     */
    override fun invoke(): Int {
        return sharedPrefHelper.getFeedbackCardState(1184)
    }
}
