package camera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import scanner.ScanResult

/**
 * The barcode scanner screen's state: whether the camera runs, the stage of the scan (stateEvents)
 * and the result read (resultEvents), kept across the fragment's re-creation.
 */
class ScannerViewModel : ViewModel() {

    /** The stages of a scan, in the order the scanner passes through them. */
    enum class ScanState {
        NOT_STARTED,
        DETECTING,
        READY,
        SCANNING,
        CANDIDATE,
        VALUE_DETECTED,
        BARCODE_SCANNING_FAILED,
    }

    var isRunning: Boolean = false

    /** Results read since the camera started, not yet handed on. */
    val pendingResults: MutableList<ScanResult> = mutableListOf()

    val stateEvents: MutableLiveData<ScanState?> = MutableLiveData()

    /** The last result; set back to null once it has been handled. */
    val latestResult: MutableLiveData<ScanResult?> = MutableLiveData()

    val resultEvents: LiveData<ScanResult?>
        get() = latestResult

    fun setScanState(state: ScanState) {
        stateEvents.value = state
    }
}
