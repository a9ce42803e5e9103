package app.attachment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.office.theme.labelColor
import com.quarebex.elbevex.R

/**
 * Each slot is stored once in this object, so callers get the same lambda instance on every
 * recomposition, not a new one.
 */
internal object FormComposables {
    val requiredLabelContent: @Composable () -> Unit = {
        RequiredLabelContent()
    }

    val cancelIconContent: @Composable () -> Unit = {
        CancelIconContent()
    }

    val infoIconContent: @Composable () -> Unit = {
        InfoIconContent()
    }

    /**
     * The RowScope receiver means this slot fits only parameters that expect row-scoped content,
     * such as a chip label.
     */
    val doNotTextChipContent: @Composable RowScope.() -> Unit = {
        DoNotTextChipContent()
    }

    val firstNameFieldContent: @Composable () -> Unit = {
        FirstNameFieldContent()
    }

    val lastNameFieldContent: @Composable () -> Unit = {
        LastNameFieldContent()
    }

    val phoneNumberFieldContent: @Composable () -> Unit = {
        PhoneNumberFieldContent()
    }
}

@Composable
private fun RequiredLabelContent() {
    Text("Required", fontSize = 12.sp)
}

@Composable
private fun CancelIconContent() {
    Icon(
        painter = painterResource(id = R.drawable.close),
        contentDescription = "Cancel",
        tint = g3.w_2.i
    )
}

@Composable
private fun InfoIconContent() {
    Icon(
        modifier = Modifier.size(16.dp),
        painter = painterResource(id = R.drawable.ic_information),
        tint = g3.w_2.e,
        contentDescription = null
    )
}

@Composable
private fun DoNotTextChipContent() {
    Text(
        text = "Do not text",
        color = g3.w_2.e,
        fontSize = 12.sp
    )
}

@Composable
private fun FirstNameFieldContent() {
    Text(
        text = "First name",
        color = MaterialTheme.colors.labelColor()
    )
}

@Composable
private fun LastNameFieldContent() {
    Text(
        text = "Last name / Org",
        color = MaterialTheme.colors.labelColor()
    )
}

@Composable
private fun PhoneNumberFieldContent() {
    Text(
        text = "Phone Number",
        color = MaterialTheme.colors.labelColor()
    )
}
