/*
 * Holds the content of the open-source licenses screen as composable lambda values. Each section
 * lambda has the LazyItemScope receiver that LazyListScope.item expects, so LicenseListBuilder
 * passes them straight to item() in its own order, and paddedContent hosts that builder inside a
 * LazyColumn. Sections read their text and link targets from string resources during composition,
 * so wording and addresses live in resources rather than here. The per-library sections pair
 * heading lines, body paragraphs and WebLinkText links separated by spacer composables. The last
 * three sections instead list library names with BulletList under a single license heading.
 */
package app.licenses

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.barchart.ui.BulletList
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight32
import app.barchart.ui.SpacerHeight8
import app.barchart.ui.WebLinkText
import com.quarebex.elbevex.R

/**
 * Because this is an object, each lambda below is created once, and the same instance is handed to
 * item() every time the list is built rather than a new lambda per composition.
 */
internal object OpenSourceLicenses {
    /**
     * Opening item with no heading: a spacer, then one paragraph.
     */
    val openSourceIntro: @Composable LazyItemScope.() -> Unit = {
        SpacerHeight24()
        TertiaryText(text = stringResource(R.string.open_source_body))
    }

    /**
     * Heading, first paragraph, a link whose label and target come from two separate resources,
     * then a closing paragraph. The same url_apche and Apache address pair also appears in the
     * Commons Codec, Gson, Volley and Apache sections, so editing either resource changes all five
     * places.
     */
    val openSourceAndroid: @Composable LazyItemScope.() -> Unit = {
        SpacerHeight24()
        FooterText(text = stringResource(R.string.open_source_android))
        TertiaryText(text = stringResource(R.string.open_source_android_body_1))
        SpacerHeight8()
        WebLinkText(
            text = stringResource(R.string.url_apche),
            webUrl = stringResource(R.string.apache_org_licenses_license_2_0_web_address),
        )
        SpacerHeight16()
        TertiaryText(text = stringResource(R.string.open_source_android_body_2))
    }

    /**
     * Three stacked heading lines, then two links in a row, each followed by a spacer before the
     * closing paragraph.
     */
    val openSourceCommonsCodec: @Composable LazyItemScope.() -> Unit = {
        SpacerHeight24()
        FooterText(text = stringResource(R.string.open_source_commons_codec_header_1))
        FooterText(text = stringResource(R.string.open_source_commons_codec_header_2))
        FooterText(text = stringResource(R.string.open_source_commons_codec_header_3))
        TertiaryText(text = stringResource(R.string.open_source_commons_codec_body_1))
        SpacerHeight8()
        WebLinkText(
            text = stringResource(R.string.url_apche),
            webUrl = stringResource(R.string.apache_org_licenses_license_2_0_web_address),
        )
        SpacerHeight16()
        WebLinkText(
            text = stringResource(R.string.url_aspell),
            webUrl = stringResource(R.string.aspell_net_test_orig_batch0_tab),
        )
        SpacerHeight16()
        TertiaryText(text = stringResource(R.string.open_source_commons_codec_body_3))
    }

    /**
     * Two consecutive paragraphs sit between the Apache link and a final url_gson link, so this
     * item ends on a link rather than on text.
     */
    val openSourceGson: @Composable LazyItemScope.() -> Unit = {
        SpacerHeight24()
        FooterText(text = stringResource(R.string.open_source_gson_header_1))
        FooterText(text = stringResource(R.string.open_source_gson_header_2))
        TertiaryText(text = stringResource(R.string.open_source_gson_body_1))
        SpacerHeight8()
        WebLinkText(
            text = stringResource(R.string.url_apche),
            webUrl = stringResource(R.string.apache_org_licenses_license_2_0_web_address),
        )
        SpacerHeight16()
        TertiaryText(text = stringResource(R.string.open_source_gson_body_2))
        TertiaryText(text = stringResource(R.string.open_source_gson_body_3))
        SpacerHeight8()
        WebLinkText(
            text = stringResource(R.string.url_gson),
            webUrl = stringResource(R.string.gson_web_address)
        )
    }

    /**
     * Opens with SpacerHeight32 rather than SpacerHeight24, as the Volley, Eclipse and MIT
     * sections also do.
     */
    val openSourceJson: @Composable LazyItemScope.() -> Unit = {
        SpacerHeight32()
        FooterText(text = stringResource(R.string.open_source_json_header_1))
        FooterText(text = stringResource(R.string.open_source_json_header_2))
        TertiaryText(text = stringResource(R.string.open_source_json_header_3))
        SpacerHeight8()
        WebLinkText(
            text = stringResource(R.string.url_json),
            webUrl = stringResource(R.string.json_org_license_html),
        )
        SpacerHeight16()
        TertiaryText(text = stringResource(R.string.open_source_json_body))
    }

