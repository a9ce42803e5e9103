/*
 * Holds one composable lambda that draws a white plus icon, used as the content of the create-task
 * floating action button.
 */
package weldano

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.quarebex.elbevex.R

object CreateTaskButtonCache {
    val createTaskIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_plus),
            contentDescription = "Create Task",
            tint = Color.White
        )
    }
}
