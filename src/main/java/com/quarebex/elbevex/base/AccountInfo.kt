/*
 * Holds the editable contact fields of a customer account as Compose state, filled from a customer
 * detail record, and derives validation results, per-field error messages and a changed flag from
 * them. setUpAccountInfo writes each field and a matching original copy, so that edits can later
 * be compared against what was loaded. The derived states recompute as the UI writes new values
 * into the mutable states. emailRequired and the originals are plain properties that only
 * setUpAccountInfo sets, so it should run before the derived states are read.
 */
package com.quarebex.elbevex.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import com.quarebex.elbevex.network.amscustomer.account.AccountDetailTO
import com.quarebex.elbevex.utils.NameFormatter
import formatting.countDigits
import androidx.compose.runtime.structuralEqualityPolicy

class AccountInfo {
    companion object {
        /**
         * These messages are what the error states below return; a null error means the field has
         * nothing to report.
         */
        const val ERROR_PHONE = "Customer must have at least one phone number"
        const val ERROR_INVALID_PHONE = "Must be a valid phone number"
        const val ERROR_INVALID_PHONE_EXT = "Cant have an extension without a work phone number"
        const val ERROR_INVALID_PHONE_EXT_LENGTH = "Extension must be 3-6 digits"
        const val ERROR_EMAIL = "Enter a valid email"
        const val ERROR_UNDELIVERABLE = "Undeliverable"
    }

    // Edit account fields
    var homePhoneNumber = mutableStateOf<String?>(null, structuralEqualityPolicy())
    var workPhoneNumber = mutableStateOf<String?>(null, structuralEqualityPolicy())
    var workPhoneNumberExt = mutableStateOf<String?>(null, structuralEqualityPolicy())
    var mobilePhoneNumber = mutableStateOf<String?>(null, structuralEqualityPolicy())
    var faxPhoneNumber = mutableStateOf<String?>(null, structuralEqualityPolicy())
    var tddPhoneNumber = mutableStateOf<String?>(null, structuralEqualityPolicy())
    var email = mutableStateOf<String?>(null, structuralEqualityPolicy())
    /**
     * For individual accounts this holds the marital status, and for other accounts the
     * organization type.
     */
    var spinnerItem = mutableStateOf<String?>(null, structuralEqualityPolicy())
    var employer = mutableStateOf<String?>(null, structuralEqualityPolicy())

    // These hold the original values of the fields, used to detect changes
    var ogWorkExt: String? = null
    var ogWork: String? = null
    var ogMobile: String? = null
    var ogHome: String? = null
    var ogFax: String? = null
    var ogTdd: String? = null
    var ogEmail: String? = null
    var ogSpinnerItem: String? = null
    var ogEmployer: String? = null

    // When set, an invalid email is reported as undeliverable
    var emailHasAlreadyBeenValidated = false

    var clientId: String? = null

    /**
     * Set only by setUpAccountInfo: an account that arrived with an email must keep a valid one,
     * while one without an email may stay without.
     */
    var emailRequired = false

    // An extension must be blank, or 3-6 characters long when a work number is present
    private val isExtValid: Boolean
        get() = if (!workPhoneNumber.value.isNullOrEmpty()) {
            (workPhoneNumberExt.value?.length ?: 0) in (6 downTo 3) || workPhoneNumberExt.value.isNullOrBlank()
        } else {
            // With no work number, any non-blank extension is invalid. With one, a blank extension
            // or a length of 3 to 6 passes, since the range 6 downTo 3 holds 6, 5, 4 and 3. So
            // "12" fails and "1234" passes. Length counts characters, not digits.
            workPhoneNumberExt.value.isNullOrBlank()
        }

    /**
     * Requires at least one phone number, valid formats on all five phones and a valid email when
     * required. The extension rule is reported only through workExtError and is not part of this
     * result.
     */
    fun isCustomerValid(): Boolean {
         return arePhoneNumbersValid.value && isEmailValid.value && noErrors.value
    }

