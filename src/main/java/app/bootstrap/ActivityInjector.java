/*
 * Per-activity dependency component: it fills the fields of a MyMobileOfficeActivity from
 * providers held by the shared AppComponent, and tells Hilt which view models it can create.
 * ContextInjector reaches injectActivity through the ActivityMembersInjector interface when the
 * activity first gets a context. For view models, Hilt asks for a key map and a factory, and both
 * are rebuilt on each call. The factory uses a new ScopedModule that carries the same AppComponent
 * and SingletonHolder references this object received at construction. Those two references are
 * the only state it keeps.
 */
package app.bootstrap;

import android.app.Application;

import java.util.Map;

import app.analytics.ScreenViewTracker;
import com.quarebex.elbevex.MyMobileOfficeActivity;
import com.quarebex.elbevex.db.AppDatabase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

public final class ActivityInjector extends BaseActivityComponent {
    /**
     * Every provider read in injectActivity comes from this component, directly or through its
     * appModule; it is shared with each ScopedModule made here, not owned.
     */
    public final AppComponent appComponent;
    /**
     * Not read during injection; it is only handed on to each ScopedModule, so view-model
     * components reach the same holder as this activity component.
     */
    public final SingletonHolder singletonComponent;

    public ActivityInjector(AppComponent appComponent, SingletonHolder singleton) {
        this.appComponent = appComponent;
        this.singletonComponent = singleton;
    }

