package app.customerfound

// Composable lambda singletons for the license form, each keyed by its group hash.
val continueButton: u2.a_2 = u2.a_2(-1340486454, ContinueButtonContent, false)

val addressValidationText: u2.a_2 = u2.a_2(-141317167, AddressValidationTextContent, false)

val closeIcon: u2.a_2 = u2.a_2(322122550, CloseIconContent, false)

val scanLicenseButton: u2.a_2 = u2.a_2(-1340036509, ScanLicenseButtonContent, false)

/**
 * The field vals from here to emailField hold only the label text. The input itself is not built
 * in these objects.
 */
val firstNameField: u2.a_2 = u2.a_2(-473150494, FirstNameLabelContent, false)

val lastNameField: u2.a_2 = u2.a_2(1938883211, LastNameLabelContent, false)

val licenseNumberField: u2.a_2 = u2.a_2(1504919530, LicenseNumberLabelContent, false)

val issueStateField: u2.a_2 = u2.a_2(507434909, IssueStateLabelContent, false)

val birthDateField: u2.a_2 = u2.a_2(-475646594, BirthDateLabelContent, false)

val calendarIcon: u2.a_2 = u2.a_2(1718989184, CalendarIconContent, false)

val addressField: u2.a_2 = u2.a_2(1070955849, AddressLabelContent, false)

val cityField: u2.a_2 = u2.a_2(636992168, CityLabelContent, false)

val stateField: u2.a_2 = u2.a_2(-611349626, StateLabelContent, false)

val zipCodeField: u2.a_2 = u2.a_2(-459868889, ZipCodeLabelContent, false)

val phoneField: u2.a_2 = u2.a_2(-893832570, PhoneLabelContent, false)

val typeField: u2.a_2 = u2.a_2(-942632145, TypeLabelContent, false)

val emailField: u2.a_2 = u2.a_2(203028487, EmailLabelContent, false)

/**
 * When the bit test passes, these two entries emit nothing.
 */
val dividerContent: u2.a_2 = u2.a_2(-193302259, DividerContent, false)

val cancelButton: u2.a_2 = u2.a_2(932062446, CancelButtonContent, false)

val spacerContent: u2.a_2 = u2.a_2(866784137, SpacerContent, false)
