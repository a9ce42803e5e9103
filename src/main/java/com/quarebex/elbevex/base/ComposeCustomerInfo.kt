/*
 * Holds one customer's form fields as Compose states, works out validity and per-field error
 * messages from them, and builds the request map for account creation. Fields are filled by the
 * user, by setUpInfoWithLicense from a scanned license, or by standardizeAddress. The derived
 * states read the private isXxxValid checks, so they recompute whenever a field they touch is
 * written. Error messages stay null until showErrors is set true. Parceling keeps only isSelected,
 * isEmailValidated and showErrors, so field values and constructor flags are lost across a parcel
 * round trip.
 */
package com.quarebex.elbevex.base

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import com.quarebex.elbevex.network.amssalesforce.createAccount.CreateAccountProvider
import com.quarebex.elbevex.network.amssalesforce.createAccount.CreateAccountTO
import com.quarebex.elbevex.utils.DateUtils
import com.quarebex.elbevex.utils.NameFormatter
import com.quarebex.elbevex.utils.DateValue
import formatting.countDigits
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import scanner.ScanResult

/**
 * The constructor flags loosen or tighten the rules: dobOptional accepts an empty birth date,
 * cantBeRIMA rejects RI and MA as the address state, and emailPhoneOptional lets a valid email
 * stand in for a phone number in the error messages.
 */
