/*
 * Builds the Hilt view models for one SavedStateHandle. The constructor creates 67
 * SwitchingProvider objects with ids 0 to 66, and getHiltViewModelMap files them under fully
 * qualified view model class names. When a caller looks up a class in that map and calls get() on
 * the provider it finds, the switch case for that provider's id runs. Each case gathers its inputs
 * from the AppComponent, mostly through its static provide methods, and from the static helper
 * methods at the end of the class, then calls the view model's constructor. Trackers, repositories
 * and view models made here with new are never cached, so each get() call produces fresh ones.
 * Whatever AppComponent hands out is shared or not as AppComponent itself decides.
 */
package app.bootstrap;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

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

import app.britera.BriteRaViewModel;
import app.britera.OpportunitiesDashboardViewModel;
import app.britera.TaskDashboardViewModel;
import app.casedetail.CaseDetailViewModel;
import app.casedetail.EditCaseViewModel;
import app.claims.viewmodel.AssignTalteTorViewModel;
import app.claims.viewmodel.ClaimDetails;
import app.claims.viewmodel.ClaimDocumentsViewModel;
import app.claims.viewmodel.ClaimPaymentsViewModel;
import app.claims.viewmodel.ClaimsDashboardViewModel;
import app.claims.viewmodel.ClaimsRentalViewModel;
import app.claims.viewmodel.ClaimsSummaryViewModel;
import app.claims.viewmodel.CymeRelViewModel;
import app.claims.viewmodel.DocumentUploadViewModel;
import app.claims.viewmodel.EstimatesViewModel;
import app.claims.viewmodel.PolicyClaimsViewModel;
import app.createtask.CreateTaskViewModel;
import app.createtask.EditTaskViewModel;
import app.createtask.TaskViewModel;
import app.events2.CreateEventViewModel;
import app.events2.CreateProspectViewModel;
import app.events2.EventDetailsViewModel;
import app.events2.EventListViewModel;
import app.policy.AutoPolicyCoveragesViewModel;
import app.policy.AutoPolicyViewModel;
import app.policy.FirePolicyDetailViewModel;
import app.policy.PolicyListViewModel;
import app.quote.NewQuoteViewModel;
import app.quote.PersonalInfoViewModel;
import app.quote.SelectProductsViewModel;
import app.reports.AppSubmittedViewModel;
import app.reports.ByAssignedReportViewModel;
import app.reports.ByStageReportViewModel;
import app.reports.QuoteReportViewModel;
import app.viewmodel.AccountOpportunitiesViewModel;
import app.viewmodel.AccountUpdateViewModel;
import app.viewmodel.AppFeedbackViewModel;
import app.viewmodel.AppUpdateViewModel;
import app.viewmodel.CacheViewModel;
import app.viewmodel.CydeTroViewModel;
import app.viewmodel.DaslErrorViewModel;
import app.viewmodel.EditOpportunityViewModel;
import app.viewmodel.EnvironmentSelectorViewModel;
import app.viewmodel.MoreActivityViewModel;
import app.viewmodel.OpportunitiesDetailViewModel;
import app.viewmodel.OpportunityBaseViewModel;
import app.viewmodel.PagedViewModel;
import app.viewmodel.PolicyOverview;
import app.viewmodel.ProductionManagerListViewModel;
import app.viewmodel.ProductionManagerViewModel;
import app.viewmodel.RetrieveDocumentViewModel;
import app.viewmodel.SearchViewModel;
import app.viewmodel.SendIdCardViewModel;
import app.viewmodel.WelcomeViewModel;
import app.viewmodel.WeldaNoViewModel;
import app.viewmodel.ZenvaRiaViewModel;
import billing.BillingDetailViewModel;
import billing.BillingDetailsViewModel;
import camera.ScannerViewModel;
import dashboard.DashboardClaimsViewModel;
import dashboard.DashboardViewModel;
import valbeza.ArchiveInteractionViewModel;
import valbeza.AttachmentViewModel;
import valbeza.MessageThreadViewModel;
import valbeza.SearchClientViewModel;
import valbeza.ValbeZaDashboardViewModel;


import kotlinx.coroutines.CoroutineScope;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;




/**
 * Keeps the AppComponent, the SavedStateHandle and one provider per view model. It answers the
 * base class's two map methods: one registry that holds all 67 providers, and an assisted map that
 * stays empty.
 */
public final class ApplicationComponent extends BaseFragmentComponent {
    /**
     * The AppComponent passed to the constructor. The static helpers near the end of the class
     * read all their inputs through this field, and case 65 of SwitchingProvider.get() reads it as
     * well. Every SwitchingProvider also receives this same object as its own appComponent field,
     * so both paths reach the same component.
     */
    public final AppComponent singletonComponent;

    /**
     * Holds the SavedStateHandle passed in at construction. Cases 10, 23, 27 and 38 hand this one
     * handle to AutoPolicyCoveragesViewModel, EstimatesViewModel, CreateProspectViewModel and
     * EventDetailsViewModel. Any of those view models built from the same ApplicationComponent
     * therefore share it.
     */
    public final SavedStateHandle viewModelStoreOwner;

