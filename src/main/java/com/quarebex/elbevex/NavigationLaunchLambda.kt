/*
 * A callable that, each time it is invoked, launches a coroutine in the given scope to send null
 * to the shared error channel.
 */
package com.quarebex.elbevex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.viewmodel.DaslErrorViewModel

internal class NavigationLaunchLambda(private val scope: CoroutineScope) : Function0<Unit> {
    override operator fun invoke() {
        scope.launch {
            DaslErrorViewModel.errorChannel.send(null)
        }
    }
}
