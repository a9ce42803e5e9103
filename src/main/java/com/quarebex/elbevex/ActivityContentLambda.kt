package com.quarebex.elbevex

import androidx.compose.runtime.Composable

internal class ActivityContentLambda(private val activity: MyMobileOfficeActivity) {
    /**
     * Root content of MyMobileOfficeActivity; it draws ElbeVexScreen.
     */
    @Composable
    operator fun invoke() {
        activity.ElbeVexScreen()
    }
}
