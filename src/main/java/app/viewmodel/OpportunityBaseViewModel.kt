/*
 * A BaseViewModel subclass holding two nullable MutableLiveData fields, a Boolean and an Int, for
 * observers to read and set.
 */
package app.viewmodel

import com.quarebex.elbevex.base.BaseViewModel
import android.app.Application

class OpportunityBaseViewModel(application: Application) : BaseViewModel(application) {

    var myProfileLearnMore = androidx.lifecycle.MutableLiveData<Boolean?>()
    var myOpportunityLearnMore = androidx.lifecycle.MutableLiveData<Int?>()
}
