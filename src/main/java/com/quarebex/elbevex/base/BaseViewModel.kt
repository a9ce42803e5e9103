package com.quarebex.elbevex.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Rendezvous channel shared by every view model: send suspends until a collector takes the event,
 * and each event reaches only one collector.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        class ComplianceEvent(val doOnceLoginIsCompleted: () -> Unit)

        /**
         * Sends a compliance event that asks for an active login.
         *
         * The given function is meant to run once the login is completed.
         */
        suspend fun needActiveLogin(doOnceLoginIsCompleted: () -> Unit) {
            eventChannel.send(
                ComplianceEvent(
                    doOnceLoginIsCompleted = doOnceLoginIsCompleted
                )
            )
        }

        private val eventChannel = Channel<ComplianceEvent>()
        val eventFlow = eventChannel.receiveAsFlow()
    }

    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // Disposes the held Rx subscriptions before the base cleanup runs.
        compositeDisposable.clear()
        super.onCleared()
    }
}
