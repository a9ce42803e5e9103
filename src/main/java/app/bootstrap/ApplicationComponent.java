package app.bootstrap;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.quarebex.elbevex.data.SharedPrefHelper;
import com.quarebex.elbevex.db.AppDatabase;
import com.quarebex.elbevex.db.cache.CacheDao;
import com.quarebex.elbevex.db.searchHistory.RecentlyAccessedCustomerDao;
import com.quarebex.elbevex.network.amsbilling.BillingHttpRequestFactory;
import com.quarebex.elbevex.network.amsclaims.ClaimsHttpRequestFactory;
import com.quarebex.elbevex.network.amscustomer.CustomerHttpRequestFactory;
import com.quarebex.elbevex.network.amsproducts.ProductsHttpRequestFactory;
import com.quarebex.elbevex.network.amssalesforce.SalesforceHttpRequestFactory;
import com.quarebex.elbevex.network.amssfconnect.ValbeZaRequestFactory;
import com.quarebex.elbevex.network.intune.IntuneVolleyHttpManager;

import app.analytics.ScreenViewTracker;
import app.events.EventListContainer;
import app.events.FeedbackRepository;
import app.events.IndexRepository;
import app.events.NeighborhoodCardsRepository;
import app.events.OppPicklistRepository;
import app.events.TaskPicklistRepository;
import app.events.TeamMembersRepository;
import app.events.TemplatesRepository;
import app.mmo.data.MmoSettingsStore;

import app.viewmodel.a0_2;
import app.viewmodel.a1_2;
import app.viewmodel.d1_2;
import app.viewmodel.d3_2;
import app.viewmodel.e0_2;
import app.viewmodel.e2_2;
import app.viewmodel.i1_2;
import app.viewmodel.j0_2;
import app.viewmodel.j1_2;
import app.viewmodel.k2_2;
import app.viewmodel.l2_2;
import app.viewmodel.m3_2;
import app.viewmodel.p3_2;
import app.viewmodel.q0_2;
import app.viewmodel.r0_2;
import app.viewmodel.v1_2;
import app.viewmodel.w0_2;

import fk.f0_2;

import app.claims.viewmodel.m0;
import app.claims.viewmodel.n0_2;
import app.claims.viewmodel.s0_2;
import app.claims.viewmodel.x_2;
import app.claims.viewmodel.y0_2;

import app.policy.z_2;

import valbeza.l0_2;
import valbeza.y_2;

/**
 * Builds view models that share one SavedStateHandle. It holds one SwitchingProvider per view
 * model, with ids 0 to 66. Through a(), it exposes them keyed by class name.
 */
public final class ApplicationComponent extends ViewModelComponentBase {
    public final AppComponent singletonComponent;

    public final SavedStateHandle viewModelStoreOwner;

