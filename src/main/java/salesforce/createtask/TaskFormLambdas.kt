/*
 * Holds fixed composable content for the create-task form: subject, due and comments labels, a
 * calendar icon and an empty row slot. Each is stored once in the object, so the same lambda
 * instance is passed on every use.
 */
package salesforce.createtask

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.quarebex.elbevex.R

object TaskFormLambdas {
    val Subject: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.task_subject_required_title),
            color = colorResource(R.color.text_light_grey_1),
        )
    }
    /**
     * Empty, so any row slot given this draws nothing.
     */
    val ButtonUI: @Composable RowScope.() -> Unit = {}
    val Due: @Composable () -> Unit = { Text(text = "Due") }
    /**
     * A null contentDescription lets accessibility services treat the icon as decoration.
     */
    val CalendarIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_calendar),
            contentDescription = null,
        )
    }
    val Comments: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.comments_title),
            color = colorResource(R.color.text_light_grey_1),
        )
    }
}
