/*
 * Wraps a license-result callback so it can travel in a Parcel, writing the lambda as a
 * Serializable and casting it back to a function type when read.
 */
package app.barcodescan

import android.os.Parcel
import android.os.Parcelable
import scanner.ScanResult
import java.io.Serializable

class ClickActionParcelable(val clickAction: (scanResult: ScanResult.LicenseScanResult) -> Unit): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Requires the lambda to be Serializable; otherwise this cast throws ClassCastException.
        out.writeSerializable(clickAction as Serializable)
    }

    companion object CREATOR : Parcelable.Creator<ClickActionParcelable> {
        override fun createFromParcel(parcel: Parcel): ClickActionParcelable {
            return ClickActionParcelable(parcel.readSerializable() as (ScanResult.LicenseScanResult)-> Unit)
        }

        override fun newArray(size: Int): Array<ClickActionParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