    /**
     * Each provider field is assigned once in the constructor with its own id. The id decides what
     * the field builds, not the name.
     */
    public final SwitchingProvider<Object> salesforceSource;
    public final SwitchingProvider<Object> customerSource;
    public final SwitchingProvider<Object> productsSource;
    public final SwitchingProvider<Object> policySource;
    public final SwitchingProvider<Object> accountSource;
    public final SwitchingProvider<Object> paymentSource;
    public final SwitchingProvider<Object> loginSource;
    public final SwitchingProvider<Object> searchSource;
    public final SwitchingProvider<Object> billingSource;
    public final SwitchingProvider<Object> partySource;
    public final SwitchingProvider<Object> claimsSource;
    public final SwitchingProvider<Object> contactSource;
    public final SwitchingProvider<Object> addressSource;
    public final SwitchingProvider<Object> phoneSource;
    public final SwitchingProvider<Object> emailSource;
    public final SwitchingProvider<Object> cacheSource;
    public final SwitchingProvider<Object> sessionSource;
    public final SwitchingProvider<Object> tokenSource;
    public final SwitchingProvider<Object> headerSource;
    public final SwitchingProvider<Object> footerSource;
    public final SwitchingProvider<Object> menuSource;
    public final SwitchingProvider<Object> dialogSource;
    public final SwitchingProvider<Object> listSource;
    public final SwitchingProvider<Object> gridSource;
    public final SwitchingProvider<Object> mapSource;
    public final SwitchingProvider<Object> routeSource;
    public final SwitchingProvider<Object> cookieSource;
    public final SwitchingProvider<Object> formSource;
    public final SwitchingProvider<Object> fieldSource;
    public final SwitchingProvider<Object> buttonSource;
    public final SwitchingProvider<Object> iconSource;
    public final SwitchingProvider<Object> pageSource;
    public final SwitchingProvider<Object> imageSource;
    public final SwitchingProvider<Object> textSource;
    public final SwitchingProvider<Object> linkSource;
    public final SwitchingProvider<Object> storageSource;
    public final SwitchingProvider<Object> queueSource;
    public final SwitchingProvider<Object> timerSource;
    public final SwitchingProvider<Object> regionSource;
    public final SwitchingProvider<Object> localeSource;
    public final SwitchingProvider<Object> themeSource;
    public final SwitchingProvider<Object> reportSource;
    public final SwitchingProvider<Object> scriptSource;
    public final SwitchingProvider<Object> bundleSource;
    public final SwitchingProvider<Object> macroSource;
    public final SwitchingProvider<Object> schemaSource;
    public final SwitchingProvider<Object> rowSource;
    public final SwitchingProvider<Object> columnSource;
    public final SwitchingProvider<Object> tableSource;
    public final SwitchingProvider<Object> indexSource;
    public final SwitchingProvider<Object> viewSource;
    public final SwitchingProvider<Object> walletSource;
    public final SwitchingProvider<Object> hostSource;
    public final SwitchingProvider<Object> portSource;
    public final SwitchingProvider<Object> routerSource;
    public final SwitchingProvider<Object> socketSource;
    public final SwitchingProvider<Object> sinkSource;
    public final SwitchingProvider<Object> sourceSource;
    public final SwitchingProvider<Object> channelSource;
    public final SwitchingProvider<Object> streamSource;
    public final SwitchingProvider<Object> reducerSource;
    public final SwitchingProvider<Object> actionSource;
    public final SwitchingProvider<Object> effectSource;
    public final SwitchingProvider<Object> observerSource;
    public final SwitchingProvider<Object> workerSource;
    public final SwitchingProvider<Object> jobSource;
    public final SwitchingProvider<Object> taskSource;


    public static final class ProviderIndex {
        public static final int INDEX_DEFAULT = 0;
    }

