package idcards.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.MutableState

/**
 * One auto ID card that can be e-mailed: a vehicle ([name]) of a policy ([agreementAccessKey]),
 * its car number ([id]) and the number shown under the name ([detail]).
 */
data class IdCard(
    val name: String,
    val agreementAccessKey: String,
    val id: String,
    val selected: MutableState<Boolean>,
    @DrawableRes val icon: Int,
    val detail: String,
    var status: Status,
) {
    enum class Status { NOT_UPLOADED, UPLOADING, UPLOADED, ERRED }

    companion object {
        fun withStatus(card: IdCard, status: Status): IdCard = card.copy(status = status)
    }
}