    /**
     * One provider for each view model, typed as Object so that a single generic class can serve
     * every type. The constructor's id alone decides what a field yields, and getHiltViewModelMap
     * alone decides which class name reaches it. Adding a view model takes a new field, a new id,
     * a new case in get() and a new map entry, all kept in step.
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


    /**
     * INDEX_DEFAULT equals 0, the lowest provider id, which the constructor gives to
     * salesforceSource.
     */
    public static final class ProviderIndex {
        public static final int INDEX_DEFAULT = 0;
    }

    /**
     * Ids must be unique and run without gaps from 0, since each one selects a case in
     * SwitchingProvider.get(). The field names do not decide what is built. For example,
     * policySource gets id 3, and case 3 builds WeldaNoViewModel.
     */
    public ApplicationComponent(AppComponent appComponent, SingletonHolder singletonHolder, SavedStateHandle savedStateHandle) {
        // The SavedStateHandle is stored before any provider exists. Each provider keeps a
        // reference to this object while the constructor is still running. That causes no trouble
        // because no get() runs here: the providers read viewModelStoreOwner and
        // singletonComponent only later, once both final fields have been assigned.
        singletonComponent = appComponent;
        viewModelStoreOwner = savedStateHandle;
        // Ids 0 through 66 give 67 providers, the same count passed to MapBuilder.newMapBuilder in
        // getHiltViewModelMap. Every provider receives the same AppComponent and the same
        // enclosing component, so the id is the only thing that tells them apart.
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
     * No view model here is built with assisted injection, so this map is empty.
     */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap() is immutable, so callers can read this map but cannot add entries
        // to it.
        return Collections.emptyMap();
    }

    /* Builds the view model registered under the given index on each call. */
    public static final class SwitchingProvider<T> implements Provider<T> {

        /**
         * Supplies the inputs shared at application level: the Intune HTTP manager, the request
         * factories, SharedPrefHelper, the database, the coroutine scope and the other providers
         * that the cases read.
         */
        public final AppComponent appComponent;

        /**
         * Back reference used to reach the per-component helpers, meaning the tracker and the
         * repositories, and the SavedStateHandle read in cases 10, 23, 27 and 38. Case 65 also
         * reads its singletonComponent.
         */
        public final ApplicationComponent applicationComponent;

        /**
         * Chooses the case in get(). It is fixed at construction, so a given provider always
         * builds the same view model type.
         */
        public final int id;

        /**
         * The third argument becomes id, whatever its parameter is called. Any int is accepted
         * here; a value with no matching case fails only later, when get() reaches the default
         * branch.
         */
        public SwitchingProvider(AppComponent appComponent, ApplicationComponent applicationComponent, int provideAppUpdateViewModelFactory) {
            this.appComponent = appComponent;
            this.applicationComponent = applicationComponent;
            this.id = provideAppUpdateViewModelFactory;
        }

