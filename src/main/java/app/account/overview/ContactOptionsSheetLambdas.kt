/*
 * Holds ready-made composable lambdas that a contact options sheet can pass into icon, button and
 * text slots; because they live in an object, every caller shares the same instances. The phone,
 * text and email icons use fixed descriptions and the same red tint. The OK label and both CCPA
 * texts read their strings and colours from resources each time they are composed.
 */
package app.account.overview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import androidx.compose.ui.graphics.Color

/**
 * Composable lambdas for the contact option icons, the OK button and the CCPA texts.
 */
internal object ContactOptionsSheetLambdas {

    /**
     * Its content description is a fixed English literal rather than a string resource, so it is
     * not localised; the same holds for the text and email icons below.
     */
    val phoneOption: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.phone),
            contentDescription = "Phone",
            tint = colorResource(R.color.mmo_red)
        )
    }

    val textOption: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_message_24),
            contentDescription = "Text",
            tint = colorResource(R.color.mmo_red)
        )
    }

    val emailOption: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.email),
            contentDescription = "Email",
            tint = colorResource(R.color.mmo_red)
        )
    }

    /**
     * Unlike the other icons, this one takes its description from a string resource and keeps its
     * own colours.
     */
    val protectedPersonOption: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.protected_person),
            contentDescription = stringResource(R.string.protected_person),
            tint = Color.Unspecified
        )
    }

    /**
     * The RowScope receiver lets this fit a row-scoped content slot such as a Material 3 button's
     * content; it can only be invoked inside a RowScope.
     */
    val okButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ok),
            color = colorResource(R.color.mmo_red),
            fontSize = 12.sp
        )
    }

    /**
     * Bold at 18 sp, so it stands out as a heading against the 16 sp regular weight of
     * ccpaWarning.
     */
    val ccpaNotification: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ccpa_notification),
            color = colorResource(R.color.text),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }

    val ccpaWarning: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ccpa_warning),
            color = colorResource(R.color.text),
            fontSize = 16.sp
        )
    }
}
