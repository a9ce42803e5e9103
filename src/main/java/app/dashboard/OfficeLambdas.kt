/*
 * Gathers the dashboard's shared composable labels and cards under one object. Each property holds
 * the same lambda as the instance of its source object, read when OfficeLambdas is first accessed.
 */
package app.dashboard

object OfficeLambdas {
    val officeHeaderItem = OfficeHeaderItem.instance
    val newZenvaRiaCard = NewZenvaRiaCard.instance
    val okButton = OkButtonLabel.instance
    val supportUserLabel = SupportUserLabel.instance
    val aliasLabel = AliasLabel.instance
    val iAgreeButton = IAgreeButtonLabel.instance
    val spiWarningLabel = SpiWarningLabel.instance
    val spiWarningTextLabel = SpiWarningTextLabel.instance
    val doneButton = DoneButtonLabel.instance
    val officeSelectorLabel = OfficeSelectorLabel.instance
}