    /**
     * Ids must be unique and run without gaps from 0, since each one selects a case in
     * SwitchingProvider.get(). The field names do not decide what is built. For example,
     * policySource gets id 3, and case 3 builds dh.t_2.
     */
    public ApplicationComponent(AppComponent appComponent, SingletonHolder singletonHolder, SavedStateHandle savedStateHandle) {
        singletonComponent = appComponent;
        // Every view model this component builds that takes a SavedStateHandle receives this same
        // one: ids 10, 23, 27 and 38. They all read and write the same saved state.
        viewModelStoreOwner = savedStateHandle;
        salesforceSource = new SwitchingProvider<>(appComponent, this, 0);
        customerSource = new SwitchingProvider<>(appComponent, this, 1);
        productsSource = new SwitchingProvider<>(appComponent, this, 2);
        policySource = new SwitchingProvider<>(appComponent, this, 3);
        accountSource = new SwitchingProvider<>(appComponent, this, 4);
        paymentSource = new SwitchingProvider<>(appComponent, this, 5);
        loginSource = new SwitchingProvider<>(appComponent, this, 6);
        searchSource = new SwitchingProvider<>(appComponent, this, 7);
        billingSource = new SwitchingProvider<>(appComponent, this, 8);
        partySource = new SwitchingProvider<>(appComponent, this, 9);
        claimsSource = new SwitchingProvider<>(appComponent, this, 10);
        contactSource = new SwitchingProvider<>(appComponent, this, 11);
        addressSource = new SwitchingProvider<>(appComponent, this, 12);
        phoneSource = new SwitchingProvider<>(appComponent, this, 13);
        emailSource = new SwitchingProvider<>(appComponent, this, 14);
        cacheSource = new SwitchingProvider<>(appComponent, this, 15);
        sessionSource = new SwitchingProvider<>(appComponent, this, 16);
        tokenSource = new SwitchingProvider<>(appComponent, this, 17);
        headerSource = new SwitchingProvider<>(appComponent, this, 18);
        footerSource = new SwitchingProvider<>(appComponent, this, 19);
        menuSource = new SwitchingProvider<>(appComponent, this, 20);
        dialogSource = new SwitchingProvider<>(appComponent, this, 21);
        listSource = new SwitchingProvider<>(appComponent, this, 22);
        gridSource = new SwitchingProvider<>(appComponent, this, 23);
        mapSource = new SwitchingProvider<>(appComponent, this, 24);
        routeSource = new SwitchingProvider<>(appComponent, this, 25);
        cookieSource = new SwitchingProvider<>(appComponent, this, 26);
        formSource = new SwitchingProvider<>(appComponent, this, 27);
        fieldSource = new SwitchingProvider<>(appComponent, this, 28);
        buttonSource = new SwitchingProvider<>(appComponent, this, 29);
        iconSource = new SwitchingProvider<>(appComponent, this, 30);
        pageSource = new SwitchingProvider<>(appComponent, this, 31);
        imageSource = new SwitchingProvider<>(appComponent, this, 32);
        textSource = new SwitchingProvider<>(appComponent, this, 33);
        linkSource = new SwitchingProvider<>(appComponent, this, 34);
        storageSource = new SwitchingProvider<>(appComponent, this, 35);
        queueSource = new SwitchingProvider<>(appComponent, this, 36);
        timerSource = new SwitchingProvider<>(appComponent, this, 37);
        regionSource = new SwitchingProvider<>(appComponent, this, 38);
        localeSource = new SwitchingProvider<>(appComponent, this, 39);
        themeSource = new SwitchingProvider<>(appComponent, this, 40);
        reportSource = new SwitchingProvider<>(appComponent, this, 41);
        scriptSource = new SwitchingProvider<>(appComponent, this, 42);
        bundleSource = new SwitchingProvider<>(appComponent, this, 43);
        macroSource = new SwitchingProvider<>(appComponent, this, 44);
        schemaSource = new SwitchingProvider<>(appComponent, this, 45);
        rowSource = new SwitchingProvider<>(appComponent, this, 46);
        columnSource = new SwitchingProvider<>(appComponent, this, 47);
        tableSource = new SwitchingProvider<>(appComponent, this, 48);
        indexSource = new SwitchingProvider<>(appComponent, this, 49);
        viewSource = new SwitchingProvider<>(appComponent, this, 50);
        walletSource = new SwitchingProvider<>(appComponent, this, 51);
        hostSource = new SwitchingProvider<>(appComponent, this, 52);
        portSource = new SwitchingProvider<>(appComponent, this, 53);
        routerSource = new SwitchingProvider<>(appComponent, this, 54);
        socketSource = new SwitchingProvider<>(appComponent, this, 55);
        sinkSource = new SwitchingProvider<>(appComponent, this, 56);
        sourceSource = new SwitchingProvider<>(appComponent, this, 57);
        channelSource = new SwitchingProvider<>(appComponent, this, 58);
        streamSource = new SwitchingProvider<>(appComponent, this, 59);
        reducerSource = new SwitchingProvider<>(appComponent, this, 60);
        actionSource = new SwitchingProvider<>(appComponent, this, 61);
        effectSource = new SwitchingProvider<>(appComponent, this, 62);
        observerSource = new SwitchingProvider<>(appComponent, this, 63);
        workerSource = new SwitchingProvider<>(appComponent, this, 64);
        jobSource = new SwitchingProvider<>(appComponent, this, 65);
        taskSource = new SwitchingProvider<>(appComponent, this, 66);
    }

    /**
     * This override is empty, so calling b() on this component has no effect.
     */
    @Override
    public final void b() {
    }

    /* Builds the view model registered under the given index on each call. */
    public static final class SwitchingProvider<T> implements ri.c_2<T> {

        public final AppComponent appComponent;

        public final ApplicationComponent applicationComponent;

        public final int id;

        /**
         * The third parameter is stored as the id that get() switches on. It is only an index from
         * 0 to 66, whatever the parameter is called.
         */
        public SwitchingProvider(AppComponent appComponent, ApplicationComponent applicationComponent, int provideAppUpdateViewModelFactory) {
            this.appComponent = appComponent;
            this.applicationComponent = applicationComponent;
            this.id = provideAppUpdateViewModelFactory;
        }

