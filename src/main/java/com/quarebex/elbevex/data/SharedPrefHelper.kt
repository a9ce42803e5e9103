/*
 * Stores and reads session values in one private SharedPreferences file: the signed-in account's
 * four fields, a resource id, a feedback card per screen kept as Gson JSON, a 24-hour warning
 * deadline and an office location. Each method opens the same file named by PREFS_USER_TYPE, so
 * all keys, including raw screen ids and names, share one namespace. Writes go through the edit
 * extension, which applies changes asynchronously, while reads see them at once from the in-memory
 * copy.
 */
package com.quarebex.elbevex.data

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.quarebex.elbevex.compose.ShareFeedbackCardUiStateTO

class SharedPrefHelper(private val mContext: Context) {
    fun saveResourceId(resourceId: String) {
        mContext.getSharedPreferences(PREFS_USER_TYPE, Context.MODE_PRIVATE).edit {
            putString(CURRENT_INTUNE_RESOURCE_ID, resourceId)
        }
    }

    /**
     * All four fields are written in one edit block, so they are applied together rather than one
     * key at a time.
     */
    fun saveCurrentAccount(account: IntuneAccount) {
        mContext.getSharedPreferences(PREFS_USER_TYPE, Context.MODE_PRIVATE).edit {
            putString(CURRENT_INTUNE_ACCOUNT_UPN, account.upn)
            putString(CURRENT_INTUNE_ACCOUNT_AADID, account.aadId)
            putString(CURRENT_INTUNE_ACCOUNT_TENANTID, account.tenantId)
            putString(CURRENT_INTUNE_ACCOUNT_AUTHORITY, account.authority)
        }
    }

    /**
     * An account is built only when all four keys hold a value; if any one is missing the result
     * is null rather than a partly filled account.
     */
    fun getCurrentAccount(): IntuneAccount? {
        var intuneAccount: IntuneAccount? = null
        val upn = mContext.getSharedPreferences(PREFS_USER_TYPE, Context.MODE_PRIVATE)
            .getString(
                CURRENT_INTUNE_ACCOUNT_UPN,
                null
            )
        val aadId = mContext.getSharedPreferences(PREFS_USER_TYPE, Context.MODE_PRIVATE)
            .getString(
                CURRENT_INTUNE_ACCOUNT_AADID,
                null
            )
        val tenantId = mContext.getSharedPreferences(PREFS_USER_TYPE, Context.MODE_PRIVATE)
            .getString(
                CURRENT_INTUNE_ACCOUNT_TENANTID, null
            )
        val authority = mContext.getSharedPreferences(PREFS_USER_TYPE, Context.MODE_PRIVATE)
            .getString(CURRENT_INTUNE_ACCOUNT_AUTHORITY, null)
        if (aadId != null && upn != null && tenantId != null && authority != null) {
            intuneAccount = IntuneAccount(
                upn,
                aadId,
                tenantId,
                authority
            )
        }
        return intuneAccount
    }

    /**
     * Reads the JSON under the id's decimal text, so screen 7 uses key "7", the same key that
     * getFeedbackCardState("7") reads. A missing value, an empty string or a card whose
     * feedbackChipTOs list is empty all give null, so callers cannot tell an absent card from one
     * with no chips.
     */
    fun getFeedbackCardState(screenId: Int): ShareFeedbackCardUiStateTO? {
        val str = mContext.getSharedPreferences(PREFS_USER_TYPE, Context.MODE_PRIVATE).getString(
            screenId.toString(),
            null
        )
        if (str == null || str.isEmpty()) {
                return null
        }
        val card = Gson().fromJson(
            str,
            ShareFeedbackCardUiStateTO::class.java
        )
        if (card.feedbackChipTOs.isEmpty()) {
            return null
        }
        return card
    }

    /**
     * Same checks as the Int overload, with the name used unchanged as the key.
     */
    fun getFeedbackCardState(screenName: String): ShareFeedbackCardUiStateTO? {
        val str = mContext.getSharedPreferences(PREFS_USER_TYPE, Context.MODE_PRIVATE).getString(
            screenName,
            null
        )
        if (str == null || str.isEmpty()) {
                return null
        }
        val card = Gson().fromJson(
            str,
            ShareFeedbackCardUiStateTO::class.java
        )
        if (card.feedbackChipTOs.isEmpty()) {
            return null
        }
        return card
    }


