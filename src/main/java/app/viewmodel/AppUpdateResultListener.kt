/*
 * Acts as the callback run with fetched update info: a remote-config flag picks either a flexible
 * or an immediate Play in-app update, and a flow starts only when updateInfoTask's result reports
 * an available or developer-triggered update and allows that type. The flexible path first
 * registers a SearchStateListener with the manager's AppUpdateManager and stores it on the
 * manager.
 */
package app.viewmodel

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateResultListener(
    private val manager: AppUpdateViewModel,
    private val activity: AppCompatActivity,
    private val updateInfoTask: Task<AppUpdateInfo>?
) : (AppUpdateInfo) -> Unit {

    override fun invoke(info: AppUpdateInfo) {
        val needFlexibleUpdate =
            manager.remoteConfig.getBoolean("AndroidFlexibleUpdate")

        if (needFlexibleUpdate) {
            // Create a listener to track the install state and keep it on the manager.
            val listener = SearchStateListener(manager)
            // The listener is registered before the availability check, so it stays registered
            // even when no flow starts.
            manager.updateListener = listener

            manager.appUpdateManager.registerListener(listener)

            // A null updateInfoTask or result makes both comparisons false, so no flow starts; the
            // in-progress state lets an already started update flow be shown again.
            if ((updateInfoTask?.result?.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
                || (updateInfoTask?.result?.updateAvailability()
                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
            ) {
                if (updateInfoTask?.result?.isUpdateTypeAllowed(
                        AppUpdateOptions.defaultOptions(
                            AppUpdateType.FLEXIBLE
                        )
                    ) == true
                ) {
                    // Request code 700 identifies the flexible flow in the activity's result
                    // callback; 701 below marks the immediate one.
                    manager.appUpdateManager.startUpdateFlowForResult(
                        updateInfoTask.result,
                        activity,
                        AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE),
                        700
                    )
                }
            }
        } else {
            // Same checks as the flexible branch, but no install-state listener is registered.
            if ((updateInfoTask?.result?.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
                || (updateInfoTask?.result?.updateAvailability()
                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
            ) {
                if (updateInfoTask?.result?.isUpdateTypeAllowed(
                        AppUpdateOptions.defaultOptions(
                            AppUpdateType.IMMEDIATE
                        )
                    ) == true
                ) {
                    manager.appUpdateManager.startUpdateFlowForResult(
                        updateInfoTask.result,
                        activity,
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                        701
                    )
                }
            }
        }
    }
}