class ComposeCustomerInfo(
    val emailPhoneOptional : Boolean = false,
    private val emailOptional : Boolean = false,
    private val cantBeRIMA : Boolean = false,
    private val dobOptional : Boolean = false
) :Parcelable{

    var isSelected = false
    var isEmailValidated = false

    /**
     * neverEqualPolicy makes every write count as a change, even writing the same string again, so
     * the derived states that read it are always recomputed.
     */
    var id = mutableStateOf("", neverEqualPolicy())
    var firstName = mutableStateOf("", neverEqualPolicy())
    var lastName = mutableStateOf("", neverEqualPolicy())
    var city = mutableStateOf("", neverEqualPolicy())
    var state = mutableStateOf<String?>(null, neverEqualPolicy())
    var zip = mutableStateOf("", neverEqualPolicy())
    var phoneNumber = mutableStateOf("", neverEqualPolicy())
    var driversLicense = mutableStateOf("", neverEqualPolicy())
    var stateOfIssuance = mutableStateOf<String?>(null, neverEqualPolicy())
    val dateOfBirthLong = mutableStateOf<Long?>(null, neverEqualPolicy())
    /**
     * Formats the stored millis as "MMM dd, yyyy" for display, and gives null while
     * dateOfBirthLong is null.
     */
    var dateOfBirth = derivedStateOf {
        dateOfBirthLong.value?.let {
            val dob = Calendar.getInstance()
            dob.timeInMillis = it
            val dateFormat = DateUtils.createDateFormat("MMM dd, yyyy", true)
            dob.time?.let {
                dateFormat.format(it)
            }
        }
    }
    var address = mutableStateOf("", neverEqualPolicy())
    var phoneType = mutableStateOf("", neverEqualPolicy())
    var email = mutableStateOf<String?>(null, neverEqualPolicy())
    var bookSelected = mutableStateOf<String?>(null, neverEqualPolicy())

    //Validations START
    val showPhoneNumberError = derivedStateOf {
        // Shown only once something is typed and the phone has neither 7 nor 10 digits; for
        // example, 5 digits gives true, while an empty field gives false.
        !isPhoneValid() && phoneNumber.value.isNotEmpty()
    }

    /**
     * Gates full account creation: it needs every name, address and license field, a phone number
     * with exactly 10 digits (7 is not enough here) and a non-empty phone type.
     */
    val isCreateCustomerInfoValid = derivedStateOf {
        isFirstNameValid()
                && isZipValid()
                && isLastNameOnlyValid()
                && isDriversLicenseValid()
                && isStateOfIssuanceValid()
                && isDateOfBirthValid()
                && isAddressValid()
                && isCityValid()
                && isStateValid()
                && isZipValid()
                && isPhoneOnlyValid()
                && isPhoneTypeValid()
    }

    /**
     * The prospect check drops the license and phone-type rules; once the name, address and
     * birth-date checks pass, a 10-digit phone or a valid email is enough.
     */
    val isProspectValid = derivedStateOf {

        if( isFirstNameValid()
            && isZipValid()
            && isLastNameOnlyValid()
            && isAddressValid()
            && isCityValid()
            && isStateValid()
            && isDateOfBirthValid()
            && isZipValid()) {
            isPhoneOnlyValid() || NameFormatter.isValidEmail(email.value)
        } else {
            false
        }
    }

    /**
     * Every error state below returns null while this is false, so setting it true makes all
     * current errors appear at once.
     */
    var showErrors by mutableStateOf(false, neverEqualPolicy())

    private fun isDriversLicenseValid() = driversLicense.value.isNotEmpty()

    /**
     * The value is uppercased before the lookup, so "ny" passes when "NY" is a key in stateCodes.
     */
    private fun isStateOfIssuanceValid() = !stateOfIssuance.value.isNullOrEmpty() && NameFormatter.stateCodes.containsKey((stateOfIssuance.value ?: "").uppercase())

    private fun isZipValid() = zip.value.countDigits() == 5

    private fun isPhoneTypeValid() = phoneType.value.isNotEmpty()

    private fun isPhoneOnlyValid() = phoneNumber.value.countDigits() == 10

    /**
     * An empty birth date is accepted only when dobOptional is set; otherwise age falls back to -1
     * and fails.
     */
    private fun isDateOfBirthValid(): Boolean {
        if(dobOptional && dateOfBirthLong.value == null)
            return true

        // Age is the absolute difference of calendar years only, so month and day play no part; a
        // year difference of 18 passes even if the birthday has not yet come this year.
        val age = dateOfBirthLong.value?.let {
            val now = Calendar.getInstance()
            val dob = Calendar.getInstance()
            dob.timeInMillis = it
            val curYear = now.get(Calendar.YEAR)
            val dobYear = dob.get(Calendar.YEAR)
            (abs(curYear - dobYear))
        } ?: -1
        return age in 18..129
    }

    private fun isAddressValid() = address.value.isNotEmpty()

    private fun isCityValid() = city.value.isNotEmpty()

    /**
     * Elvis binds tighter than &&, so the state must be non-empty, its uppercase form must be a
     * key in stateCodes, and, when cantBeRIMA is set, it must not be RI or MA in any letter case.
     */
    private fun isStateValid() = !state.value.isNullOrEmpty()
            && state.value?.uppercase()?.let {
        NameFormatter.stateCodes.containsKey(it)
    } ?: false
            && (!cantBeRIMA || (!state.value.equals("RI", true)
            && !state.value.equals("MA", true)))

    private fun isFirstNameValid() = firstName.value.isNotEmpty()

    private fun isLastNameOnlyValid() = lastName.value.isNotEmpty()

    private fun isLastNameValid() = lastName.value.isNotEmpty()
    //Validations END

    val firstNameError = derivedStateOf {
        if(showErrors && !isFirstNameValid()) {
            ERROR_FIRST_NAME
        } else
            null
    }

    val lastNameOnlyError = derivedStateOf {
        if(showErrors && !isLastNameValid()) {
            ERROR_LAST_NAME
        } else
            null
    }

    val driversLicenseError = derivedStateOf {
        if(showErrors && !isDriversLicenseValid()) {
            ERROR_DRIVERS_LICENSE
        } else
            null
    }

    val stateOfIssuanceError = derivedStateOf {
        if(showErrors && !isStateOfIssuanceValid()) {
            ERROR_STATE_OF_ISSUANCE
        } else
            null
    }

    val dateOfBirthError = derivedStateOf {
        if(showErrors && !isDateOfBirthValid()) {
            ERROR_DATE_OF_BIRTH
        } else
            null
    }

    val addressError = derivedStateOf {
        if(showErrors && !isAddressValid()) {
            ERROR_ADDRESS
        } else
            null
    }

    val cityError = derivedStateOf {
        if(showErrors && !isCityValid()) {
            ERROR_CITY
        } else
            null
    }

    val stateError = derivedStateOf {
        if(showErrors && !isStateValid()) {
            ERROR_STATE
        } else
            null
    }

    val zipError = derivedStateOf {
        if(showErrors && !isZipValid())
            ERROR_ZIP
        else
            null
    }

    /**
     * With emailPhoneOptional set, a valid email hides this error and the message asks for either
     * field; without it, any phone whose digit count is not 10 shows ERROR_PHONE.
     */
    val phoneNumberErrorString = derivedStateOf {
        if(showErrors && phoneNumber.value.countDigits() != 10 && (!NameFormatter.isValidEmail(email.value) || !emailPhoneOptional)) {
            if(emailPhoneOptional)
                ERROR_EMAIL_PHONE_OP
            else
                ERROR_PHONE
        }
        else
            null
    }

    /**
     * This checks membership in NameFormatter.phoneTypes, which is stricter than the non-empty
     * isPhoneTypeValid used by isCreateCustomerInfoValid.
     */
    val phoneTypeErrorString = derivedStateOf {
        if(showErrors && phoneType.value !in NameFormatter.phoneTypes)
            ERROR_PHONE_TYPE
        else
            null
    }

    /**
     * Mirrors phoneNumberErrorString: with emailPhoneOptional set, a 10-digit phone hides this
     * error.
     */
    val emailError = derivedStateOf {
        if(showErrors && !NameFormatter.isValidEmail(email.value) && (phoneNumber.value.countDigits() != 10 || !emailPhoneOptional)) {
            if(emailPhoneOptional)
                ERROR_EMAIL_PHONE_OP
            else
                ERROR_EMAIL
        }
        else
            null
    }

    /**
     * Missing scan parts become empty strings before formatting, and the license's state fills
     * both the address state and stateOfIssuance.
     */
    fun setUpInfoWithLicense(driverLicense: ScanResult.LicenseScanResult) {
        this.firstName.value = NameFormatter.formatText(driverLicense.firstName ?: "")
        this.lastName.value = NameFormatter.formatText(driverLicense.lastName ?: "")
        this.driversLicense.value = NameFormatter.formatText(driverLicense.driversLicense ?: "")
        this.address.value = NameFormatter.formatText(driverLicense.address ?: "")
        this.city.value = NameFormatter.formatText(driverLicense.city ?: "")
        this.state.value = NameFormatter.formatText(driverLicense.state ?: "")
        // Only the first five characters are kept, so a nine-digit ZIP with a dash is cut down to
        // its five-digit prefix.
        this.zip.value = driverLicense.zip?.take(5) ?: ""
        this.stateOfIssuance.value = NameFormatter.formatText(driverLicense.state ?: "")
        // The birth date is parsed with the month-day-year pattern DL_DB_FORMAT; if parsing
        // throws, the exception is swallowed and dateOfBirthLong keeps its previous value.
        try{
            val inputFormat = DateTimeFormatter.ofPattern(DL_DB_FORMAT, Locale.ENGLISH)
            val dob = String.format(driverLicense.dateOfBirthFormat ?: "", inputFormat)
            this.dateOfBirthLong.value = SimpleDateFormat(DL_DB_FORMAT,Locale.US).parse(dob)?.time
        }catch (e : Exception){ }
    }

    /**
     * Accepts 7 or 10 digits; both isCreateCustomerInfoValid and isProspectValid require exactly
     * 10 instead.
     */
    fun isPhoneValid() = phoneNumber.value.countDigits().let { it == 7 || it == 10 }

    /**
     * A search needs only a last name or a usable phone number.
     */
    fun isSearchValid() = isLastNameValid() || isPhoneValid()

    /**
     * Reports a phone error only while showErrors is true and both the phone and the last name
     * fail, because a last name alone is enough to search.
     */
    fun getPhoneNumberError(): String? {
        return if(!isPhoneValid() && showErrors) {
            if(!isLastNameValid() && showErrors)
                ERROR_PHONE
            else
                null
        } else {
            null
        }
    }

    /**
     * Each field keeps its current value when the standardization, or that part of it, is null;
     * only the first street line is used.
     */
    fun standardizeAddress(standardization: CreateAccountTO.PayloadTO.AddressStandardization?) {
        address.value = standardization?.streets?.firstOrNull() ?: address.value
        city.value = standardization?.city ?: city.value
        state.value = standardization?.stateProvince ?: state.value
        zip.value = standardization?.postalCode ?: zip.value
    }

    /**
     * Reads the three flag bytes in the order writeToParcel writes them; the constructor flags go
     * back to false and all fields start empty.
     */
    constructor(parcel: Parcel) : this() {
        isSelected = parcel.readByte() != 0.toByte()
        isEmailValidated = parcel.readByte() != 0.toByte()
        showErrors = parcel.readByte() != 0.toByte()
    }

    /**
     * effectiveDate is built as year-month-day, with month and day below 10 padded to two digits,
     * so 3 becomes "03".
     */
    private fun createAddresses(standardized: String?): CreateAccountProvider.Address {
        val currentDate = DateValue(Calendar.getInstance().time)
        return CreateAccountProvider.Address().apply {
            addressType = "Mailing"
            street1 = this@ComposeCustomerInfo.address.value
            city = this@ComposeCustomerInfo.city.value
            state = this@ComposeCustomerInfo.state.value
            postalCode = zip.value
            country = "US"
            this.standardized = standardized
            effectiveDate = "${currentDate.year()}-${currentDate.month().let{if(it < 10) "0$it" else "$it"}}-${currentDate.day().let{if(it < 10) "0$it" else "$it"}}"
        }
    }

    fun createCustomerAccountCreationBody(associateId: String, standardized: String? = null) : Map<String, Any?>{
        val addresses = createAddresses(standardized)
        val phoneList = CreateAccountProvider.PhoneList().apply{
            phoneNumberType = phoneType.value
            // Strips parentheses, spaces and hyphens, so "(555) 123-4567" is sent as "5551234567".
            phoneNumber = this@ComposeCustomerInfo.phoneNumber.value.replace("[() -]".toRegex(), "")
        }
        // A non-empty email selects the Contact type that carries it; a null or empty email falls
        // back to ContactWOEmail with only the phone list.
        val contact = if(email.value?.isNotEmpty() == true) CreateAccountProvider.Contact().apply {
            email = CreateAccountProvider.Contact.EmailClass().apply{
                emailAddress = this@ComposeCustomerInfo.email.value
            }
            phones = listOf(phoneList)
        } else
            CreateAccountProvider.ContactWOEmail().apply {
                phones = listOf(phoneList)
            }

        // driversLicenseState is the value stored in stateCodes under the uppercased issuing
        // state, and it is null when there is no matching key.
        val holderMap = mutableMapOf(
            "associateId" to associateId,
            "firstName" to firstName.value,
            "lastName" to lastName.value,
            "customerType" to "Individual", //Hard coded
            "addresses" to listOf(addresses),
            "contact" to contact,
            "driversLicenseNumber" to driversLicense.value,
            "driversLicenseState" to NameFormatter.stateCodes[stateOfIssuance.value?.uppercase()],
            "isEmailValidated" to isEmailValidated
        )
        // The Calendar serves only as a converter; the "dob" key is added only when a birth date
        // exists, so the map has no "dob" entry otherwise.
        Calendar.getInstance().apply {

            dateOfBirthLong.value?.let {
                this.timeInMillis = it
                val dateFormat = DateUtils.createDateFormat("yyyy-MM-dd", false)
                holderMap["dob"] = this.time?.let { time -> dateFormat.format(time) }
            }
        }

        return holderMap
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The bytes must stay in the same order the Parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeByte(if (isEmailValidated) 1 else 0)
        parcel.writeByte(if (showErrors) 1 else 0)
    }

    /**
     * The companion is both the Parcelable creator and the holder of the error messages and the
     * license date pattern.
     */
    companion object CREATOR : Parcelable.Creator<ComposeCustomerInfo> {

        const val ERROR_FIRST_NAME = "First name is required"
        const val ERROR_LAST_NAME = "Last name is required"
        const val ERROR_PHONE = "Enter a valid phone number"
        const val ERROR_DRIVERS_LICENSE = "Enter a valid driver's license"
        const val ERROR_STATE_OF_ISSUANCE = "Enter a valid state of issuance"
        const val ERROR_DATE_OF_BIRTH = "A valid date of birth is required"
        const val ERROR_ADDRESS = "Street address is required"
        const val ERROR_CITY = "City is required"
        const val ERROR_STATE = "Valid state is required"
        const val ERROR_ZIP = "Valid ZIP Code is required"
        const val ERROR_PHONE_TYPE = "Enter a valid phone type"
        const val ERROR_EMAIL = "Enter a valid Email"
        const val ERROR_EMAIL_PHONE_OP = "Phone number or email is required"

        const val DL_DB_FORMAT = "MMddyyyy"

        override fun createFromParcel(parcel: Parcel): ComposeCustomerInfo {
            return ComposeCustomerInfo(parcel)
        }

        override fun newArray(size: Int): Array<ComposeCustomerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
