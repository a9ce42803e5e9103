package com.quarebex.elbevex.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.util.Patterns
import app.model.BookOfBusinessItem
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.data.SharedPrefHelper
import com.quarebex.elbevex.network.amsclaims.ClaimsOfficeHours
import com.quarebex.elbevex.network.amsclaims.repair.ClaimsRepairTO
import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
import com.quarebex.elbevex.network.amscustomer.index.OfficeAssociates
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The app's text formatting (names, dates, phones, amounts, addresses), the signed-in agent's
 * book-of-business details, the US state tables, and the intents that leave the app (browser,
 * dialer, mail, clipboard).
 */
object NameFormatter {

    private const val NOT_APPLICABLE = "Not applicable"

    /** Display form of every date. */
    private const val DISPLAY_DATE = "MM/dd/yyyy"

    private var prefs: SharedPrefHelper? = null

    enum class UpdateStatus { N_A, AVAILABLE, DOWNLOADING, DOWNLOADED, INSTALLED, FAILED }

    /** When the external browser was last opened from the More screen, in milliseconds. */
    var cache: Long = 0L
        private set

    val headers: Map<String, String> = mapOf("Accept" to "application/json")

    val phoneTypes: List<String> = listOf("Home", "Mobile", "Work")

    /** Product letters of the quote URLs. */
    val productMap: Map<String, String> = mapOf("A" to "Auto", "L" to "Life")

    /** Postal code to state name, for the 50 states and DC. */
    val stateCodes: Map<String, String> = linkedMapOf(
        "AL" to "Alabama", "AK" to "Alaska", "AZ" to "Arizona", "AR" to "Arkansas", "CA" to "California",
        "CO" to "Colorado", "CT" to "Connecticut", "DE" to "Delaware", "DC" to "District of Columbia",
        "FL" to "Florida", "GA" to "Georgia", "HI" to "Hawaii", "ID" to "Idaho", "IL" to "Illinois",
        "IN" to "Indiana", "IA" to "Iowa", "KS" to "Kansas", "KY" to "Kentucky", "LA" to "Louisiana",
        "ME" to "Maine", "MD" to "Maryland", "MA" to "Massachusetts", "MI" to "Michigan", "MN" to "Minnesota",
        "MS" to "Mississippi", "MO" to "Missouri", "MT" to "Montana", "NE" to "Nebraska", "NV" to "Nevada",
        "NH" to "New Hampshire", "NJ" to "New Jersey", "NM" to "New Mexico", "NY" to "New York",
        "NC" to "North Carolina", "ND" to "North Dakota", "OH" to "Ohio", "OK" to "Oklahoma", "OR" to "Oregon",
        "PA" to "Pennsylvania", "RI" to "Rhode Island", "SC" to "South Carolina", "SD" to "South Dakota",
        "TN" to "Tennessee", "TX" to "Texas", "UT" to "Utah", "VT" to "Vermont", "VA" to "Virginia",
        "WA" to "Washington", "WV" to "West Virginia", "WI" to "Wisconsin", "WY" to "Wyoming"
    )

    val stateBookNames: Map<String, String>
        get() = stateCodes

    val keyValueMap: Map<String, String>
        get() = stateCodes

    /**
     * A state's own code (the part of a servicing agent's agentStateCode before the '-') to its
     * postal code, as the index's servicing agents give them.
     */
    val postalStateCodes: Map<String, String>
        get() = SessionManager.mIndexTO?.servicingAgents.orEmpty()
            .filter { it.agentStateCode.contains('-') }
            .associate { it.agentStateCode.substringBefore('-') to it.postalStateCode }

    // ---- names and text

    /** Capitalizes each word ("LEE, ANN-MARIE" gives "Lee, Ann-Marie"); null gives "". */
    fun formatName(name: String?): String {
        if (name.isNullOrBlank()) return ""
        val lower = name.trim().lowercase(Locale.US)
        val out = StringBuilder(lower.length)
        var startOfWord = true
        for (c in lower) {
            out.append(if (startOfWord) c.titlecaseChar() else c)
            startOfWord = c == ' ' || c == '-' || c == '\'' || c == '.' || c == '/'
        }
        return out.toString()
    }

    /** "First M Last Suffix", each part capitalized and missing parts left out. */
    fun formatName(firstName: String?, middleInitial: String?, lastName: String?, suffix: String?): String =
        listOf(firstName, middleInitial, lastName, suffix)
            .filter { !it.isNullOrBlank() }
            .joinToString(" ") { formatName(it) }

    fun format(firstName: String?, middleInitial: String?, lastName: String?, suffix: String?): String =
        formatName(firstName, middleInitial, lastName, suffix)