    @Override
    public void injectActivity(MyMobileOfficeActivity activity) {
        // Fields are assigned one after another with no checks; if a provider throws, the fields
        // after it, such as scope or appUpdateManager, stay unset.
        activity.sharedPrefHelper = appComponent.provideSharedPrefHelper();
        activity.dataStore = appComponent.dataStoreProvider.get();
        // Each injection builds its own ScreenViewTracker and gives it the Application taken from
        // appComponent.appModule, so two injected activities never share one tracker instance.
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule);
        ScreenViewTracker analyticsHelper = new ScreenViewTracker();
        analyticsHelper.application = application;
        activity.analyticsHelper = analyticsHelper;
        activity.scope = appComponent.scopeProvider.get();
        activity.appUpdateManager = appComponent.analyticsProvider.get();
        AppDatabase db = appComponent.databaseProvider.get();
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // The size 67 matches the number of put calls below, one per view-model class name; keep
        // it in step when names are added or removed.
        MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(67);
        // Every entry maps to this same TRUE value, so the only information the map carries is
        // which class names are present.
        Boolean enabled = Boolean.TRUE;
        // Keys are fully qualified class names held as strings, so a view-model class that is
        // renamed or moved must be renamed here too, or lookups for it miss.
        builder.put("app.viewmodel.CydeTroViewModel", enabled);
        builder.put("app.viewmodel.PolicyOverview", enabled);
        builder.put("app.viewmodel.AccountOpportunitiesViewModel", enabled);
        builder.put("app.viewmodel.WeldaNoViewModel", enabled);
        builder.put("app.viewmodel.AccountUpdateViewModel", enabled);
        builder.put("app.viewmodel.AppFeedbackViewModel", enabled);
        builder.put("app.reports.AppSubmittedViewModel", enabled);
        builder.put("valbeza.ArchiveInteractionViewModel", enabled);
        builder.put("app.claims.viewmodel.AssignTalteTorViewModel", enabled);
        builder.put("valbeza.AttachmentViewModel", enabled);
        builder.put("app.policy.AutoPolicyCoveragesViewModel", enabled);
        builder.put("app.policy.AutoPolicyViewModel", enabled);
        builder.put("billing.BillingDetailViewModel", enabled);
        builder.put("billing.BillingDetailsViewModel", enabled);
        builder.put("app.reports.ByAssignedReportViewModel", enabled);
        builder.put("app.reports.ByStageReportViewModel", enabled);
        builder.put("app.britera.BriteRaViewModel", enabled);
        builder.put("app.casedetail.CaseDetailViewModel", enabled);
        builder.put("app.claims.viewmodel.CymeRelViewModel", enabled);
        builder.put("app.claims.viewmodel.ClaimDetails", enabled);
        builder.put("app.claims.viewmodel.ClaimDocumentsViewModel", enabled);
        builder.put("app.claims.viewmodel.ClaimPaymentsViewModel", enabled);
        builder.put("app.claims.viewmodel.ClaimsDashboardViewModel", enabled);
        builder.put("app.claims.viewmodel.EstimatesViewModel", enabled);
        builder.put("app.claims.viewmodel.ClaimsRentalViewModel", enabled);
        builder.put("app.claims.viewmodel.ClaimsSummaryViewModel", enabled);
        builder.put("app.events2.CreateEventViewModel", enabled);
        builder.put("app.events2.CreateProspectViewModel", enabled);
        builder.put("app.createtask.CreateTaskViewModel", enabled);
        builder.put("dashboard.DashboardClaimsViewModel", enabled);
        builder.put("dashboard.DashboardViewModel", enabled);
        builder.put("app.viewmodel.PagedViewModel", enabled);
        builder.put("app.casedetail.EditCaseViewModel", enabled);
        builder.put("app.viewmodel.EditOpportunityViewModel", enabled);
        builder.put("app.createtask.EditTaskViewModel", enabled);
        builder.put("app.viewmodel.OpportunityBaseViewModel", enabled);
        builder.put("app.viewmodel.EnvironmentSelectorViewModel", enabled);
        builder.put("app.viewmodel.DaslErrorViewModel", enabled);
        builder.put("app.events2.EventDetailsViewModel", enabled);
        builder.put("app.events2.EventListViewModel", enabled);
        builder.put("app.policy.FirePolicyDetailViewModel", enabled);
        builder.put("app.viewmodel.ZenvaRiaViewModel", enabled);
        builder.put("hh.u", enabled);
        builder.put("app.viewmodel.CacheViewModel", enabled);
        builder.put("valbeza.MessageThreadViewModel", enabled);
        builder.put("app.viewmodel.MoreActivityViewModel", enabled);
        builder.put("app.quote.NewQuoteViewModel", enabled);
        builder.put("app.britera.OpportunitiesDashboardViewModel", enabled);
        builder.put("app.viewmodel.OpportunitiesDetailViewModel", enabled);
        builder.put("app.quote.PersonalInfoViewModel", enabled);
        builder.put("app.claims.viewmodel.PolicyClaimsViewModel", enabled);
        builder.put("app.policy.PolicyListViewModel", enabled);
        builder.put("app.viewmodel.ProductionManagerViewModel", enabled);
        builder.put("app.reports.QuoteReportViewModel", enabled);
        builder.put("app.viewmodel.RetrieveDocumentViewModel", enabled);
        builder.put("app.viewmodel.ProductionManagerListViewModel", enabled);
        builder.put("valbeza.SearchClientViewModel", enabled);
        builder.put("valbeza.ValbeZaDashboardViewModel", enabled);
        builder.put("app.viewmodel.SearchViewModel", enabled);
        builder.put("app.quote.SelectProductsViewModel", enabled);
        builder.put("app.viewmodel.SendIdCardViewModel", enabled);
        builder.put("app.britera.TaskDashboardViewModel", enabled);
        builder.put("app.createtask.TaskViewModel", enabled);
        builder.put("app.viewmodel.AppUpdateViewModel", enabled);
        builder.put("app.claims.viewmodel.DocumentUploadViewModel", enabled);
        builder.put("app.viewmodel.WelcomeViewModel", enabled);
        builder.put("camera.ScannerViewModel", enabled);
        // The built map is keyed by string; LazyClassKeyMap then lets callers look entries up by
        // Class, matched on the class name.
        Map<String, Boolean> keys = builder.build();
        return LazyClassKeyMap.of(keys);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call rebuilds the key map through getViewModelKeys() and creates a new
        // ScopedModule. Nothing is kept between calls.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ScopedModule(appComponent, singletonComponent));
    }

    /**
     * Returns an unbuilt ScopedModule; the caller must set savedStateHandle and viewModelLifecycle
     * before build(), or build() throws.
     */
    @Override
    public ScopedModule getViewModelComponentBuilder() {
        return new ScopedModule(appComponent, singletonComponent);
    }

    public static final class Defaults {
        public static final int NONE = 0;
    }
}