        /**
         * Each call constructs a new view model, along with new instances of whatever the helpers
         * build, so two calls return two distinct objects. The result is cast unchecked to T, so
         * the caller must ask for the type that matches this id. The map in getHiltViewModelMap is
         * raw, which lets these providers be read as Provider<ViewModel>. Within a case, inputs
         * are fetched in the order written, which often differs from the order of the
         * constructor's arguments.
         */
        @Override
        public final T get() {
            // Every case returns directly, so no case falls through into the next. An id without a
            // case ends at the AssertionError after the last case.
            switch (this.id) {
                // Builds CydeTroViewModel from a ScreenViewTracker made fresh by
                // provideDispatcherHolder, the Salesforce request factory and the Intune HTTP
                // manager, passed in that order. Cases 2 and 3 pass the same three inputs in the
                // same order to AccountOpportunitiesViewModel and WeldaNoViewModel; only the order
                // in which the inputs are fetched differs.
                case 0: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    return (T) new CydeTroViewModel(tracker, factory, manager);
                }
                // PolicyOverview takes two request factories, customer first and products last,
                // with the Intune manager between them. It gets no tracker.
                case 1: {
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ProductsHttpRequestFactory factory1 = AppComponent.provideProductsHttpRequestFactory(this.appComponent);
                    return (T) new PolicyOverview(factory, manager, factory1);
                }
                case 2: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    return (T) new AccountOpportunitiesViewModel(tracker, factory, manager);
                }
                case 3: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    return (T) new WeldaNoViewModel(tracker, factory, manager);
                }
                // AccountUpdateViewModel takes the customer factory, the Intune manager and the
                // SharedPrefHelper from AppComponent.provideSharedPrefHelper(). That helper is not
                // a separate one made with new, as case 30 makes for its neighborhood repository.
                case 4: {
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    return (T) new AccountUpdateViewModel(factory, manager, helper);
                }
                // AppFeedbackViewModel depends only on a FeedbackRepository.
                // provideFeedbackRepositoryProvider builds a new one for each view model, so view
                // models built here never share a repository. Case 42 builds the same type from
                // the same single input.
                case 5: {
                    FeedbackRepository feedbackRepository = ApplicationComponent.provideFeedbackRepositoryProvider(this.applicationComponent);
                    return (T) new AppFeedbackViewModel(feedbackRepository);
                }
                // AppSubmittedViewModel takes six inputs. Two of them are repositories that the
                // helpers build new for this call: TeamMembersRepository and FeedbackRepository.
                // The scope comes from scopeProvider.get(), and each helper reads that provider
                // again, so whether the scopes are the same object depends on the provider. Cases
                // 14, 15 and 53 pass the same six kinds of input in the same order.
                case 6: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    FeedbackRepository feedbackRepository = ApplicationComponent.provideFeedbackRepositoryProvider(this.applicationComponent);
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    return (T) new AppSubmittedViewModel(tracker, factory, manager, feedbackRepository, teamMembersRepository, scope);
                }
                // ArchiveInteractionViewModel takes the Application from the
                // ApplicationContextModule held as appModule, followed by a tracker, the ValbeZa
                // factory and the Intune manager. Case 56 passes the same four inputs in the same
                // order to SearchClientViewModel.
                case 7: {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.appModule);
                    ValbeZaRequestFactory factory = AppComponent.provideValbeZaRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new ArchiveInteractionViewModel(application, tracker, factory, manager);
                }
                // AssignTalteTorViewModel takes the claims factory first and the Application last.
                // That is the reverse of cases 7, 9, 44 and 56, which put the Application first.
                case 8: {
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.appModule);
                    return (T) new AssignTalteTorViewModel(factory, tracker, manager, application);
                }
                // AttachmentViewModel uses the ValbeZa factory and the Application but gets no
                // tracker, unlike case 7.
                case 9: {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.appModule);
                    ValbeZaRequestFactory factory = AppComponent.provideValbeZaRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new AttachmentViewModel(application, factory, manager);
                }
                // The SavedStateHandle is read from the enclosing component, so
                // AutoPolicyCoveragesViewModel sees the handle given when this
                // ApplicationComponent was made. It takes the claims request factory, not the
                // products factory that case 11 uses.
                case 10: {
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    SavedStateHandle savedStateHandle = this.applicationComponent.viewModelStoreOwner;
                    return (T) new AutoPolicyCoveragesViewModel(savedStateHandle, tracker, factory, manager);
                }
                // AutoPolicyViewModel takes the manager first, then a tracker and the products
                // factory.
                case 11: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    ProductsHttpRequestFactory factory = AppComponent.provideProductsHttpRequestFactory(this.appComponent);
                    return (T) new AutoPolicyViewModel(manager, tracker, factory);
                }
                // BillingHttpRequestFactory is created with new from the application Context
                // rather than taken from AppComponent, so each BillingDetailViewModel gets a
                // factory of its own. checkNotNullFromProvides throws if provideContext returned
                // null, so the factory is never constructed with a null Context.
                case 12: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.appModule);
                    Preconditions.checkNotNullFromProvides(context);
                    BillingHttpRequestFactory factory = new BillingHttpRequestFactory(context);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    return (T) new BillingDetailViewModel(manager, factory, tracker);
                }
                // Builds its BillingHttpRequestFactory the same way case 12 does, but
                // BillingDetailsViewModel gets no tracker. Because each case calls new, the two
                // cases never share a factory instance.
                case 13: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.appModule);
                    Preconditions.checkNotNullFromProvides(context);
                    BillingHttpRequestFactory factory = new BillingHttpRequestFactory(context);
                    return (T) new BillingDetailsViewModel(manager, factory);
                }
                // ByAssignedReportViewModel and the ByStageReportViewModel of case 15 are built
                // exactly alike. Each gets its own new FeedbackRepository and
                // TeamMembersRepository, with the scope passed last.
                case 14: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    FeedbackRepository feedbackRepository = ApplicationComponent.provideFeedbackRepositoryProvider(this.applicationComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    return (T) new ByAssignedReportViewModel(tracker, factory, manager, feedbackRepository, teamMembersRepository, scope);
                }
                case 15: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    FeedbackRepository feedbackRepository = ApplicationComponent.provideFeedbackRepositoryProvider(this.applicationComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    return (T) new ByStageReportViewModel(tracker, factory, manager, feedbackRepository, teamMembersRepository, scope);
                }
                // BriteRaViewModel gets a new TeamMembersRepository and the SharedPrefHelper from
                // AppComponent, in addition to the usual factory, tracker and manager. The factory
                // comes before the tracker in its arguments.
                case 16: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    return (T) new BriteRaViewModel(factory, tracker, manager, teamMembersRepository, helper);
                }
                // CaseDetailViewModel gets no tracker and no repository, only the Salesforce
                // factory, the manager and SharedPrefHelper. EditCaseViewModel in case 32 instead
                // takes a tracker and a TeamMembersRepository.
                case 17: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    return (T) new CaseDetailViewModel(factory, manager, helper);
                }
                // Cases 18 to 21 each pass only the claims factory and the Intune manager, in that
                // argument order, to CymeRelViewModel, ClaimDetails, ClaimDocumentsViewModel and
                // ClaimPaymentsViewModel. Case 21 fetches the manager first but still passes it
                // second.
                case 18: {
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new CymeRelViewModel(factory, manager);
                }
                case 19: {
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new ClaimDetails(factory, manager);
                }
                case 20: {
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new ClaimDocumentsViewModel(factory, manager);
                }
                case 21: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    return (T) new ClaimPaymentsViewModel(factory, manager);
                }
                // ClaimsDashboardViewModel takes the customer factory before the claims factory,
                // then the manager and a tracker. Both factories come from AppComponent.
                case 22: {
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(this.appComponent);
                    ClaimsHttpRequestFactory factory1 = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    return (T) new ClaimsDashboardViewModel(factory, factory1, manager, tracker);
                }
                // EstimatesViewModel takes the same four inputs as case 10: the SavedStateHandle
                // first, then tracker, claims factory and manager.
                case 23: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    SavedStateHandle savedStateHandle = this.applicationComponent.viewModelStoreOwner;
                    return (T) new EstimatesViewModel(savedStateHandle, tracker, factory, manager);
                }
                // ClaimsRentalViewModel has a no-argument constructor, so this case reads nothing
                // from either component. Cases 37 and 66 are the only other such cases.
                case 24:
                    return (T) new ClaimsRentalViewModel();
                // ClaimsSummaryViewModel takes a tracker first, then the claims factory and the
                // manager.
                case 25: {
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new ClaimsSummaryViewModel(tracker, factory, manager);
                }
                // CreateEventViewModel takes the scope directly but no tracker and no repository.
                case 26: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    return (T) new CreateEventViewModel(factory, manager, scope);
                }
                // CreateProspectViewModel takes seven inputs: a new OppPicklistRepository, the
                // EventListContainer from eventListContainerProvider and the component's
                // SavedStateHandle, among others. Cases 38 and 39 read the same
                // eventListContainerProvider, so whether those view models share one container
                // depends on that provider.
                case 27: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    OppPicklistRepository oppPicklistRepository = ApplicationComponent.provideOppPicklistRepositoryProvider(this.applicationComponent);
                    EventListContainer eventListContainer = this.appComponent.eventListContainerProvider.get();
                    SavedStateHandle savedStateHandle = this.applicationComponent.viewModelStoreOwner;
                    return (T) new CreateProspectViewModel(factory, helper, manager, tracker, oppPicklistRepository, eventListContainer, savedStateHandle);
                }
                // CreateTaskViewModel and the EditTaskViewModel of case 34 take the same five
                // inputs in the same order. In both, the task picklist repository comes before the
                // team members repository, even though it is fetched after it.
                case 28: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    TaskPicklistRepository taskPicklistRepository = ApplicationComponent.provideTaskPicklistRepositoryProvider(this.applicationComponent);
                    return (T) new CreateTaskViewModel(tracker, factory, manager, taskPicklistRepository, teamMembersRepository);
                }
                // DashboardClaimsViewModel takes the Salesforce factory and the claims factory,
                // with the manager between them.
                case 29: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ClaimsHttpRequestFactory factory1 = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    return (T) new DashboardClaimsViewModel(factory, manager, factory1);
                }
                // DashboardViewModel takes 13 inputs, more than any other case. It reads the
                // Application twice and ends up with two SharedPrefHelper objects. The one from
                // provideSharedPrefHelper() is passed directly; the one built with new from the
                // module's Context goes only into a new NeighborhoodCardsRepository. It also takes
                // both the customer and the Salesforce factories, the database, the CacheDao, the
                // scope, and three repositories built by the helpers.
                case 30: {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.appModule);
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    AppDatabase database = this.appComponent.databaseProvider.get();
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    CacheDao dao = AppComponent.provideCacheDao(this.appComponent);
                    // The module is read once and used for both the second Application and the
                    // Context. Both feed only the NeighborhoodCardsRepository built a few steps
                    // later.
                    ApplicationContextModule module = this.appComponent.appModule;
                    Application application1 = ApplicationContextModule_ProvideApplicationFactory.provideApplication(module);
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module);
                    // Throws before SharedPrefHelper is constructed if the Context is null.
                    Preconditions.checkNotNullFromProvides(context);
                    SharedPrefHelper helper1 = new SharedPrefHelper(context);
                    NeighborhoodCardsRepository neighborhoodCardsRepository = new NeighborhoodCardsRepository(application1, helper1);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    SalesforceHttpRequestFactory factory1 = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    TemplatesRepository templatesRepository = ApplicationComponent.provideTemplatesRepositoryProvider(this.applicationComponent);
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    TaskPicklistRepository taskPicklistRepository = ApplicationComponent.provideTaskPicklistRepositoryProvider(this.applicationComponent);
                    return (T) new DashboardViewModel(application, factory, helper, database, tracker, manager, dao, neighborhoodCardsRepository,
                            teamMembersRepository, factory1, templatesRepository, scope, taskPicklistRepository);
                }
                // The only input to PagedViewModel is a fresh ScreenViewTracker.
                case 31: {
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    return (T) new PagedViewModel(tracker);
                }
                // EditCaseViewModel takes the tracker first and the new TeamMembersRepository
                // last.
                case 32: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new EditCaseViewModel(tracker, factory, manager, teamMembersRepository);
                }
                // EditOpportunityViewModel gets a new TeamMembersRepository and the
                // SharedPrefHelper from AppComponent, but no tracker.
                case 33: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    return (T) new EditOpportunityViewModel(factory, manager, teamMembersRepository, helper);
                }
                case 34: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    TaskPicklistRepository taskPicklistRepository = ApplicationComponent.provideTaskPicklistRepositoryProvider(this.applicationComponent);
                    return (T) new EditTaskViewModel(tracker, factory, manager, taskPicklistRepository, teamMembersRepository);
                }
                // OpportunityBaseViewModel depends only on the Application, read from appModule.
                case 35: {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.appModule);
                    return (T) new OpportunityBaseViewModel(application);
                }
                // EnvironmentSelectorViewModel takes the customer factory, the manager and the
                // scope. Case 45 passes the same three to MoreActivityViewModel.
                case 36: {
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    return (T) new EnvironmentSelectorViewModel(factory, manager, scope);
                }
                case 37:
                    return (T) new DaslErrorViewModel();
                // EventDetailsViewModel combines the scope, the EventListContainer and the
                // SavedStateHandle. Case 39 takes the same container and scope but no handle, and
                // passes the container before the scope.
                case 38: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    EventListContainer eventListContainer = this.appComponent.eventListContainerProvider.get();
                    SavedStateHandle savedStateHandle = this.applicationComponent.viewModelStoreOwner;
                    return (T) new EventDetailsViewModel(factory, manager, tracker, scope, eventListContainer, savedStateHandle);
                }
                case 39: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    EventListContainer eventListContainer = this.appComponent.eventListContainerProvider.get();
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    return (T) new EventListViewModel(factory, manager, tracker, eventListContainer, scope);
                }
                // FirePolicyDetailViewModel takes the products factory before the manager, even
                // though it fetches them in the other order.
                case 40: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ProductsHttpRequestFactory factory = AppComponent.provideProductsHttpRequestFactory(this.appComponent);
                    return (T) new FirePolicyDetailViewModel(factory, manager);
                }
                // ZenvaRiaViewModel takes the Salesforce factory, the manager, a tracker and the
                // scope, and no repository.
                case 41: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    return (T) new ZenvaRiaViewModel(factory, manager, tracker, scope);
                }
                case 42: {
                    FeedbackRepository feedbackRepository = ApplicationComponent.provideFeedbackRepositoryProvider(this.applicationComponent);
                    return (T) new AppFeedbackViewModel(feedbackRepository);
                }
                // CacheViewModel is the only case that reads dataStoreProvider, which yields an
                // MmoSettingsStore. It takes the CacheDao first and the tracker last.
                case 43: {
                    CacheDao dao = AppComponent.provideCacheDao(this.appComponent);
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    MmoSettingsStore settingsStore = this.appComponent.dataStoreProvider.get();
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    return (T) new CacheViewModel(dao, scope, settingsStore, tracker);
                }
                // MessageThreadViewModel receives the ValbeZa factory in two ways: directly, and
                // inside the new TemplatesRepository built by provideTemplatesRepositoryProvider.
                // Whether those are one object depends on
                // AppComponent.provideValbeZaRequestFactory.
                case 44: {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.appModule);
                    ValbeZaRequestFactory factory = AppComponent.provideValbeZaRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    TemplatesRepository templatesRepository = ApplicationComponent.provideTemplatesRepositoryProvider(this.applicationComponent);
                    return (T) new MessageThreadViewModel(application, factory, tracker, manager, scope, templatesRepository);
                }
                case 45: {
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    return (T) new MoreActivityViewModel(factory, manager, scope);
                }
                // NewQuoteViewModel takes SharedPrefHelper first and a new OppPicklistRepository
                // last, with the Application, tracker, manager and Salesforce factory between
                // them.
                case 46: {
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.appModule);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    OppPicklistRepository oppPicklistRepository = ApplicationComponent.provideOppPicklistRepositoryProvider(this.applicationComponent);
                    return (T) new NewQuoteViewModel(helper, application, tracker, manager, factory, oppPicklistRepository);
                }
                // OpportunitiesDashboardViewModel takes the tracker, factory and manager, then a
                // new TeamMembersRepository.
                case 47: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    return (T) new OpportunitiesDashboardViewModel(tracker, factory, manager, teamMembersRepository);
                }
                // OpportunitiesDetailViewModel takes seven inputs, including a new
                // OppPicklistRepository, the SharedPrefHelper from AppComponent and the scope,
                // which is passed last.
                case 48: {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.appModule);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    OppPicklistRepository oppPicklistRepository = ApplicationComponent.provideOppPicklistRepositoryProvider(this.applicationComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    return (T) new OpportunitiesDetailViewModel(application, tracker, manager, factory, oppPicklistRepository, helper, scope);
                }
                // PersonalInfoViewModel takes two factories, customer and then Salesforce, with
                // SharedPrefHelper between them and the tracker last.
                case 49: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    SalesforceHttpRequestFactory factory1 = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    return (T) new PersonalInfoViewModel(manager, factory, helper, factory1, tracker);
                }
                // PolicyClaimsViewModel takes the tracker, the claims factory and the manager.
                case 50: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    return (T) new PolicyClaimsViewModel(tracker, factory, manager);
                }
                // PolicyListViewModel takes only the products factory and the manager.
                case 51: {
                    ProductsHttpRequestFactory factory = AppComponent.provideProductsHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new PolicyListViewModel(factory, manager);
                }
                // ProductionManagerViewModel passes the products factory directly. Its new
                // TeamMembersRepository is built by the helper from the Salesforce factory
                // instead.
                case 52: {
                    ProductsHttpRequestFactory factory = AppComponent.provideProductsHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    return (T) new ProductionManagerViewModel(factory, manager, teamMembersRepository, helper, scope);
                }
                case 53: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    FeedbackRepository feedbackRepository = ApplicationComponent.provideFeedbackRepositoryProvider(this.applicationComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    return (T) new QuoteReportViewModel(tracker, factory, manager, feedbackRepository, teamMembersRepository, scope);
                }
                // RetrieveDocumentViewModel takes the Application, the manager and the claims
                // factory, with no tracker.
                case 54: {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.appModule);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    return (T) new RetrieveDocumentViewModel(application, manager, factory);
                }
                // ProductionManagerListViewModel takes the products factory first and
                // SharedPrefHelper last, with the Application, tracker and manager between them.
                case 55: {
                    ProductsHttpRequestFactory factory = AppComponent.provideProductsHttpRequestFactory(this.appComponent);
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.appModule);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    return (T) new ProductionManagerListViewModel(factory, application, tracker, manager, helper);
                }
                case 56: {
                    ValbeZaRequestFactory factory = AppComponent.provideValbeZaRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.appModule);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new SearchClientViewModel(application, tracker, factory, manager);
                }
                // ValbeZaDashboardViewModel takes the ValbeZa factory, the manager and the scope.
                case 57: {
                    ValbeZaRequestFactory factory = AppComponent.provideValbeZaRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    return (T) new ValbeZaDashboardViewModel(factory, manager, scope);
                }
                // SearchViewModel is the only case that reads recentlyAccessedCustomerDaoProvider.
                // It passes that DAO between the tracker and the manager.
                case 58: {
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    RecentlyAccessedCustomerDao dao = this.appComponent.recentlyAccessedCustomerDaoProvider.get();
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new SearchViewModel(factory, helper, tracker, dao, manager);
                }
                // SelectProductsViewModel takes the Salesforce factory, SharedPrefHelper, manager,
                // tracker and a new OppPicklistRepository.
                case 59: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    OppPicklistRepository oppPicklistRepository = ApplicationComponent.provideOppPicklistRepositoryProvider(this.applicationComponent);
                    return (T) new SelectProductsViewModel(factory, helper, manager, tracker, oppPicklistRepository);
                }
                // SendIdCardViewModel takes the products factory, manager, tracker and scope.
                case 60: {
                    ProductsHttpRequestFactory factory = AppComponent.provideProductsHttpRequestFactory(this.appComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    return (T) new SendIdCardViewModel(factory, manager, tracker, scope);
                }
                // TaskDashboardViewModel takes the factory before the tracker, then a new
                // TeamMembersRepository and the scope.
                case 61: {
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    TeamMembersRepository teamMembersRepository = ApplicationComponent.provideTeamMembersRepositoryProvider(this.applicationComponent);
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    return (T) new TaskDashboardViewModel(factory, tracker, manager, teamMembersRepository, scope);
                }
                // TaskViewModel takes the manager first and the scope last, and no tracker.
                case 62: {
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    SalesforceHttpRequestFactory factory = AppComponent.provideSalesforceHttpRequestFactory(this.appComponent);
                    SharedPrefHelper helper = this.appComponent.provideSharedPrefHelper();
                    CoroutineScope scope = this.appComponent.scopeProvider.get();
                    return (T) new TaskViewModel(manager, factory, helper, scope);
                }
                // The value from analyticsProvider is typed AppUpdateManager, and it is the only
                // input AppUpdateViewModel receives.
                case 63: {
                    AppUpdateManager analytics = this.appComponent.analyticsProvider.get();
                    return (T) new AppUpdateViewModel(analytics);
                }
                // DocumentUploadViewModel takes the tracker, the claims factory and the manager.
                case 64: {
                    ClaimsHttpRequestFactory factory = AppComponent.provideClaimsHttpRequestFactory(this.appComponent);
                    ScreenViewTracker tracker = ApplicationComponent.provideDispatcherHolder(this.applicationComponent);
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(this.appComponent);
                    return (T) new DocumentUploadViewModel(tracker, factory, manager);
                }
                // WelcomeViewModel gets an IndexRepository built inline rather than by a helper,
                // from the database, manager, customer factory and scope of singletonComponent.
                // The constructor passes one AppComponent both to singletonComponent and to this
                // provider's appComponent, so the CacheDao read through appComponent comes from
                // that same component.
                case 65: {
                    AppComponent singleton = this.applicationComponent.singletonComponent;
                    AppDatabase database = singleton.databaseProvider.get();
                    IntuneVolleyHttpManager manager = AppComponent.provideIntuneHttpManager(singleton);
                    CustomerHttpRequestFactory factory = AppComponent.provideCustomerHttpRequestFactory(singleton);
                    CoroutineScope scope = singleton.scopeProvider.get();
                    IndexRepository indexRepository = new IndexRepository(database, manager, factory, scope);
                    CacheDao dao = AppComponent.provideCacheDao(this.appComponent);
                    return (T) new WelcomeViewModel(indexRepository, dao);
                }
                case 66:
                    return (T) new ScannerViewModel();
                // Reached only for an id outside 0 to 66. The AssertionError carries that id as
                // its message.
                default:
                    throw new AssertionError(this.id);
            }
        }
    }

    /**
     * Returns a new ScreenViewTracker on every call, built from the Application held in the
     * ApplicationContextModule of singletonComponent. More than half of the cases call it, and
     * each of those view models gets a tracker of its own.
     */
    public static ScreenViewTracker provideDispatcherHolder(ApplicationComponent applicationComponent) {
        return new ScreenViewTracker(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.singletonComponent.appModule));
    }

    /**
     * Builds a new FeedbackRepository from the Intune manager, the customer request factory,
     * SharedPrefHelper and the scope, all read from singletonComponent. It is called from cases 5,
     * 6, 14, 15, 42 and 53.
     */
    public static FeedbackRepository provideFeedbackRepositoryProvider(ApplicationComponent applicationComponent) {
        return new FeedbackRepository(AppComponent.provideIntuneHttpManager(applicationComponent.singletonComponent), AppComponent.provideCustomerHttpRequestFactory(applicationComponent.singletonComponent), applicationComponent.singletonComponent.provideSharedPrefHelper(), applicationComponent.singletonComponent.scopeProvider.get());
    }

    /**
     * OppPicklistRepository here and TaskPicklistRepository below take the same five inputs in the
     * same order: database, Intune manager, Salesforce factory, SharedPrefHelper, scope. Callers
     * are cases 27, 46, 48 and 59.
     */
    public static OppPicklistRepository provideOppPicklistRepositoryProvider(ApplicationComponent applicationComponent) {
        return new OppPicklistRepository(applicationComponent.singletonComponent.databaseProvider.get(), AppComponent.provideIntuneHttpManager(applicationComponent.singletonComponent), AppComponent.provideSalesforceHttpRequestFactory(applicationComponent.singletonComponent), applicationComponent.singletonComponent.provideSharedPrefHelper(), applicationComponent.singletonComponent.scopeProvider.get());
    }

    /**
     * Called from cases 28, 30 and 34. Each call builds a separate repository, so no two view
     * models built here share a task picklist repository.
     */
    public static TaskPicklistRepository provideTaskPicklistRepositoryProvider(ApplicationComponent applicationComponent) {
        return new TaskPicklistRepository(applicationComponent.singletonComponent.databaseProvider.get(), AppComponent.provideIntuneHttpManager(applicationComponent.singletonComponent), AppComponent.provideSalesforceHttpRequestFactory(applicationComponent.singletonComponent), applicationComponent.singletonComponent.provideSharedPrefHelper(), applicationComponent.singletonComponent.scopeProvider.get());
    }

    /**
     * Takes the same inputs as the picklist helpers, plus the Application inserted before the
     * scope, for six in all. Many cases call it, and each of those view models holds its own
     * TeamMembersRepository over the database from one databaseProvider.
     */
    public static TeamMembersRepository provideTeamMembersRepositoryProvider(ApplicationComponent applicationComponent) {
        return new TeamMembersRepository(applicationComponent.singletonComponent.databaseProvider.get(), AppComponent.provideIntuneHttpManager(applicationComponent.singletonComponent), AppComponent.provideSalesforceHttpRequestFactory(applicationComponent.singletonComponent), applicationComponent.singletonComponent.provideSharedPrefHelper(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationComponent.singletonComponent.appModule), applicationComponent.singletonComponent.scopeProvider.get());
    }

    /**
     * Called only from cases 30 and 44. Like the other helpers, it builds a new repository on
     * every call.
     */
    public static TemplatesRepository provideTemplatesRepositoryProvider(ApplicationComponent applicationComponent) {
        // Of the repositories built here, only this one is given the ValbeZa request factory.
        // The others use the Salesforce or customer factory.
        return new TemplatesRepository(applicationComponent.singletonComponent.databaseProvider.get(), AppComponent.provideIntuneHttpManager(applicationComponent.singletonComponent), AppComponent.provideValbeZaRequestFactory(applicationComponent.singletonComponent), applicationComponent.singletonComponent.provideSharedPrefHelper(), applicationComponent.singletonComponent.scopeProvider.get());
    }

    /* Maps each view model class name to the provider that builds it. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // The expected size of 67 matches both the number of entries put below and the number of
        // provider ids. The keys are class names stored as strings, which the raw MapBuilder
        // accepts even though the method returns Map<Class<?>, ...>.
        MapBuilder builder = MapBuilder.newMapBuilder(67);
        // Entries follow id order, from 0 to 66, so the nth put registers the provider that runs
        // case n of SwitchingProvider.get().
        builder.put("app.viewmodel.CydeTroViewModel", this.salesforceSource);
        builder.put("app.viewmodel.PolicyOverview", this.customerSource);
        builder.put("app.viewmodel.AccountOpportunitiesViewModel", this.productsSource);
        builder.put("app.viewmodel.WeldaNoViewModel", this.policySource);
        builder.put("app.viewmodel.AccountUpdateViewModel", this.accountSource);
        builder.put("app.viewmodel.AppFeedbackViewModel", this.paymentSource);
        builder.put("app.reports.AppSubmittedViewModel", this.loginSource);
        builder.put("valbeza.ArchiveInteractionViewModel", this.searchSource);
        builder.put("app.claims.viewmodel.AssignTalteTorViewModel", this.billingSource);
        builder.put("valbeza.AttachmentViewModel", this.partySource);
        builder.put("app.policy.AutoPolicyCoveragesViewModel", this.claimsSource);
        builder.put("app.policy.AutoPolicyViewModel", this.contactSource);
        builder.put("billing.BillingDetailViewModel", this.addressSource);
        builder.put("billing.BillingDetailsViewModel", this.phoneSource);
        builder.put("app.reports.ByAssignedReportViewModel", this.emailSource);
        builder.put("app.reports.ByStageReportViewModel", this.cacheSource);
        builder.put("app.britera.BriteRaViewModel", this.sessionSource);
        builder.put("app.casedetail.CaseDetailViewModel", this.tokenSource);
        builder.put("app.claims.viewmodel.CymeRelViewModel", this.headerSource);
        builder.put("app.claims.viewmodel.ClaimDetails", this.footerSource);
        builder.put("app.claims.viewmodel.ClaimDocumentsViewModel", this.menuSource);
        builder.put("app.claims.viewmodel.ClaimPaymentsViewModel", this.dialogSource);
        builder.put("app.claims.viewmodel.ClaimsDashboardViewModel", this.listSource);
        builder.put("app.claims.viewmodel.EstimatesViewModel", this.gridSource);
        builder.put("app.claims.viewmodel.ClaimsRentalViewModel", this.mapSource);
        builder.put("app.claims.viewmodel.ClaimsSummaryViewModel", this.routeSource);
        builder.put("app.events2.CreateEventViewModel", this.cookieSource);
        builder.put("app.events2.CreateProspectViewModel", this.formSource);
        builder.put("app.createtask.CreateTaskViewModel", this.fieldSource);
        builder.put("dashboard.DashboardClaimsViewModel", this.buttonSource);
        builder.put("dashboard.DashboardViewModel", this.iconSource);
        builder.put("app.viewmodel.PagedViewModel", this.pageSource);
        builder.put("app.casedetail.EditCaseViewModel", this.imageSource);
        builder.put("app.viewmodel.EditOpportunityViewModel", this.textSource);
        builder.put("app.createtask.EditTaskViewModel", this.linkSource);
        builder.put("app.viewmodel.OpportunityBaseViewModel", this.storageSource);
        builder.put("app.viewmodel.EnvironmentSelectorViewModel", this.queueSource);
        builder.put("app.viewmodel.DaslErrorViewModel", this.timerSource);
        builder.put("app.events2.EventDetailsViewModel", this.regionSource);
        builder.put("app.events2.EventListViewModel", this.localeSource);
        builder.put("app.policy.FirePolicyDetailViewModel", this.themeSource);
        builder.put("app.viewmodel.ZenvaRiaViewModel", this.reportSource);
        builder.put("hh.u", this.scriptSource);
        builder.put("app.viewmodel.CacheViewModel", this.bundleSource);
        builder.put("valbeza.MessageThreadViewModel", this.macroSource);
        builder.put("app.viewmodel.MoreActivityViewModel", this.schemaSource);
        builder.put("app.quote.NewQuoteViewModel", this.rowSource);
        builder.put("app.britera.OpportunitiesDashboardViewModel", this.columnSource);
        builder.put("app.viewmodel.OpportunitiesDetailViewModel", this.tableSource);
        builder.put("app.quote.PersonalInfoViewModel", this.indexSource);
        builder.put("app.claims.viewmodel.PolicyClaimsViewModel", this.viewSource);
        builder.put("app.policy.PolicyListViewModel", this.walletSource);
        builder.put("app.viewmodel.ProductionManagerViewModel", this.hostSource);
        builder.put("app.reports.QuoteReportViewModel", this.portSource);
        builder.put("app.viewmodel.RetrieveDocumentViewModel", this.routerSource);
        builder.put("app.viewmodel.ProductionManagerListViewModel", this.socketSource);
        builder.put("valbeza.SearchClientViewModel", this.sinkSource);
        builder.put("valbeza.ValbeZaDashboardViewModel", this.sourceSource);
        builder.put("app.viewmodel.SearchViewModel", this.channelSource);
        builder.put("app.quote.SelectProductsViewModel", this.streamSource);
        builder.put("app.viewmodel.SendIdCardViewModel", this.reducerSource);
        builder.put("app.britera.TaskDashboardViewModel", this.actionSource);
        builder.put("app.createtask.TaskViewModel", this.effectSource);
        builder.put("app.viewmodel.AppUpdateViewModel", this.observerSource);
        builder.put("app.claims.viewmodel.DocumentUploadViewModel", this.workerSource);
        builder.put("app.viewmodel.WelcomeViewModel", this.jobSource);
        builder.put("camera.ScannerViewModel", this.taskSource);
        // The build result is raw, which is why the method suppresses the unchecked and rawtypes
        // warnings.
        Map map = builder.build();
        // LazyClassKeyMap lets this map be read with Class keys, each matched against the class
        // names stored above. A new wrapper is returned on each call, but the providers it holds
        // are the same fields every time.
        return LazyClassKeyMap.of(map);
    }
}
