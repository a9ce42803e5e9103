/*
 * Completion listener that activates the owner's fetched remote config only when the task
 * succeeded; failures leave it untouched.
 */
package app.viewmodel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ActivateOnSuccessListener constructor(
    private val owner: AppUpdateViewModel
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            owner.remoteConfig.activate()
        }
    }
}