    /**
     * Serializes the whole card and overwrites any earlier value under the id's text; a card saved
     * with no chips reads back as null.
     */
    fun setFeedbackCardState(
        screenId: Int,
        shareFeedbackCardUiStateTO: ShareFeedbackCardUiStateTO
    ): Unit {
        val json = Gson().toJson(shareFeedbackCardUiStateTO)
        mContext.getSharedPreferences(PREFS_USER_TYPE, Context.MODE_PRIVATE).edit {
            putString(
                screenId.toString(),
                json
            )
        }
    }

    /** Writes under the raw name, where getFeedbackCardState(screenName) reads it. */
    fun setFeedbackCardState(screenName: String, shareFeedbackCardUiStateTO: ShareFeedbackCardUiStateTO) {
        mContext.getSharedPreferences(PREFS_USER_TYPE, Context.MODE_PRIVATE).edit {
            putString(screenName, Gson().toJson(shareFeedbackCardUiStateTO))
        }
    }

    /**
     * True once the clock passes the stored deadline; with no deadline saved the default 0 makes
     * it true.
     */
    val spiTime: Boolean
        get() {
            val time = mContext.getSharedPreferences(PREFS_USER_TYPE, Context.MODE_PRIVATE).getLong(
                SPI_WARNING,
                0
            )
            return System.currentTimeMillis() > time
        }

    /** The call form of the officeLocation setter, which some callers use. */
    @JvmName("storeOfficeLocation")
    fun setOfficeLocation(value: Int) {
        // Assignment goes through the property setter, so negative values are dropped here too.
        // The JvmName keeps this method apart from that setter, which would otherwise have the
        // same JVM name and signature.
        officeLocation = value
    }

    /** The property form of getCurrentAccount, which some callers use. */
    @get:JvmName("currentAccountOrNull")
    val currentAccount: IntuneAccount?
        get() = getCurrentAccount()

    /** A flag kept with no expiry; defaultValue when it was never stored. */
    fun loadBooleanIndefinite(key: String, defaultValue: Boolean): Boolean =
        mContext.getSharedPreferences(PREFS_USER_TYPE, Context.MODE_PRIVATE).getBoolean(key, defaultValue)

    /**
     * Sets the deadline to now plus 86,400,000 ms, so spiTime reads false until a full day has
     * passed.
     */
    fun setNextSpiWarning() {
        val time = System.currentTimeMillis() + TWO_FOUR_HOURS
        mContext.getSharedPreferences(PREFS_USER_TYPE, Context.MODE_PRIVATE).edit {
            putLong(SPI_WARNING, time)
        }
    }

    /**
     * -1 means no location has been stored; a negative value is not stored.
     */
    var officeLocation: Int
        get() = mContext.getSharedPreferences(PREFS_USER_TYPE, Context.MODE_PRIVATE)
            .getInt(OFFICE_LOCATION, -1)
        set(value) {
            // For example, 3 is stored, while -5 is ignored and any earlier value stays.
            if (value >= 0) {
                mContext.getSharedPreferences(PREFS_USER_TYPE, Context.MODE_PRIVATE).edit {
                    putInt(OFFICE_LOCATION, value)
                }
            }
        }

    companion object {
        const val PREFS_USER_TYPE = "com.quarebex.elbevex.preferences.session"
        const val CURRENT_INTUNE_RESOURCE_ID =
            "com.quarebex.elbevex.preferences.intune.resourceid"
        const val CURRENT_INTUNE_ACCOUNT_UPN =
            "com.quarebex.elbevex.preferences.intuneAccount.upn"
        const val CURRENT_INTUNE_ACCOUNT_AADID =
            "com.quarebex.elbevex.preferences.intuneAccount.aadid"
        const val CURRENT_INTUNE_ACCOUNT_TENANTID =
            "com.quarebex.elbevex.preferences.intuneAccount.tenantid"
        const val CURRENT_INTUNE_ACCOUNT_AUTHORITY =
            "com.quarebex.elbevex.preferences.intuneAccount.authority"
        const val SPI_WARNING = "com.quarebex.elbevex.preferences.spi"
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, which fits in an Int and is widened to Long when
         * added to the clock.
         */
        const val TWO_FOUR_HOURS = 24 * 60 * 60 * 1000
        const val OFFICE_LOCATION = "com.quarebex.elbevex.pref.officeLocation"
        const val FEEDBACK_CARD = "feedback_card"
        const val FIRST_TIME = "first_time"
    }
}
