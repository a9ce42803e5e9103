package com.quarebex.elbevex.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.quarebex.elbevex.network.amssalesforce.ecrm.AppsSubmittedTO
import com.quarebex.elbevex.network.amssalesforce.ecrm.LOBGraphTO
import java.util.Calendar

// The same helpers that NameFormatter holds, read under the names other callers use.
typealias AgentInfoUtil = NameFormatter
typealias FormatUtils = NameFormatter
typealias Utils = NameFormatter
typealias AmountUtils = NameFormatter

object StringUtils {
    fun digitsOnly(text: String): String = text.filter { it.isDigit() }

    fun capitalizeWords(text: String): String = NameFormatter.formatName(text)
}

/** What a typed field keeps of the text entered. */
enum class InputFormat {
    /** Letters, spaces, hyphens, apostrophes and periods. */
    NAME,
    /** Digits only. */
    PHONE;

    fun format(text: String): String = when (this) {
        NAME -> text.filter { it.isLetter() || it == ' ' || it == '-' || it == '\'' || it == '.' }
        PHONE -> text.filter { it.isDigit() }
    }
}

object DisplayUtils {
    /** "Good morning" before noon, "Good afternoon" before 6 p.m., else "Good evening". */
    fun getGreeting(): String = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
        in 0..11 -> "Good morning"
        in 12..17 -> "Good afternoon"
        else -> "Good evening"
    }
}

/** The signed-in user's book of business, as NameFormatter reads it from the preferences. */
fun Context.associateInfo(): NameFormatter.AgentInfo = NameFormatter.getAgentInfo(this)

fun Context.dialPhoneNumber(phoneNumber: String) = NameFormatter.call(this, phoneNumber)

/** Shows the address in a maps app. */
fun Context.openAddress(address: String) {
    startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

private fun copy(context: Context, label: String, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}

fun copyAddress(context: Context, address: String) = copy(context, "address", address)

fun copyPhoneNumber(context: Context, phoneNumber: String) = copy(context, "phone number", phoneNumber)

fun String?.formattedDate(): String = NameFormatter.formatDate(this)

fun String?.nameFormatted(): String = NameFormatter.formatName(this)

fun formatFullName(firstName: String?, lastName: String?): String = NameFormatter.formatName(firstName, null, lastName, null)

/** A stage name as a bar label: each word capitalized, e.g. "APP SUBMITTED" gives "App Submitted". */
fun formatStageName(stageName: String?): String = NameFormatter.formatName(stageName)

/** Rank of each line of business in the reports, highest first; an unlisted one ranks last. */
private val lobRank = mapOf("Auto" to 6, "Fire" to 5, "Life" to 4, "Health" to 3, "Investments" to 2, "Bank" to 1)

private fun lobOrder(lob: String?): Int = -(lobRank[lob ?: ""] ?: 0)

class LobComparator : Comparator<AppsSubmittedTO.PayloadTO.TempLOBGraphTO> {
    override fun compare(a: AppsSubmittedTO.PayloadTO.TempLOBGraphTO, b: AppsSubmittedTO.PayloadTO.TempLOBGraphTO): Int =
        lobOrder(a.lob).compareTo(lobOrder(b.lob))
}

class LobGraphComparator : Comparator<LOBGraphTO> {
    override fun compare(a: LOBGraphTO, b: LOBGraphTO): Int = lobOrder(a.lob).compareTo(lobOrder(b.lob))
}
