/*
 * Holds reusable composable lambdas for one screen: a centered info-icon header card, start and
 * end date labels, button bodies and a list header item. Each top-level val wraps the matching
 * nested object's instance and calls it with the current receiver scope, so callers can pass one
 * fixed reference instead of building a new lambda inline. Because these lambdas are vals inside
 * objects, each is created once, when its object is first initialized.
 */
package app.ui.dates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.barchart.ui.RowSpacer
import app.theme.primaryContent
import com.quarebex.elbevex.R

internal object DateRangeComposables {
    /**
     * The ColumnScope receiver is passed explicitly as `this`, because the nested instance is an
     * extension lambda invoked like a function whose first argument is the scope.
     */
    val managerCardLambda: @Composable ColumnScope.() -> Unit = {
        ManagerCardContent.instance(this)
    }
    val emptyButtonLambda: @Composable RowScope.() -> Unit = {
        EmptyButtonContent.instance(this)
    }

    val startDateLabelLambda: @Composable () -> Unit = {
        StartDateLabel.instance()
    }

    val buttonLambda: @Composable RowScope.() -> Unit = {
        ButtonContent.instance(this)
    }

    val endDateLabelLambda: @Composable () -> Unit = {
        EndDateLabel.instance()
    }

    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        SpacerItemContent.instance(this)
    }

    object ManagerCardContent {
        /**
         * The badge is clipped to a circle before its background is drawn, so the RectangleShape
         * fill still appears round.
         */
        val instance: @Composable ColumnScope.() -> Unit = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // Circular icon badge
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(colorResource(R.color.elbeVexBackgroundWhite_OffBlack), RectangleShape)
                        .size(48.dp)
                ) {
                    // A 24dp icon centered in the 48dp badge leaves 12dp on each side. The null
                    // content description marks it as decorative for accessibility services.
                    Icon(
                        painter = painterResource(R.drawable.ic_information),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(24.dp),
                        tint = MaterialTheme.colorScheme.primaryContent
                    )
                }
                // RowSpacer separates the badge from the text, and the Row's Center arrangement
                // centers badge, spacer and text together as one group.
                RowSpacer()
                Text(
                    text = stringResource(R.string.necho_prod_manager),
                    color = MaterialTheme.colorScheme.primaryContent
                )
            }
        }
    }

    object EmptyButtonContent {
        val instance: @Composable RowScope.() -> Unit = {
        }
    }

    object StartDateLabel {
        val instance: @Composable () -> Unit = {
            Text(text = "Start Date")
        }
    }

    object ButtonContent {
        val instance: @Composable RowScope.() -> Unit = {
        }
    }

    object EndDateLabel {
        val instance: @Composable () -> Unit = {
            Text(text = "End Date")
        }
    }

    /**
     * Emits the list header followed by a spacer. With no content and 10dp padding on every side,
     * the spacer measures 20dp by 20dp.
     */
    object SpacerItemContent {
        val instance: @Composable LazyItemScope.() -> Unit = {
            ListHeader()
            Spacer(modifier = Modifier.padding(10.dp))
        }
    }
}