    fun formatFullName(firstName: String?, middleName: String? = null, lastName: String?, suffix: String? = null): String =
        formatName(firstName, middleName, lastName, suffix)

    fun formatLastName(lastName: String?): String = formatName(lastName)

    fun formatText(text: String?): String = formatName(text)

    fun formatOrEmpty(text: String?): String = formatName(text)

    fun formatLabel(text: String): String = formatName(text)

    fun formatDescription(text: String): String = formatName(text)

    fun formatLob(lob: String): String = formatName(lob)

    fun formatPolicyName(name: String): String = formatName(name)

    fun formatPolicyType(type: String?): String = formatName(type)

    fun formatCity(city: String): String = city.trim()

    /** One "part, " of an address; a part built from a missing value ("null, ") gives "". */
    fun formatAddressPart(part: String): String =
        if (part.startsWith("null")) "" else formatName(part) + if (part.endsWith(" ")) " " else ""

    @JvmName("extFormatName")
    fun String?.formatName(): String = NameFormatter.formatName(this)

    @JvmName("extFormatText")
    fun String?.formatText(): String = NameFormatter.formatText(this)

    @JvmName("extBuildName")
    fun String?.buildName(): String = NameFormatter.formatName(this)

    @JvmName("extFormatDate")
    fun String?.formatDate(): String = NameFormatter.formatDate(this)

    fun currentUserName(): String = formatName(SessionManager.mIndexTO?.userFirstName)

    // ---- dates

    fun formatter(): DateFormat = SimpleDateFormat(DISPLAY_DATE, Locale.US)

    fun dateFormat(): DateFormat = SimpleDateFormat(DISPLAY_DATE, Locale.US)

    /** A date that starts "yyyy-MM-dd" (a plain date or an ISO time stamp) as MM/dd/yyyy. */
    fun formatDate(date: String?): String = formatTimestamp(date) ?: NOT_APPLICABLE

