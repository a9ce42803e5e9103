/*
 * Wraps each label, icon and button object of the license form in a top-level composable lambda,
 * created once, so callers pass the same lambda instance on every recomposition. The three
 * RowScope lambdas, continueButton, scanLicenseButton and cancelButton, match the RowScope content
 * parameter of Material 3 buttons. The rest fit plain slots such as labels, icons and text.
 */
package app.customerfound

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Composable lambda singletons for the license form.
val continueButton: @Composable RowScope.() -> Unit = { ContinueButtonContent() }

val addressValidationText: @Composable () -> Unit = { AddressValidationTextContent() }

val closeIcon: @Composable () -> Unit = { CloseIconContent() }

val scanLicenseButton: @Composable RowScope.() -> Unit = { ScanLicenseButtonContent() }

/**
 * The lambdas named with Field emit only a label's text, not an input control.
 */
val firstNameField: @Composable () -> Unit = { FirstNameLabelContent() }

val lastNameField: @Composable () -> Unit = { LastNameLabelContent() }

val licenseNumberField: @Composable () -> Unit = { LicenseNumberLabelContent() }

val issueStateField: @Composable () -> Unit = { IssueStateLabelContent() }

val birthDateField: @Composable () -> Unit = { BirthDateLabelContent() }

val calendarIcon: @Composable () -> Unit = { CalendarIconContent() }

val addressField: @Composable () -> Unit = { AddressLabelContent() }

val cityField: @Composable () -> Unit = { CityLabelContent() }

val stateField: @Composable () -> Unit = { StateLabelContent() }

val zipCodeField: @Composable () -> Unit = { ZipCodeLabelContent() }

val phoneField: @Composable () -> Unit = { PhoneLabelContent() }

val typeField: @Composable () -> Unit = { TypeLabelContent() }

val emailField: @Composable () -> Unit = { EmailLabelContent() }

/**
 * These two entries emit nothing.
 */
val dividerContent: @Composable () -> Unit = { DividerContent() }

/**
 * This lambda sits between the two empty entries, so the note above covers dividerContent and
 * spacerContent, not this Cancel label.
 */
val cancelButton: @Composable RowScope.() -> Unit = { CancelButtonContent() }

val spacerContent: @Composable () -> Unit = { SpacerContent() }
