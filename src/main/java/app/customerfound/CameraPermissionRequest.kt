/*
 * Runs onGranted immediately when camera permission is already held; otherwise it asks through the
 * supplied launcher. On that path invoke never calls onGranted, so the launcher's result callback
 * decides what follows.
 */
package app.customerfound

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat

class CameraPermissionRequest(
    private val context: Context,
  private val onGranted: () -> Unit,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) : () -> Unit {
    override fun invoke() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
          onGranted()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
