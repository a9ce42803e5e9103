/*
 * Android view model that keeps its collaborators for production manager screens and exposes two
 * observable values. The constructor only stores references and creates the LiveData holders; it
 * makes no request.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.analytics.ScreenViewTracker;

import com.quarebex.elbevex.data.SharedPrefHelper;
import com.quarebex.elbevex.network.amsproducts.ProductsHttpRequestFactory;
import com.quarebex.elbevex.network.amsproducts.productionmanager.ProductionManagerTO;
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager;

import java.util.ArrayList;
import java.util.List;

public final class ProductionManagerListViewModel extends AndroidViewModel {
    public final IntuneVolleyHttpManager httpManager;
    public final MutableLiveData<Boolean> loading;
    public final ProductsHttpRequestFactory productsRequestFactory;
    public final MutableLiveData<List<ProductionManagerTO.PayloadTO.ProductionManagerList>> productionManagers;
    public final ScreenViewTracker repository;
    public final SharedPrefHelper sharedPrefs;

    public ProductionManagerListViewModel(ProductsHttpRequestFactory productsHttpRequestFactory, Application application, ScreenViewTracker teCashCardRepository, IntuneVolleyHttpManager networkManager, SharedPrefHelper sharedPrefs) {
        super(application);
        this.productsRequestFactory = productsHttpRequestFactory;
        this.repository = teCashCardRepository;
        this.httpManager = networkManager;
        this.sharedPrefs = sharedPrefs;
        // Starts with an empty list rather than no value, so an observer's first read gets a
        // non-null list.
        productionManagers = new MutableLiveData<>(new ArrayList());
        // Created with no initial value, so getValue returns null until the first set or post.
        this.loading = new MutableLiveData<>();
    }
}
