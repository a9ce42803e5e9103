/*
 * Emits the full end-user agreement as a flat run of composables with no layout container of its
 * own, so the caller's enclosing layout stacks them and the call order here is the on-screen
 * order. All wording comes from string resources resolved during composition. The text is grouped
 * into sections made of a SecondaryText heading, PrimaryText paragraphs, BulletList items and
 * WebLinkText links, separated by fixed-height spacers. The context parameter only feeds the
 * feedback email action. The onOpenSourceClick callback runs only when the open-source link line
 * is tapped.
 */
package app.licenses

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.barchart.ui.ActionText
import app.barchart.ui.BulletList
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight32
import app.barchart.ui.SpacerHeight52
import app.barchart.ui.WebLinkText
import app.theme.accentColor
import app.theme.bodyTextColor
import app.theme.titleTextColor
import app.theme.titleTextStyle
import com.quarebex.elbevex.R

// The whole EULA text, rendered as a single lazy list item.
/**
 * Renders the whole agreement inside one lazy list item, so it composes and lays out as a
 * single block.
 */
@Composable
fun EulaScreenContent(
    context: Context,
    onOpenSourceClick: () -> Unit,
) {
    SpacerHeight16()
    // Decorative logo tinted with the accent color; because contentDescription is null,
    // accessibility services skip it instead of announcing it.
    Icon(
        painter = painterResource(id = R.drawable.sf_logo),
        contentDescription = null,
        tint = accentColor,
    )
    SpacerHeight52()
    // The two title resources are drawn by separate Text calls with the same color and style, so
    // they appear as two stacked lines rather than one wrapped string.
    stringResource(id = R.string.eula_title_1).let { text ->
        Text(
            text = text,
            color = MaterialTheme.colorScheme.titleTextColor,
            style = titleTextStyle,
        )
    }
    stringResource(id = R.string.eula_title_2).let { text ->
        Text(
            text = text,
            color = MaterialTheme.colorScheme.titleTextColor,
            style = titleTextStyle,
        )
    }
    SpacerHeight16()
    PrimaryText(text = stringResource(id = R.string.eula_description))
    SpacerHeight16()
    // The last-updated line is a plain resource string, so changing it means editing resources,
    // not this function.
    PrimaryText(text = stringResource(id = R.string.eula_last_updated))
    SpacerHeight32()

    // Each section below follows the same shape: a SecondaryText heading, PrimaryText bodies, then
    // a spacer. The let only passes the resolved string on.
    stringResource(id = R.string.eula_cali_title).let { text -> SecondaryText(text = text) }
    PrimaryText(text = stringResource(id = R.string.eula_cali_body_1))
    PrimaryText(text = stringResource(id = R.string.eula_cali_body_2))
    // English and Spanish versions of the same link come in pairs, and each link is followed by a
    // 16dp spacer.
    WebLinkText(
        webUrl = stringResource(id = R.string.url_sf_cali_privacy),
        text = stringResource(id = R.string.eula_cali_share_link_text_english),
    )
    SpacerHeight16()
    WebLinkText(
        webUrl = stringResource(id = R.string.url_es_sf_cali_privacy),
        text = stringResource(id = R.string.eula_cali_share_link_text_spanish),
    )
    SpacerHeight16()
    PrimaryText(text = stringResource(id = R.string.eula_cali_body_3))
    WebLinkText(
        webUrl = stringResource(id = R.string.url_sf_cca),
        text = stringResource(id = R.string.eula_cali_privacy_link_text_english),
    )
    SpacerHeight16()
    WebLinkText(
        webUrl = stringResource(id = R.string.url_es_ssf_cca),
        text = stringResource(id = R.string.eula_cali_privacy_link_text_spanish),
    )
    SpacerHeight32()

    stringResource(id = R.string.eula_android_title).let { text -> SecondaryText(text = text) }
    PrimaryText(text = stringResource(id = R.string.eula_android_body))
    SpacerHeight16()

    stringResource(id = R.string.eula_grant_license_title).let { text -> SecondaryText(text = text) }
    PrimaryText(text = stringResource(id = R.string.eula_grant_license_body))
    SpacerHeight16()

    stringResource(id = R.string.eula_liminitations_license_title).let { text -> SecondaryText(text = text) }
    PrimaryText(text = stringResource(id = R.string.eula_liminitations_license_body))
    SpacerHeight16()

    stringResource(id = R.string.eula_mmo_title).let { text -> SecondaryText(text = text) }
    PrimaryText(text = stringResource(id = R.string.eula_mmo_body))
    SpacerHeight16()

    stringResource(id = R.string.eula_account_login).let { text -> SecondaryText(text = text) }
    PrimaryText(text = stringResource(id = R.string.you_agree_to))
    // BulletList receives strings that are already resolved, and list order is display order, so
    // adding an item means adding a resource id here.
    BulletList(
        listOf(
            stringResource(id = R.string.eula_account_login_1),
            stringResource(id = R.string.eula_account_login_2)
        )
    )
    SpacerHeight32()

    stringResource(id = R.string.eula_privacy_title).let { text -> SecondaryText(text = text) }
    PrimaryText(text = stringResource(id = R.string.eula_privacy_body))
    // Eight privacy items in fixed order, followed by more paragraphs, a one-item list and
    // external links, which makes this the longest section.
    BulletList(
        listOf(
            stringResource(id = R.string.eula_privacy_list_1),
            stringResource(id = R.string.eula_privacy_list_2),
            stringResource(id = R.string.eula_privacy_list_3),
            stringResource(id = R.string.eula_privacy_list_4),
            stringResource(id = R.string.eula_privacy_list_5),
            stringResource(id = R.string.eula_privacy_list_6),
            stringResource(id = R.string.eula_privacy_list_7),
            stringResource(id = R.string.eula_privacy_list_8),
        )
    )
    SpacerHeight16()
    PrimaryText(text = stringResource(id = R.string.eula_privacy_body_2))
    PrimaryText(text = stringResource(id = R.string.eula_privacy_body_3))
    PrimaryText(text = stringResource(id = R.string.eula_privacy_body_4))
    // A one-item list still goes through BulletList, so this single instruction gets the same
    // bullet formatting as the longer lists.
    BulletList(
        listOf(
            stringResource(id = R.string.go_to_settings_select_privacy_select_advertising_reset_advertising_identifier)
        )
    )
    SpacerHeight16()
    PrimaryText(text = stringResource(id = R.string.eula_privacy_body_5))
    PrimaryText(text = stringResource(id = R.string.want_to_learn_more_about_how_state_farm_handles_your_information))
    WebLinkText(
        webUrl = stringResource(id = R.string.url_sf_privacy),
        text = stringResource(id = R.string.view_state_farm_s_notice_of_privacy_policy),
    )
    SpacerHeight16()
    PrimaryText(text = stringResource(id = R.string.eula_google_maps))
    // These two URL and label pairs are repeated in the additional-terms section below, where they
    // use a 12dp start padding.
    WebLinkText(
        webUrl = stringResource(id = R.string.google_maps_terms_url),
        text = stringResource(id = R.string.google_maps_google_earth_additional_terms_of_service),
    )
    SpacerHeight16()
    WebLinkText(
        webUrl = stringResource(id = R.string.url_google_privacy),
        text = stringResource(id = R.string.google_privacy_policy),
    )
    SpacerHeight32()

    stringResource(id = R.string.eula_limitation_of_liability_title).let { text -> SecondaryText(text = text) }
    PrimaryText(text = stringResource(id = R.string.eula_limitation_of_liability_body))
    SpacerHeight16()

    stringResource(id = R.string.eula_warranty_disclaimer_title).let { text -> SecondaryText(text = text) }
    PrimaryText(text = stringResource(id = R.string.eula_warranty_disclaimer_body))
    SpacerHeight16()

    stringResource(id = R.string.eula_general_title).let { text -> SecondaryText(text = text) }
    PrimaryText(text = stringResource(id = R.string.eula_general_body))
    SpacerHeight16()

    stringResource(id = R.string.body_additional_terms_title).let { text -> SecondaryText(text = text) }
    BulletList(
        listOf(
            stringResource(id = R.string.body_additional_terms_list_1),
            stringResource(id = R.string.body_additional_terms_list_2),
            stringResource(id = R.string.body_additional_terms_list_3),
            stringResource(id = R.string.body_additional_terms_list_4),
        )
    )
    SpacerHeight16()
    // Unlike the earlier links, this one passes a 12dp start padding; the two Google links further
    // down use the same value, so the three line up.
    WebLinkText(
        webUrl = stringResource(id = R.string.url_sf_terms),
        text = stringResource(id = R.string.view_state_farm_s_terms_of_use),
        paddingValues = PaddingValues(start = 12.dp),
    )
    SpacerHeight16()
    BulletList(
        listOf(
            stringResource(id = R.string.you_agree_to_be_bound_by_the)
        )
    )
    SpacerHeight16()
    WebLinkText(
        webUrl = stringResource(id = R.string.google_maps_terms_url),
        text = stringResource(id = R.string.google_maps_google_earth_additional_terms_of_service),
        paddingValues = PaddingValues(start = 12.dp),
    )
    SpacerHeight16()
    WebLinkText(
        webUrl = stringResource(id = R.string.url_google_privacy),
        text = stringResource(id = R.string.google_privacy_policy),
        paddingValues = PaddingValues(start = 12.dp),
    )
    SpacerHeight16()
    BulletList(
        listOf(
            stringResource(id = R.string.eula_direct_questions_body)
        )
    )
    SpacerHeight16()
    // buildAnnotatedString and withStyle are inline, which is why stringResource, a composable
    // call, can run inside their lambdas. The span sets the color, 16sp size and normal weight for
    // all three lines.
    val text = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = MaterialTheme.colorScheme.bodyTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
        ) {
            append(stringResource(id = R.string.eula_sf_address_1))
            // Every address line, the last one included, is followed by a newline, so the text
            // ends with an empty line before the email action.
            append("\n")
            append(stringResource(id = R.string.eula_sf_address_2))
            append("\n")
            append(stringResource(id = R.string.eula_sf_address_3))
            append("\n")
        }
    }
    // All styling lives in the span, so this Text only adds a 16dp start indent.
    Text(
        text = text,
        modifier = Modifier.padding(start = 16.dp),
    )
    // This is the only use of context: a new FeedbackEmailAction is built on each composition and
    // handed to ActionText as its click handler.
    ActionText(
        text = stringResource(id = R.string.sf_email),
        onClick = FeedbackEmailAction(context),
    )

    SpacerHeight32()

    stringResource(id = R.string.eula_your_obligations_title).let { text -> SecondaryText(text = text) }
    // Obligations use two lead-in sentences, each followed by its own list, with a 16dp spacer
    // between the first list and the second lead-in.
    PrimaryText(text = stringResource(id = R.string.you_will_not))
    BulletList(
        listOf(
            stringResource(id = R.string.you_will_not_list_1),
            stringResource(id = R.string.you_will_not_list_2),
            stringResource(id = R.string.you_will_not_list_3),
            stringResource(id = R.string.you_will_not_list_4),
        )
    )
    SpacerHeight16()
    PrimaryText(text = stringResource(id = R.string.you_are))
    BulletList(
        listOf(
            stringResource(id = R.string.you_are_list_1),
            stringResource(id = R.string.you_are_list_2),
            stringResource(id = R.string.you_are_list_3),
        )
    )
    SpacerHeight32()

    stringResource(id = R.string.eula_disclaimer_title).let { text -> SecondaryText(text = text) }
    PrimaryText(text = stringResource(id = R.string.eula_disclaimer_body))
    SpacerHeight16()

    stringResource(id = R.string.eula_open_source_information_title).let { text ->
        SecondaryText(text = text)
    }
    PrimaryText(text = stringResource(id = R.string.eula_open_source_information_body_1))
    // Accent color and medium weight set this line apart from the PrimaryText bodies as the one
    // tappable line that is not a WebLinkText.
    val linkText = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = accentColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        ) {
            append(stringResource(id = R.string.eula_open_source_information_body_link))
        }
    }
    // ClickableText passes the tapped character offset, which the lambda ignores, so a tap
    // anywhere on this text calls onOpenSourceClick.
    ClickableText(
        text = linkText,
        onClick = { onOpenSourceClick() },
    )
    SpacerHeight32()
    PrimaryText(text = stringResource(id = R.string.eula_end))
    // The trailing 52dp spacer matches the one under the logo and leaves room after the closing
    // paragraph.
    SpacerHeight52()
}
