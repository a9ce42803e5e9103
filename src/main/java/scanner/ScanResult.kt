package scanner

/** What a scan of a document gives. */
sealed class ScanResult {

    /** The fields read off a driver's license; a field the license doesn't carry is null. */
    data class LicenseScanResult(
        val firstName: String? = null,
        val lastName: String? = null,
        val driversLicense: String? = null,
        val address: String? = null,
        val city: String? = null,
        val state: String? = null,
        val zip: String? = null,
        val dateOfBirthFormat: String? = null,
    ) : ScanResult()
}
