/*
 * Collects composable slot lambdas for the prospect personal info form: close icons, field labels
 * and a marketing opt-in block for a lazy list. Each label resolves a localized string resource
 * into plain Text.
 */
package app.productselection

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight32
import app.barchart.ui.SpacerHeight52
import app.barchart.ui.WebLinkText
import app.licenses.PrimaryText
import app.licenses.SecondaryText
import app.office.theme.ElbeVexColors
import app.office.theme.ElbeVexTypography
import com.quarebex.elbevex.R

object ProspectPersonalInfoComposables {
    /**
     * Drawn as an Image, which applies no content-color tint of its own, so the primary color is
     * supplied through a ColorFilter.
     */
    val cancelIconButton: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.close),
            contentDescription = stringResource(R.string.cancel),
            colorFilter = ColorFilter.tint(ElbeVexColors.primary)
        )
    }

    val firstNameLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.first_name))
    }

    val lastNameLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.last_name))
    }

    val streetAddressLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.street_address))
    }

    val cityLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.city))
    }

    val zipCodeLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.zip_code))
    }

    /**
     * Uses the same close drawable as cancelIconButton, but draws it as an Icon tinted with a
     * color resource rather than the theme primary.
     */
    val cancelButton: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.close),
            contentDescription = stringResource(R.string.cancel),
            tint = colorResource(R.color.mmo_red)
        )
    }

    /**
     * As a LazyItemScope extension, it can be passed directly as an item's content. It emits its
     * pieces top to bottom: a spacer, the title in the theme text color, the body paragraphs, the
     * privacy web link and a closing spacer.
     */
    val marketingOptInItem: @Composable LazyItemScope.() -> Unit = {
        SpacerHeight32()
        Text(
            text = stringResource(R.string.marketing_opt_in_title),
            style = ElbeVexTypography.titleStyle,
            color = ElbeVexColors.textColor(MaterialTheme.colorScheme),
        )
        SpacerHeight16()
        PrimaryText(stringResource(R.string.marketing_opt_in_body_pt1))
        SecondaryText(stringResource(R.string.marketing_opt_in_title_pt1))
        PrimaryText(stringResource(R.string.marketing_opt_in_body_pt2))
        PrimaryText(stringResource(R.string.marketing_opt_in_body_pt3))
        WebLinkText(
            webUrl = "https://www.insurer.example/customer-care/privacy-security/privacy",
            text = stringResource(R.string.marketing_opt_in_body_pt4),
        )
        SpacerHeight52()
    }
}