    fun setUpAccountInfo(accountDetails: AccountDetailTO.PayloadTO.CustomerDetailListTO) {
        // The requirement is decided from the incoming data, so it stays as loaded even after the
        // user clears the field.
        emailRequired = !accountDetails.emailAddress.isNullOrEmpty()

        // Phones whose usage matches none of the five labels are ignored. If two entries share a
        // usage, the later one overwrites the earlier one.
        accountDetails.customerTelephoneModel?.forEach { phone ->
            val normalizedPhone = NameFormatter.normalizePhone(phone.number ?: "")

            when(phone.usage) {
                "Home" -> {
                    // Each number keeps only its digits after normalizing, and the same value goes
                    // into the original copy, so fieldsHaveBeenChanged starts out false.
                    homePhoneNumber.value = normalizedPhone?.filter { it.isDigit() }
                    ogHome = normalizedPhone?.filter { it.isDigit() }
                }
                "Work" -> {
                    workPhoneNumber.value = normalizedPhone?.filter { it.isDigit() }
                    ogWork = normalizedPhone?.filter { it.isDigit() }
                    // A missing extension becomes "" here. If no Work entry exists, the extension
                    // and its original stay null instead.
                    workPhoneNumberExt.value = phone.extension ?: ""
                    ogWorkExt = phone.extension ?: ""
                }
                "Mobile" -> {
                    mobilePhoneNumber.value = normalizedPhone?.filter { it.isDigit() }
                    ogMobile = normalizedPhone?.filter { it.isDigit() }
                }
                "Fax" -> {
                    faxPhoneNumber.value = normalizedPhone?.filter { it.isDigit() }
                    ogFax = normalizedPhone?.filter { it.isDigit() }
                }
                "TDD" -> {
                    tddPhoneNumber.value = normalizedPhone?.filter { it.isDigit() }
                    ogTdd = normalizedPhone?.filter { it.isDigit() }
                }
            }
        }

        // Account type "I" takes the marital status, or "None" when it is absent. Any other type
        // takes the organization type, which may be null.
        spinnerItem.value = if (accountDetails.accountType == "I")
            accountDetails.maritalStatus ?: "None"
        else
            accountDetails.organizationType
        ogSpinnerItem = if (accountDetails.accountType == "I")
            accountDetails.maritalStatus ?: "None"
        else
            accountDetails.organizationType

        employer.value = accountDetails.employerName
        ogEmployer = accountDetails.employerName

        // The email is normalized the same way for the live value and the original, so an unedited
        // email compares as equal.
        email.value = NameFormatter.normalizeEmail(accountDetails.emailAddress)
        ogEmail = NameFormatter.normalizeEmail(accountDetails.emailAddress)

        clientId = accountDetails.clientID
    }


    /**
     * A phone passes with exactly 10 digits or with none, so "5551234567" passes and "555123"
     * fails. An empty field is not an error here because the at-least-one rule is checked
     * separately in arePhoneNumbersValid.
     */
    private fun isPhoneNumberValid(phone: MutableState<String?>): Boolean {
        return (phone.value.countDigits() == 10 || phone.value.countDigits() == 0)
    }

    private var isMobileValid = derivedStateOf {
        isPhoneNumberValid(mobilePhoneNumber)
    }

    private var isFaxValid = derivedStateOf {
        isPhoneNumberValid(faxPhoneNumber)
    }

    private var isHomeValid = derivedStateOf {
        isPhoneNumberValid(homePhoneNumber)
    }

    private var isTDDValid = derivedStateOf {
        isPhoneNumberValid(tddPhoneNumber)
    }

    private var isWorkValid = derivedStateOf {
        isPhoneNumberValid(workPhoneNumber)
    }

    /**
     * When email is not required, every value counts as valid, including an empty or malformed
     * one.
     */
    private var isEmailValid = derivedStateOf {
        if (emailRequired)  {
            NameFormatter.isValidEmail(email.value ?: "")
        } else {
            true
        }
    }