    /**
     * Links first to the MIT license resource, then, after a further paragraph, to the url_slf4j
     * and slf4j_org_license_html pair.
     */
    val openSourceSimpleLogging: @Composable LazyItemScope.() -> Unit = {
        SpacerHeight24()
        FooterText(text = stringResource(R.string.open_source_simple_logging_header_1))
        FooterText(text = stringResource(R.string.open_source_simple_logging_header_2))
        TertiaryText(text = stringResource(R.string.open_source_simple_logging_body_1))
        SpacerHeight8()
        WebLinkText(
            text = stringResource(R.string.url_mit),
            webUrl = stringResource(R.string.opensource_org_licenses_mit),
        )
        SpacerHeight16()
        TertiaryText(text = stringResource(R.string.open_source_simple_logging_body_2))
        WebLinkText(
            text = stringResource(R.string.url_slf4j),
            webUrl = stringResource(R.string.slf4j_org_license_html),
        )
    }

    /**
     * Same shape as the Android section, reusing the shared Apache label and address resources.
     */
    val openSourceVolley: @Composable LazyItemScope.() -> Unit = {
        SpacerHeight32()
        FooterText(text = stringResource(R.string.open_source_volley_header_1))
        FooterText(text = stringResource(R.string.open_source_volley_header_2))
        TertiaryText(text = stringResource(R.string.open_source_volley_body_1))
        SpacerHeight8()
        WebLinkText(
            text = stringResource(R.string.url_apche),
            webUrl = stringResource(R.string.apache_org_licenses_license_2_0_web_address),
        )
        SpacerHeight16()
        TertiaryText(text = stringResource(R.string.open_source_volley_body_3))
    }

    /**
     * Groups libraries that share one license under a single heading. BulletList receives the
     * resolved names as a List<String>, and the one Apache link after it covers every entry.
     * Adding a library here means adding a string resource and one listOf entry.
     */
    val apacheLicenseLibraries: @Composable LazyItemScope.() -> Unit = {
        SpacerHeight24()
        FooterText(text = stringResource(R.string.apache_license_version_2_0))
        BulletList(
            listItems = listOf(
                stringResource(R.string.constraint_layout),
                stringResource(R.string.com_android_support_appcompat_v7),
                stringResource(R.string.com_android_support_design),
                stringResource(R.string.com_android_support_recyclerview_v7),
                stringResource(R.string.com_android_support_support_v4),
                stringResource(R.string.com_google_code_gson_gson),
                stringResource(R.string.joda_time_joda_time),
                stringResource(R.string.io_reactivex_rxjava2_rxjava),
                stringResource(R.string.io_reactivex_rxjava2_rxandroid),
                stringResource(R.string.com_google_daggerhilt),
                stringResource(R.string.android_arch_lifecycle_extensions),
                stringResource(R.string.com_google_mlkit_barcode_scanning),
            )
        )
        SpacerHeight16()
        WebLinkText(
            text = stringResource(R.string.url_apche),
            webUrl = stringResource(R.string.apache_org_licenses_license_2_0_web_address),
        )
    }

    /**
     * Same heading, list and link layout as the Apache section, but with a one-entry list; the
     * trailing comma in listOf still yields a single element.
     */
    val eclipseLicense: @Composable LazyItemScope.() -> Unit = {
        SpacerHeight32()
        FooterText(text = stringResource(R.string.eclipse_public_license_1_0))
        BulletList(
            listItems = listOf(
                stringResource(R.string.junit_junit),
            )
        )
        SpacerHeight16()
        WebLinkText(
            text = stringResource(R.string.url_eclipse),
            webUrl = stringResource(R.string.eclipse_org_legal_epl_v10_html),
        )
    }

    /**
     * This is the last item LicenseListBuilder adds, so its closing spacer leaves room below the
     * final link at the end of the scrolled list.
     */
    val mitLicense: @Composable LazyItemScope.() -> Unit = {
        SpacerHeight32()
        FooterText(text = stringResource(R.string.the_mit_license))
        BulletList(
            listItems = listOf(
                stringResource(R.string.org_mockito_mockito_core)
            )
        )
        SpacerHeight16()
        WebLinkText(
            text = stringResource(R.string.url_mockito),
            webUrl = stringResource(R.string.github_com_mockito_mockito_blob_master_license),
        )
        SpacerHeight24()
    }


    /**
     * The parameter type matches a content slot that passes PaddingValues, such as Scaffold's.
     * Modifier padding is applied outer to inner, so the caller's insets come first and the 16.dp
     * horizontal margin is added inside them. For example, an 8.dp start inset puts the list
     * content 24.dp from the start edge.
     */
    val paddedContent: @Composable (paddingValues: PaddingValues) -> Unit = { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 16.dp),
        ) {
            // Runs with the LazyColumn's LazyListScope as receiver, which this extension function
            // requires, and emits the ten section items.
            LicenseListBuilder()
        }
    }

    /**
     * Shows the email_address_login string as plain Text. It takes no parameters and holds no
     * state.
     */
    val emailLoginField: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.email_address_login),
        )
    }
}
