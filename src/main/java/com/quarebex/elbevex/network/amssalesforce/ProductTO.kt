/*
 * Product and line-of-business pair that travels in a Parcel or as Gson JSON; the parcel
 * constructor reads fields in writeToParcel's order, and the companion rebuilds either form.
 */
package com.quarebex.elbevex.network.amssalesforce

import android.os.Parcelable
import com.google.gson.Gson
import java.util.Locale

data class ProductTO(
        var product : String? = "",
        var lob: String = ""
) : Parcelable {
    /**
     * A null product written to the parcel comes back as an empty string.
     */
    constructor(parcel: android.os.Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(product)
        parcel.writeString(lob)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun productTOToString(): String? {
        val gson = Gson()
        return gson.toJson(this)
    }

    companion object CREATOR : Parcelable.Creator<ProductTO> {

        override fun createFromParcel(parcel: android.os.Parcel): ProductTO {
            return ProductTO(parcel)
        }

        override fun newArray(size: Int): Array<ProductTO?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns null for null input or the text null in any letter case; any other text goes to
         * Gson.
         */
        fun stringToProductTO(product: String?): ProductTO? {
            val gson = Gson()
            return if (product?.lowercase(Locale.US) != "null" && product != null) {
                gson.fromJson(product, ProductTO::class.java)
            } else {
                null
            }
        }
    }
}