        /**
         * The cast to T is unchecked because of erasure. The caller must use this provider as the
         * type its id builds. A mismatch shows up as a ClassCastException where the caller uses
         * the value, not here.
         */
        @Override
        public final T get() {
            // The id fixed at construction picks the branch, so every call runs the whole branch
            // again. Each call returns a new view model built on new dependency lookups, and
            // nothing is cached in this class. If a constructor id changes, the field builds a
            // different class, and the key it is registered under in a() then points at the wrong
            // type.
            switch (this.id) {
                case 0: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    // Constructor parameter order varies from class to class; compare this case
                    // with case 1. The arguments must follow each constructor's signature, not the
                    // order in which the locals above were fetched.
                    return (T) new dh.a_2(tracker, factory, manager);
                }
                case 1: {
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ProductsHttpRequestFactory factory1 = AppComponent.provideProductsHttpRequestFactory(this.appComponent);
                    return (T) new dh.e_2(factory, manager, factory1);
                }
                case 2: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    return (T) new dh.p_2(tracker, factory, manager);
                }
                case 3: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    return (T) new dh.t_2(tracker, factory, manager);
                }
                case 4: {
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    return (T) new a0_2(factory, manager, helper);
                }
                case 5: {
                    FeedbackRepository feedbackRepository = ApplicationComponent.provideFeedbackRepositoryProvider(this.applicationComponent);
                    return (T) new e0_2(feedbackRepository);
                }
                case 6: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    FeedbackRepository feedbackRepository = ApplicationComponent.provideFeedbackRepositoryProvider(this.applicationComponent);
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    // Cases 6, 14, 15 and 53 gather the same six dependencies and pass them in the
                    // same order. Only the class constructed differs.
                    return (T) new lh.b_2(tracker, factory, manager, feedbackRepository, teamMembersRepository, scope);
                }
                case 7: {
                    Application application = oi.b_2.a(this.appComponent.appModule);
                    ValbeZaRequestFactory factory = AppComponent.provideValbeZaRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new nh.a_2(application, tracker, factory, manager);
                }
                case 8: {
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    Application application = oi.b_2.a(this.appComponent.appModule);
                    return (T) new gh.b_2(factory, tracker, manager, application);
                }
                case 9: {
                    Application application = oi.b_2.a(this.appComponent.appModule);
                    ValbeZaRequestFactory factory = AppComponent.provideValbeZaRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new nh.o_2(application, factory, manager);
                }
                case 10: {
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    SavedStateHandle savedStateHandle = this.applicationComponent.viewModelStoreOwner;
                    // The handle comes from this component, not from appComponent. So it is the
                    // one given when this component was constructed.
                    return (T) new jh.f_2(savedStateHandle, tracker, factory, manager);
                }
                case 11: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    ProductsHttpRequestFactory factory = AppComponent.provideProductsHttpRequestFactory(this.appComponent);
                    return (T) new jh.g_2(manager, tracker, factory);
                }
                case 12: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    // In this case and the next, the billing request factory is constructed on
                    // every call from the module context. The other request factories come from
                    // AppComponent. So the two billing view models never share a factory instance.
                    Context context = this.appComponent.appModule.a;
                    p3.d_2.d(context);
                    BillingHttpRequestFactory factory = new BillingHttpRequestFactory(context);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    return (T) new eh.a_2(manager, factory, tracker);
                }
                case 13: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    Context context = this.appComponent.appModule.a;
                    p3.d_2.d(context);
                    BillingHttpRequestFactory factory = new BillingHttpRequestFactory(context);
                    return (T) new eh.e_2(manager, factory);
                }
                case 14: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    FeedbackRepository feedbackRepository = ApplicationComponent.provideFeedbackRepositoryProvider(this.applicationComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    return (T) new lh.g_2(tracker, factory, manager, feedbackRepository, teamMembersRepository, scope);
                }
                case 15: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    FeedbackRepository feedbackRepository = ApplicationComponent.provideFeedbackRepositoryProvider(this.applicationComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    return (T) new lh.m_2(tracker, factory, manager, feedbackRepository, teamMembersRepository, scope);
                }
                case 16: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    return (T) new mh.b_2(factory, tracker, manager, teamMembersRepository, helper);
                }
                case 17: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    return (T) new fh.a_2(factory, manager, helper);
                }
                case 18: {
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new gh.k_2(factory, manager);
                }
                case 19: {
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new gh.l_2(factory, manager);
                }
                case 20: {
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new gh.s_2(factory, manager);
                }
                case 21: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    return (T) new gh.t_2(factory, manager);
                }
                case 22: {
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(this.appComponent);
                    ClaimsHttpRequestFactory factory1 = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    return (T) new x_2(factory, factory1, manager, tracker);
                }
                case 23: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    SavedStateHandle savedStateHandle = this.applicationComponent.viewModelStoreOwner;
                    return (T) new gh.i0_2(savedStateHandle, tracker, factory, manager);
                }
                case 24:
                    // This class takes no dependencies, and each call still produces a separate
                    // instance. The same applies to cases 37 and 66.
                    return (T) new m0();
                case 25: {
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new n0_2(tracker, factory, manager);
                }
                case 26: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    return (T) new ih.a_2(factory, manager, scope);
                }
                case 27: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    OppPicklistRepository oppPicklistRepository = ApplicationComponent.provideOppPicklistRepositoryProvider(this.applicationComponent);
                    EventListContainer eventListContainer = this.appComponent.eventListContainerProvider.get();
                    SavedStateHandle savedStateHandle = this.applicationComponent.viewModelStoreOwner;
                    return (T) new ih.f_2(factory, helper, manager, tracker, oppPicklistRepository, eventListContainer, savedStateHandle);
                }
                case 28: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    TaskPicklistRepository taskPicklistRepository = ApplicationComponent.provideTaskPicklistRepositoryProvider(this.applicationComponent);
                    return (T) new oh.c_2(tracker, factory, manager, taskPicklistRepository, teamMembersRepository);
                }
                case 29: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ClaimsHttpRequestFactory factory1 = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    return (T) new hh.a_2(factory, manager, factory1);
                }
                case 30: {
                    Application application = oi.b_2.a(this.appComponent.appModule);
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    AppDatabase database = this.appComponent.databaseProvider.get();
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    CacheDao dao = AppComponent.provideCacheDao(this.appComponent);
                    oi.a_2 module = this.appComponent.appModule;
                    Application application1 = oi.b_2.a(module);
                    Context context = module.a;
                    p3.d_2.d(context);
                    // This helper is a new instance built from the module context, and only
                    // NeighborhoodCardsRepository receives it. The helper passed as the third
                    // constructor argument comes from provideSharedPrefHelper() instead.
                    SharedPrefHelper helper1 = new SharedPrefHelper(context);
                    NeighborhoodCardsRepository neighborhoodCardsRepository = new NeighborhoodCardsRepository(application1, helper1);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    SalesforceHttpRequestFactory factory1 = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    TemplatesRepository templatesRepository = ApplicationComponent.provideTemplatesRepositoryProvider(this.applicationComponent);
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    TaskPicklistRepository taskPicklistRepository = ApplicationComponent.provideTaskPicklistRepositoryProvider(this.applicationComponent);
                    return (T) new hh.h_2(application, factory, helper, database, tracker, manager, dao, neighborhoodCardsRepository,
                            teamMembersRepository, factory1, templatesRepository, scope, taskPicklistRepository);
                }
                case 31: {
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    return (T) new dh.i0_2(tracker);
                }
                case 32: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new fh.g_2(tracker, factory, manager, teamMembersRepository);
                }
                case 33: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    return (T) new j0_2(factory, manager, teamMembersRepository, helper);
                }
                case 34: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    TaskPicklistRepository taskPicklistRepository = ApplicationComponent.provideTaskPicklistRepositoryProvider(this.applicationComponent);
                    return (T) new oh.f_2(tracker, factory, manager, taskPicklistRepository, teamMembersRepository);
                }
                case 35: {
                    Application application = oi.b_2.a(this.appComponent.appModule);
                    return (T) new q0_2(application);
                }
                case 36: {
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    return (T) new r0_2(factory, manager, scope);
                }
                case 37:
                    return (T) new w0_2();
                case 38: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    EventListContainer eventListContainer = this.appComponent.eventListContainerProvider.get();
                    SavedStateHandle savedStateHandle = this.applicationComponent.viewModelStoreOwner;
                    return (T) new ih.k_2(factory, manager, tracker, scope, eventListContainer, savedStateHandle);
                }
                case 39: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    EventListContainer eventListContainer = this.appComponent.eventListContainerProvider.get();
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    return (T) new ih.s_2(factory, manager, tracker, eventListContainer, scope);
                }
                case 40: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ProductsHttpRequestFactory factory = AppComponent.provideProductsHttpRequestFactory(this.appComponent);
                    return (T) new jh.r_2(factory, manager);
                }
                case 41: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    return (T) new a1_2(factory, manager, tracker, scope);
                }
                case 42: {
                    FeedbackRepository feedbackRepository = ApplicationComponent.provideFeedbackRepositoryProvider(this.applicationComponent);
                    return (T) new hh.u_2(feedbackRepository);
                }
                case 43: {
                    CacheDao dao = AppComponent.provideCacheDao(this.appComponent);
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    MmoSettingsStore settingsStore = this.appComponent.dataStoreProvider.get();
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    return (T) new d1_2(dao, scope, settingsStore, tracker);
                }
                case 44: {
                    Application application = oi.b_2.a(this.appComponent.appModule);
                    ValbeZaRequestFactory factory = AppComponent.provideValbeZaRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    TemplatesRepository templatesRepository = ApplicationComponent.provideTemplatesRepositoryProvider(this.applicationComponent);
                    return (T) new nh.s_2(application, factory, tracker, manager, scope, templatesRepository);
                }
                case 45: {
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    return (T) new i1_2(factory, manager, scope);
                }
                case 46: {
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    Application application = oi.b_2.a(this.appComponent.appModule);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    OppPicklistRepository oppPicklistRepository = ApplicationComponent.provideOppPicklistRepositoryProvider(this.applicationComponent);
                    return (T) new kh.a_2(helper, application, tracker, manager, factory, oppPicklistRepository);
                }
                case 47: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    return (T) new mh.j(tracker, factory, manager, teamMembersRepository);
                }
                case 48: {
                    Application application = oi.b_2.a(this.appComponent.appModule);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    OppPicklistRepository oppPicklistRepository = ApplicationComponent.provideOppPicklistRepositoryProvider(this.applicationComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    return (T) new j1_2(application, tracker, manager, factory, oppPicklistRepository, helper, scope);
                }
                case 49: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    SalesforceHttpRequestFactory factory1 = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    return (T) new kh.c_2(manager, factory, helper, factory1, tracker);
                }
                case 50: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    return (T) new s0_2(tracker, factory, manager);
                }
                case 51: {
                    ProductsHttpRequestFactory factory = AppComponent.provideProductsHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new z_2(factory, manager);
                }
                case 52: {
                    ProductsHttpRequestFactory factory = AppComponent.provideProductsHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    return (T) new v1_2(factory, manager, teamMembersRepository, helper, scope);
                }
                case 53: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    FeedbackRepository feedbackRepository = ApplicationComponent.provideFeedbackRepositoryProvider(this.applicationComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    return (T) new lh.s_2(tracker, factory, manager, feedbackRepository, teamMembersRepository, scope);
                }
                case 54: {
                    Application application = oi.b_2.a(this.appComponent.appModule);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    return (T) new e2_2(application, manager, factory);
                }
                case 55: {
                    ProductsHttpRequestFactory factory = AppComponent.provideProductsHttpRequestFactory(this.appComponent);
                    Application application = oi.b_2.a(this.appComponent.appModule);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    return (T) new k2_2(factory, application, tracker, manager, helper);
                }
                case 56: {
                    ValbeZaRequestFactory factory = AppComponent.provideValbeZaRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    Application application = oi.b_2.a(this.appComponent.appModule);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new y_2(application, tracker, factory, manager);
                }
                case 57: {
                    ValbeZaRequestFactory factory = AppComponent.provideValbeZaRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    return (T) new l0_2(factory, manager, scope);
                }
                case 58: {
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    RecentlyAccessedCustomerDao dao = this.appComponent.recentlyAccessedCustomerDaoProvider.get();
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new l2_2(factory, helper, tracker, dao, manager);
                }
                case 59: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    OppPicklistRepository oppPicklistRepository = ApplicationComponent.provideOppPicklistRepositoryProvider(this.applicationComponent);
                    return (T) new kh.f_2(factory, helper, manager, tracker, oppPicklistRepository);
                }
                case 60: {
                    ProductsHttpRequestFactory factory = AppComponent.provideProductsHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    return (T) new d3_2(factory, manager, tracker, scope);
                }
                case 61: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    return (T) new mh.t_2(factory, tracker, manager, teamMembersRepository, scope);
                }
                case 62: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    f0_2 scope = this.appComponent.scopeProvider.get();
                    return (T) new oh.i_2(manager, factory, helper, scope);
                }
                case 63: {
                    tb.b_2 analytics = this.appComponent.analyticsProvider.get();
                    return (T) new m3_2(analytics);
                }
                case 64: {
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new y0_2(tracker, factory, manager);
                }
                case 65: {
                    // singletonComponent is the same AppComponent the constructor hands to every
                    // SwitchingProvider. Reading it through applicationComponent therefore gives
                    // the same providers as this.appComponent does in the other cases.
                    AppComponent singleton = this.applicationComponent.singletonComponent;
                    AppDatabase database = singleton.databaseProvider.get();
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(singleton);
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(singleton);
                    f0_2 scope = singleton.scopeProvider.get();
                    // IndexRepository is built inline rather than through a provide method, so
                    // each view model from this case gets its own instance.
                    IndexRepository indexRepository = new IndexRepository(database, manager, factory, scope);
                    CacheDao dao = AppComponent.provideCacheDao(this.appComponent);
                    return (T) new p3_2(indexRepository, dao);
                }
                case 66:
                    return (T) new ch.l_2();
                default:
                    // Only ids 0 to 66 are handled. An id outside that range is not rejected when
                    // the provider is constructed. It fails here on the first get(), with the id
                    // as the error message.
                    throw new AssertionError(this.id);
            }
        }
    }

    /**
     * Each call returns a new tracker built from the Application, so no two view models share a
     * tracker. The same holds for the repositories returned by the provide methods below: each
     * call creates a new instance.
     */
    public static ScreenViewTracker provideDispatcherHolder(ApplicationComponent applicationComponent) {
        return new ScreenViewTracker(oi.b_2.a(applicationComponent.singletonComponent.appModule));
    }

    /**
     * Each call creates a new repository from the singleton's HTTP manager, customer request
     * factory, shared preferences helper and scope.
     */
    public static FeedbackRepository provideFeedbackRepositoryProvider(ApplicationComponent applicationComponent) {
        return new FeedbackRepository(AppComponent.provideIntuneHttpManager(applicationComponent.singletonComponent), AppComponent.provideCustomerHttpRequestFactory(applicationComponent.singletonComponent), applicationComponent.singletonComponent.provideSharedPrefHelper(), applicationComponent.singletonComponent.scopeProvider.get());
    }

    public static OppPicklistRepository provideOppPicklistRepositoryProvider(ApplicationComponent applicationComponent) {
        return new OppPicklistRepository(applicationComponent.singletonComponent.databaseProvider.get(), AppComponent.provideIntuneHttpManager(applicationComponent.singletonComponent), AppComponent.provideSalesforceHttpRequestFactory(applicationComponent.singletonComponent), applicationComponent.singletonComponent.provideSharedPrefHelper(), applicationComponent.singletonComponent.scopeProvider.get());
    }

    public static TaskPicklistRepository provideTaskPicklistRepositoryProvider(ApplicationComponent applicationComponent) {
        return new TaskPicklistRepository(applicationComponent.singletonComponent.databaseProvider.get(), AppComponent.provideIntuneHttpManager(applicationComponent.singletonComponent), AppComponent.provideSalesforceHttpRequestFactory(applicationComponent.singletonComponent), applicationComponent.singletonComponent.provideSharedPrefHelper(), applicationComponent.singletonComponent.scopeProvider.get());
    }

    /**
     * Of the repositories built here, only this one also receives the Application.
     */
    public static TeamMembersRepository provideTeamMembersRepositoryProvider(ApplicationComponent applicationComponent) {
        return new TeamMembersRepository(applicationComponent.singletonComponent.databaseProvider.get(), AppComponent.provideIntuneHttpManager(applicationComponent.singletonComponent), AppComponent.provideSalesforceHttpRequestFactory(applicationComponent.singletonComponent), applicationComponent.singletonComponent.provideSharedPrefHelper(), oi.b_2.a(applicationComponent.singletonComponent.appModule), applicationComponent.singletonComponent.scopeProvider.get());
    }

    public static TemplatesRepository provideTemplatesRepositoryProvider(ApplicationComponent applicationComponent) {
        // Of the repositories built here, only this one is given the ValbeZa request factory.
        // The others use the Salesforce or customer factory.
        return new TemplatesRepository(applicationComponent.singletonComponent.databaseProvider.get(), AppComponent.provideIntuneHttpManager(applicationComponent.singletonComponent), AppComponent.provideValbeZaRequestFactory(applicationComponent.singletonComponent), applicationComponent.singletonComponent.provideSharedPrefHelper(), applicationComponent.singletonComponent.scopeProvider.get());
    }

    /* Maps each view model class name to the provider that builds it. */
    @Override
    public final ri.b_2 a() {
        // Three things must stay in step: the 67 here, the 67 passed to the builder, and the
        // number of SwitchingProvider fields (ids 0 to 66). To add or remove a view model, change
        // the constructor id, the case in get(), the key below and both 67s together.
        a.b_2.f(67, "expectedSize");
        ac.m_2.a_2 builder = new ac.m_2.a_2<>(67);
        // Keys are plain strings, so the compiler does not catch a misspelt or repeated key. Each
        // key must appear once. Each key must be paired with the field whose id builds that class,
        // because the field name has no effect on what get() returns.
        builder.b("dh.a", this.salesforceSource);
        builder.b("dh.e", this.customerSource);
        builder.b("dh.p", this.productsSource);
        builder.b("dh.t", this.policySource);
        builder.b("dh.a0", this.accountSource);
        builder.b("dh.e0", this.paymentSource);
        builder.b("lh.b", this.loginSource);
        builder.b("nh.a", this.searchSource);
        builder.b("gh.b", this.billingSource);
        builder.b("nh.o", this.partySource);
        builder.b("jh.f", this.claimsSource);
        builder.b("jh.g", this.contactSource);
        builder.b("eh.a", this.addressSource);
        builder.b("eh.e", this.phoneSource);
        builder.b("lh.g", this.emailSource);
        builder.b("lh.m", this.cacheSource);
        builder.b("mh.b", this.sessionSource);
        builder.b("fh.a", this.tokenSource);
        builder.b("gh.k", this.headerSource);
        builder.b("gh.l", this.footerSource);
        builder.b("gh.s", this.menuSource);
        builder.b("gh.t", this.dialogSource);
        builder.b("gh.x", this.listSource);
        builder.b("gh.i0", this.gridSource);
        builder.b("gh.m0", this.mapSource);
        builder.b("gh.n0", this.routeSource);
        builder.b("ih.a", this.cookieSource);
        builder.b("ih.f", this.formSource);
        builder.b("oh.c", this.fieldSource);
        builder.b("hh.a", this.buttonSource);
        builder.b("hh.h", this.iconSource);
        builder.b("dh.i0", this.pageSource);
        builder.b("fh.g", this.imageSource);
        builder.b("dh.j0", this.textSource);
        builder.b("oh.f", this.linkSource);
        builder.b("dh.q0", this.storageSource);
        builder.b("dh.r0", this.queueSource);
        builder.b("dh.w0", this.timerSource);
        builder.b("ih.k", this.regionSource);
        builder.b("ih.s", this.localeSource);
        builder.b("jh.r", this.themeSource);
        builder.b("dh.a1", this.reportSource);
        builder.b("hh.u", this.scriptSource);
        builder.b("dh.d1", this.bundleSource);
        builder.b("nh.s", this.macroSource);
        builder.b("dh.i1", this.schemaSource);
        builder.b("kh.a", this.rowSource);
        builder.b("mh.j", this.columnSource);
        builder.b("dh.j1", this.tableSource);
        builder.b("kh.c", this.indexSource);
        builder.b("gh.s0", this.viewSource);
        builder.b("jh.z", this.walletSource);
        builder.b("dh.v1", this.hostSource);
        builder.b("lh.s", this.portSource);
        builder.b("dh.e2", this.routerSource);
        builder.b("dh.k2", this.socketSource);
        builder.b("nh.y", this.sinkSource);
        builder.b("nh.l0", this.sourceSource);
        builder.b("dh.l2", this.channelSource);
        builder.b("kh.f", this.streamSource);
        builder.b("dh.d3", this.reducerSource);
        builder.b("mh.t", this.actionSource);
        builder.b("oh.i", this.effectSource);
        builder.b("dh.m3", this.observerSource);
        builder.b("gh.y0", this.workerSource);
        builder.b("dh.p3", this.jobSource);
        builder.b("ch.l", this.taskSource);
        ac.v_2 map = builder.a();
        // The map holds providers, not view models. Since each get() builds a new instance,
        // keeping the map does not keep any view model alive.
        return new ri.b_2<>(map);
    }
}