    fun formatTimestamp(timestamp: String?): String? {
        if (timestamp == null || timestamp.length < 10) return null
        val parser = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }
        return try {
            parser.parse(timestamp.substring(0, 10))?.let { formatter().format(it) }
        } catch (e: java.text.ParseException) {
            null
        }
    }

    // ---- phones, e-mail, amounts, addresses

    private fun digits(text: String): String = text.filter { it.isDigit() }

    fun normalizePhone(phone: String): String = digits(phone)

    fun normalizeEmail(email: String?): String = email.orEmpty().trim().lowercase(Locale.US)

    /** Ten digits (or eleven with a leading 1) as "(123) 456-7890"; anything else gives null. */
    fun formatPhone(phone: String?): String? {
        val d = digits(phone.orEmpty()).let { if (it.length == 11 && it.startsWith("1")) it.substring(1) else it }
        if (d.length != 10) return null
        return "(${d.substring(0, 3)}) ${d.substring(3, 6)}-${d.substring(6)}"
    }

    fun formatPhone(number: String, extension: String): String {
        val phone = formatPhone(number) ?: number
        return if (extension.isBlank()) phone else "$phone ext. $extension"
    }

    fun formatPhoneNumber(phone: String?, fallback: String? = null): String? = formatPhone(phone) ?: fallback

    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /** Whether the login screen accepts the text as an e-mail to sign in with. */
    fun isDemo(email: String): Boolean = isValidEmail(email)

    /** "1,234.50" for 1234.5, without a currency sign: the bill screens put the "$" before it. */
    fun formatAmount(amount: Double?): String =
        if (amount == null) NOT_APPLICABLE else String.format(Locale.US, "%,.2f", amount)

    /** A formatted amount without a zero cents part: "$1,200.00" gives "$1,200". */
    fun formatAmount(amount: String): String = amount.removeSuffix(".00")

    fun formatCurrency(amount: String?): String = formatAmount(amount?.toDoubleOrNull())

    /** "12.0" gives "12"; other decimals are kept. */
    fun clearZeroDecimalPart(number: String): String =
        if (number.contains('.') && number.substringAfter('.').all { it == '0' }) number.substringBefore('.') else number

    /** Nine digits as "12345-6789"; any other zip as given. */
    fun formatZipCode(zipCode: String): String =
        if (zipCode.length == 9 && zipCode.all { it.isDigit() }) "${zipCode.substring(0, 5)}-${zipCode.substring(5)}" else zipCode

    /** "Line, City, ST 12345"; no address, or one without any part, gives null. */
    fun formatAddress(address: ClaimsRepairTO.PayloadTO.Address?): String? {
        if (address == null) return null
        val cityState = listOfNotNull(address.city?.let { formatName(it) }, address.state).joinToString(", ")
        val parts = listOf(formatName(address.line), "$cityState ${address.postalCode.orEmpty()}".trim())
            .filter { it.isNotBlank() }
        return if (parts.isEmpty()) null else parts.joinToString(", ")
    }

    fun formatOfficeHours(officeHours: List<ClaimsOfficeHours>): String = officeHours.formatOfficeHours()

    fun isDarkMode(resources: Resources): Boolean =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    // ---- the signed-in agent and the selected book of business

    /**
     * What the screens and requests need to know about the signed-in agent, taken from the index
     * and the book of business selected on the dashboard.
     */
    class AgentInfo(book: BookOfBusinessItem?) {
        /** The selected agent's associate id, else the signed-in user's own. */
        val associateId: String = book?.associateId ?: SessionManager.mIndexTO?.userAssociateId.orEmpty()
        val agentAssociateId: String get() = associateId
        val userId: String = SessionManager.mIndexTO?.userAssociateId.orEmpty()
        val isAgent: Boolean = SessionManager.mIndexTO?.isSupportUser != true
        val agentCode: String = book?.id.orEmpty()
        val agentId: String get() = agentCode
        val code: String get() = agentCode
        val cacheKey: String get() = agentCode
        val currentLob: String get() = agentCode
        val agentCacTag: String = book?.agentStateCode.orEmpty()
        /** The book's postal states, comma separated ("IL, WI"). */
        val postalState: String = book?.postalStates?.joinToString(", ").orEmpty()
        val bookOfBusinessInitials: String get() = postalState
        val state: String get() = postalState
        val states: String get() = postalState
        val postalList: String get() = postalState
        val isRandomState: Boolean get() = postalState.contains(",")
        val stateCodes: List<String> = book?.stateCodes.orEmpty()
        val associateIds: Map<String, String> = book?.bookOfBusinessAssociateIds.orEmpty()
        val bookOfBusinessAssociateIdMap: Map<String, String> get() = associateIds
        val officeAssociates: List<OfficeAssociates>? = book?.officeAssociates
        /** The session's credential, the user's associate id; empty until the index has loaded. */
        val accessToken: String get() = userId
    }

    /** Keeps the preferences that the helpers given no preferences read the selection from. */
    fun initialize(sharedPrefs: SharedPrefHelper) {
        prefs = sharedPrefs
    }

    /** The book at this office location; -1 (none saved) or one past the list is the first one. */
    fun parseOfficeLocation(officeLocation: Int): AgentInfo =
        AgentInfo(
            SessionManager.bookOfBusinessList.getOrNull(officeLocation)
                ?: SessionManager.bookOfBusinessList.firstOrNull()
        )

    fun getAgentInfo(sharedPrefs: SharedPrefHelper): AgentInfo {
        prefs = sharedPrefs
        return parseOfficeLocation(sharedPrefs.officeLocation)
    }

    fun getAgentInfo(context: Context): AgentInfo = getAgentInfo(prefs ?: SharedPrefHelper(context.applicationContext))

    fun getBookOfBusiness(sharedPrefs: SharedPrefHelper): AgentInfo = getAgentInfo(sharedPrefs)
    fun getBookOfBusiness(context: Context): AgentInfo = getAgentInfo(context)
    fun loadBookOfBusiness(sharedPrefs: SharedPrefHelper): AgentInfo = getAgentInfo(sharedPrefs)
    fun bookOfBusiness(sharedPrefs: SharedPrefHelper): AgentInfo = getAgentInfo(sharedPrefs)
    fun getSelectedBookOfBusiness(sharedPrefs: SharedPrefHelper): AgentInfo = getAgentInfo(sharedPrefs)
    fun fromPrefs(sharedPrefs: SharedPrefHelper): AgentInfo = getAgentInfo(sharedPrefs)
    fun forPostalState(sharedPrefs: SharedPrefHelper): AgentInfo = getAgentInfo(sharedPrefs)
    fun getAgentProfile(sharedPrefs: SharedPrefHelper): AgentInfo = getAgentInfo(sharedPrefs)
    /** The signed-in user, whom the case and task owner checks compare: no book, so the user's own associate id. */
    fun currentUser(sharedPrefs: SharedPrefHelper): AgentInfo = AgentInfo(null)
    fun getUserBook(sharedPrefs: SharedPrefHelper): AgentInfo = getAgentInfo(sharedPrefs)
    fun getAgent(sharedPrefs: SharedPrefHelper): AgentInfo = getAgentInfo(sharedPrefs)
    fun getCredentials(sharedPrefs: SharedPrefHelper): AgentInfo = getAgentInfo(sharedPrefs)
    fun forApplication(context: Context): AgentInfo = getAgentInfo(context)
    fun forContext(context: Context): AgentInfo = getAgentInfo(context)
    fun from(context: Context): AgentInfo = getAgentInfo(context)
    fun getAssociate(context: Context): AgentInfo = getAgentInfo(context)
    fun getSettings(context: Context): AgentInfo = getAgentInfo(context)
    fun sessionInfo(context: Context): AgentInfo = getAgentInfo(context)
    fun userInfo(context: Context): AgentInfo = getAgentInfo(context)
    fun getUserInfo(context: Context): AgentInfo = getAgentInfo(context)
    fun getUserProfile(context: Context): AgentInfo = getAgentInfo(context)
    fun getStateDetails(context: Context): AgentInfo = getAgentInfo(context)
    fun getOfficeIndex(context: Context): AgentInfo = getAgentInfo(context)

    /** The postal codes of the selected book, for a choice of state. */
    fun getStates(context: Context): List<String> =
        getAgentInfo(context).postalState.split(", ").filter { it.isNotEmpty() }

    fun stateList(context: Context): List<String> = getStates(context)

    /** The signed-in account's user name (its e-mail), or "" before any sign-in. */
    fun getEmailLocalName(context: Context): String =
        SharedPrefHelper(context.applicationContext).getCurrentAccount()?.upn.orEmpty()

    /** The identity the Intune app configuration is asked for: the signed-in account's. */
    fun getIdentity(context: Context): String = getEmailLocalName(context)

    /**
     * Rebuilds the books of business from the index: one per agent code, in the order the
     * servicing agents come, with one state per agent entry.
     */
    fun updateIndexPayload(payload: IndexResponseTO.PayloadTO) {
        SessionManager.mIndexTO = payload
        SessionManager.bookOfBusinessList.clear()
        payload.servicingAgents.orEmpty().groupBy { it.agentCode }.forEach { (code, agents) ->
            val first = agents.first()
            SessionManager.bookOfBusinessList.add(
                BookOfBusinessItem(
                    id = code,
                    associateId = first.agentAssociateId,
                    name = formatName(first.name),
                    postalStates = agents.map { it.postalStateCode },
                    stateCodes = agents.map { it.agentStateCode.substringBefore('-') },
                    bookOfBusinessAssociateIds = agents.associate { "${it.postalStateCode}-$code" to it.bookOfBusinessAssociateId },
                    agentStateCode = first.agentStateCode,
                    officeAssociates = agents.firstNotNullOfOrNull { it.agentOfficeAssociates }
                )
            )
        }
    }

    fun updateNames(payload: IndexResponseTO.PayloadTO) = updateIndexPayload(payload)
    fun format(payload: IndexResponseTO.PayloadTO) = updateIndexPayload(payload)
    fun formatNames(payload: IndexResponseTO.PayloadTO) = updateIndexPayload(payload)

    /** Forgets the service tokens, so that a retry signs in to each service again. */
    fun reset(context: Context) {
        SessionManager.tokenMap.clear()
    }

    // ---- leaving the app

    private fun start(context: Context?, intent: Intent) {
        context?.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun openUrl(context: Context, url: String) {
        cache = System.currentTimeMillis()
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openInBrowser(context: Context, url: String?) = openWebAddress(context, url)

    fun openWebAddress(context: Context, url: String?) {
        if (!url.isNullOrBlank()) openUrl(context, url)
    }

    /** Opens the dialer with the number filled in. */
    fun call(context: Context?, phoneNumber: String) {
        start(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:${digits(phoneNumber)}")))
    }

    fun callPhoneNumber(context: Context?, phoneNumber: String) = call(context, phoneNumber)

    /** Opens a text message to the number. */
    fun open(context: Context?, phoneNumber: String) {
        start(context, Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${digits(phoneNumber)}")))
    }

    /** A mail to the support address, about the app, unless the caller names another. */
    fun sendEmail(
        context: Context,
        to: String = context.getString(com.quarebex.elbevex.R.string.sf_email),
        subject: String = context.getString(com.quarebex.elbevex.R.string.eula_send_Feedback_subject),
    ) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        start(context, intent)
    }

    /** Copies the text to the clipboard. */
    fun store(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}

/** The book of business at this office location (see [NameFormatter.parseOfficeLocation]). */
fun officeLocation(officeLocation: Int): NameFormatter.AgentInfo = NameFormatter.parseOfficeLocation(officeLocation)

/** One line per day, "Monday: 8:00 AM - 5:00 PM"; no hours give "N/A". */
fun List<ClaimsOfficeHours>.formatOfficeHours(): String =
    if (isEmpty()) "N/A" else joinToString("\n") { "${it.day.orEmpty()}: ${it.openTime.orEmpty()} - ${it.closeTime.orEmpty()}" }

fun String?.nullToEmpty(): String = this ?: ""
