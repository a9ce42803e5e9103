/*
 * Fills a lazy list with the license screen's sections as ten separate items in a fixed order: the
 * intro, the per-library notices, then the grouped Apache, Eclipse and MIT lists.
 */
package app.licenses

import androidx.compose.foundation.lazy.LazyListScope

internal fun LazyListScope.LicenseListBuilder() {
    // Each section is its own item, so the lazy list composes only sections near the viewport, and
    // reordering these calls reorders the screen.
    item(content = OpenSourceLicenses.openSourceIntro)
    item(content = OpenSourceLicenses.openSourceAndroid)
    item(content = OpenSourceLicenses.openSourceCommonsCodec)
    item(content = OpenSourceLicenses.openSourceGson)
    item(content = OpenSourceLicenses.openSourceJson)
    item(content = OpenSourceLicenses.openSourceSimpleLogging)
    item(content = OpenSourceLicenses.openSourceVolley)
    item(content = OpenSourceLicenses.apacheLicenseLibraries)
    item(content = OpenSourceLicenses.eclipseLicense)
    item(content = OpenSourceLicenses.mitLicense)
}
