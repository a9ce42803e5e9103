/*
 * Holds reusable composable lambdas for a case form: field labels, a comments hint, a calendar
 * icon and the contents of OK and Cancel buttons. Each one is a val rather than a function, so
 * callers can pass it straight into a slot parameter. Most texts are fixed strings, while the
 * effective date label reads a string resource.
 */
package app.caseform

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R

object CaseComposables {

    val commentsHintText = @Composable {
        Text(
            text = "Add any necessary comments about the case.",
            fontSize = 12.sp
        )
    }

    val subjectLabel = @Composable {
        Text(
            text = "Subject",
            fontSize = 12.sp
        )
    }

    /**
     * Emits nothing. Its RowScope parameter lets it fill a row-scoped slot, such as button
     * content, that should stay empty.
     */
    val buttonPlaceholder = @Composable { _: RowScope -> }

    val effectiveDateLabel = @Composable {
        Text(
            text = stringResource(R.string.effective_date),
            fontSize = 12.sp
        )
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    val calendarIcon = @Composable { Image(painter = painterResource(id = R.drawable.ic_calendar), contentDescription = null) }

    val productDescriptionLabel = @Composable {
        Text(
            text = "Product Description (Not Editable)",
            fontSize = 12.sp
        )
    }

    val policyNumberLabel = @Composable {
        Text(
            text = "Policy/Account Number",
            fontSize = 12.sp
        )
    }

    val requestTypeLabel = @Composable { Text(text = "Request Type") }

    val premiumLabel = @Composable {
        Text(
            text = "Premium",
            fontSize = 12.sp
        )
    }

    val dollarSignText = @Composable { Text(text = "$") }

    /**
     * The RowScope receiver is ignored; it exists only so the lambda matches a button's content
     * slot type.
     */
    val okButtonText = @Composable { _: RowScope ->
        Text(
            text = "OK",
            color = colorResource(id = R.color.mmo_red)
        )
    }

    val cancelButtonText = @Composable { _: RowScope ->
        Text(
            text = "Cancel",
            color = colorResource(id = R.color.mmo_red)
        )
    }
}
