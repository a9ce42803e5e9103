/*
 * Builds the POST request that creates an account: reading `request` copies the caller's `bodyMap`
 * into a fresh `CreateAccount`, serializes it with Gson and passes the JSON to an
 * `HttpIntuneRequestBuilder` aimed at the session's `createAccountUrl`. The reply is parsed into
 * `CreateAccountTO`. The nested classes give the JSON shape of the payload. Each read of `request`
 * rebuilds the payload from `bodyMap`, so later changes to the map show up in the next request.
 */
package com.quarebex.elbevex.network.amssalesforce.createAccount

import android.app.Application
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.network.helpers.HttpRequestProvider
import com.quarebex.elbevex.network.intune.HttpIntuneRequestBuilder
import httprequest.HttpRequest
import httpresponse.JsonResponseParser

class CreateAccountProvider(
    private val application: Application,
    private val bodyMap: Map<String, Any?>
) : HttpRequestProvider {


    override val request: HttpRequest
        get() {
            // The parser is bound to `CreateAccountTO`, so the response body is read as that type
            // whatever this request sends.
            val responseHandler = JsonResponseParser(CreateAccountTO::class.java)

            // Parse the request body and create the request object
            val createAccountRequest = CreateAccount().apply {
                // Each required key is cast without a check, so a missing key or a value of
                // another type throws while the request is being built, before anything is sent.
                associateID = bodyMap["associateId"] as String
                firstName = bodyMap["firstName"] as String
                lastName = bodyMap["lastName"] as String
                customerType = bodyMap["customerType"] as String
                dob = bodyMap["dob"] as String
                // This cast is nullable, so a missing `addresses` key leaves the field null rather
                // than throwing.
                addresses = bodyMap["addresses"] as List<Address>?
                driversLicenseNumber = bodyMap["driversLicenseNumber"] as String
                driversLicenseState = bodyMap["driversLicenseState"] as String
                // `contact` is copied as it stands, so the caller decides whether it has the
                // `Contact` or the `ContactWOEmail` shape.
                contact = bodyMap["contact"]
                // A missing flag throws here; it does not fall back to the field's `false`
                // default.
                isEmailValidated = bodyMap["isEmailValidated"] as Boolean
            }

            // Serialize the request object to JSON
            val gson = GsonBuilder().serializeNulls().create()
            // Because nulls are serialized, every unset field is sent as an explicit JSON null
            // rather than being left out.
            val jsonPayload: String = gson.toJson(createAccountRequest, CreateAccount::class.java)

            // If the session index has not been loaded, the URL passed to the builder is null.
            return HttpIntuneRequestBuilder(application).postMethod()
                .url(SessionManager.mIndexTO?.createAccountUrl)
                .body(jsonPayload)
                .bodyContentType("application/json")
                .responseHandler(responseHandler)
                .defaultErrorText("MyMobileOffice")
                .build()
        }

    class CreateAccount {
        /**
         * Maps the Kotlin name `associateID` to the JSON key `associateId`, the same key that is
         * read from `bodyMap`.
         */
        @SerializedName("associateId")
        var associateID: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var customerType: String? = null
        var dob: String? = null
        var addresses: List<Address>? = null
        var driversLicenseNumber: String? = null
        var driversLicenseState: String? = null
        var contact: Any? = null
        var isEmailValidated: Boolean = false
    }

    class Address {
        var street1: String? = null
        var street2: String? = null
        var city: String? = null
        var state: String? = null
        var postalCode: String? = null
        var country: String? = null
        var standardized: String? = null
        var effectiveDate: String? = null
        var addressType: String? = null
    }

    class Contact {
        /**
         * A new `Contact` already has one blank phone entry and an empty email holder, so both
         * serialize as objects rather than null.
         */
        var phones: List<PhoneList> = listOf(PhoneList())
        var email: EmailClass = EmailClass()

        class EmailClass {
            var emailAddress: String? = null
        }
    }

    class PhoneList {
        /**
         * Blank strings rather than null, so an unset phone is sent as "" even with
         * `serializeNulls`.
         */
        var phoneNumber: String = ""
        var phoneNumberType: String = ""
    }

    class ContactWOEmail {
        var phones: List<PhoneList> = listOf(PhoneList())
    }

}