    /**
     * True as soon as any one of the five numbers is non-empty, whatever its format.
     */
    private val arePhoneNumbersValid = derivedStateOf {
        !(workPhoneNumber.value.isNullOrEmpty()
            && mobilePhoneNumber.value.isNullOrEmpty()
            && homePhoneNumber.value.isNullOrEmpty()
            && tddPhoneNumber.value.isNullOrEmpty()
            && faxPhoneNumber.value.isNullOrEmpty())
    }

    private val noErrors = derivedStateOf {
           isMobileValid.value
            && isFaxValid.value
            && isHomeValid.value
            && isTDDValid.value
            && isWorkValid.value
            && isEmailValid.value
    }

    /**
     * True when any field differs from the value stored by setUpAccountInfo, so editing a field
     * back to its original value clears the flag.
     */
    val fieldsHaveBeenChanged = derivedStateOf {
            (ogEmail != email.value)
            || (ogEmployer != employer.value)
            || (ogFax != faxPhoneNumber.value)
            || (ogHome != homePhoneNumber.value)
            || (ogTdd != tddPhoneNumber.value)
            || (ogWork != workPhoneNumber.value)
            || (ogMobile != mobilePhoneNumber.value)
            || (ogWorkExt != workPhoneNumberExt.value)
            || (ogSpinnerItem != spinnerItem.value)
    }

    var isIndividual = true

    /**
     * When all phones are empty, each of the five phone fields shows the same missing-phone
     * message. Otherwise a field shows the format message only when it is non-empty and fails the
     * 10-digit check.
     */
    val homePhoneError = derivedStateOf {
        when {
            !arePhoneNumbersValid.value -> ERROR_PHONE
            !homePhoneNumber.value.isNullOrEmpty() && !isHomeValid.value -> ERROR_INVALID_PHONE
            else -> null
        }
    }

    val workPhoneError = derivedStateOf {
        when {
            !arePhoneNumbersValid.value -> ERROR_PHONE
            !workPhoneNumber.value.isNullOrEmpty() && !isWorkValid.value -> ERROR_INVALID_PHONE
            else -> null
        }
    }

    val mobilePhoneError = derivedStateOf {
        when {
            !arePhoneNumbersValid.value -> ERROR_PHONE
            !mobilePhoneNumber.value.isNullOrEmpty() && !isMobileValid.value -> ERROR_INVALID_PHONE
            else -> null
        }
    }

    val tddPhoneError = derivedStateOf {
        when {
            !arePhoneNumbersValid.value -> ERROR_PHONE
            !tddPhoneNumber.value.isNullOrEmpty() && !isTDDValid.value -> ERROR_INVALID_PHONE
            else -> null
        }
    }

    val faxPhoneError = derivedStateOf {
        when {
            !arePhoneNumbersValid.value -> ERROR_PHONE
            !faxPhoneNumber.value.isNullOrEmpty() && !isFaxValid.value -> ERROR_INVALID_PHONE
            else -> null
        }
    }

    val workExtError = derivedStateOf {
        when {
            // An empty extension never reports an error. A non-empty one is checked against both
            // the work number and the extension length.
            !workPhoneNumberExt.value.isNullOrEmpty() && (!isWorkValid.value || !isExtValid) -> {
                // Work empty with extension "12" gives the no-work-number message. Work
                // "5551234567" with extension "12" fails isExtValid and gives the length message.
                if (workPhoneNumber.value.isNullOrEmpty() && !workPhoneNumberExt.value.isNullOrBlank()) {
                    ERROR_INVALID_PHONE_EXT
                } else {
                    ERROR_INVALID_PHONE_EXT_LENGTH
                }
            }
            else -> null
        }
    }

    val emailError = derivedStateOf {
        when {
            // The emailHasAlreadyBeenValidated flag decides which message appears: the
            // undeliverable message once it is set, and the generic prompt before that.
            !isEmailValid.value && (emailRequired || !email.value.isNullOrEmpty()) -> if (emailHasAlreadyBeenValidated) ERROR_UNDELIVERABLE else ERROR_EMAIL
            else -> null
        }
    }
}
