/*
 * Turns an inflated layout's root view into the binding object for that layout. A layout resource
 * id is first mapped to a small local id through INTERNAL_LAYOUT_ID_LOOKUP, then a switch on that
 * id checks the root view's tag and constructs the matching binding class. The lookup table is
 * filled once in the static block and only read afterwards, and both getDataBinder overloads and
 * getLayoutId share it. A known layout with an unexpected tag throws, while an unknown layout id
 * yields null. collectDependencies adds the base adapters mapper, and convertBrIdToString answers
 * only for id 0.
 */
package com.quarebex.elbevex;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quarebex.elbevex.customviews.CustomSnackbarView;

import app.databinding.CydeTroBinding;
import app.databinding.AccountOpportunityBinding;
import app.databinding.WeldaNoBinding;
import app.databinding.AirComposeBinding;
import app.databinding.AssignComposeBinding;
import app.databinding.AutoPolicyComposeBinding;
import app.databinding.BarcodeScannerBinding;
import app.databinding.BillingDetailsBinding;
import app.databinding.BillingOverviewBinding;
import app.databinding.BottomNavComposeBinding2;
import app.databinding.CardsBinding;
import app.databinding.ItemCreateActionsBinding;
import app.databinding.ChatBinding;
import app.databinding.ClaimContactComposeBinding;
import app.databinding.ClaimDashboardBinding;
import app.databinding.ClaimOverviewBinding;
import app.databinding.ComposeBinding;
import app.databinding.ComposeNavBinding;
import app.databinding.ComposeOnlyBinding2;
import app.databinding.ComposeViewBinding;
import app.databinding.ComposeViewBinding2;
import app.databinding.ComposeViewConstraintBinding;
import app.databinding.ComposeViewHostBinding;
import app.databinding.CasesDetailBinding;
import app.databinding.CoveragesNavBinding;
import app.databinding.DocumentBinding;
import app.databinding.EditOpportunityBinding;
import app.databinding.EditTaskBinding;
import app.databinding.EstimateDocumentBinding;
import app.databinding.FactsOfLossBinding;
import app.databinding.FileUploadBinding;
import app.databinding.FireClaimEstimateBinding;
import app.databinding.FirePolicyDetailsBinding;
import app.databinding.ZenvaRiaBinding;
import app.databinding.MainActivityBinding;
import app.databinding.MainScreenBinding;
import app.databinding.MoreActionsBinding;
import app.databinding.OfficeSwitcherBinding;
import app.databinding.PaymentsBottomNavBinding;
import app.databinding.PersonalInfoBinding;
import app.databinding.PolicyClaimsBinding;
import app.databinding.PolicySummaryBinding;
import app.databinding.RentalPropertyBinding;
import app.databinding.RentalPropertyVariantBinding;
import app.databinding.RepairFormBinding;
import app.databinding.RepairFormVariantBinding;
import app.databinding.ReportsBinding;
import app.databinding.RetrieveDocumentBinding;
import app.databinding.RetrieveQuoteBinding;
import app.databinding.SearchBinding;
import app.databinding.SelectProductBinding;
import app.databinding.SelectStateBinding;
import app.databinding.TaskDetailsBinding;
import app.databinding.ViewGroupBinding;
import app.databinding.ViewListBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run contiguously from 1 to 53, and each must stay above zero because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as a layout it does
   * not know. Adding a layout needs a new unique positive constant, a put in the static block and
   * a case in the switch. For example, R.layout.fragment_chat is put with 14 and is then matched
   * by the LAYOUT_FRAGMENTCHAT case.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;
  private static final int LAYOUT_FRAGMENTACCOUNTCASES = 2;
  private static final int LAYOUT_FRAGMENTACCOUNTDETAIL = 3;
  private static final int LAYOUT_FRAGMENTACCOUNTOPPORTUNITIES = 4;
  private static final int LAYOUT_FRAGMENTACCOUNTTASKS = 5;
  private static final int LAYOUT_FRAGMENTACCOUNTUPDATE = 6;
  private static final int LAYOUT_FRAGMENTAGENCYINCENTIVEREPORTS = 7;
  private static final int LAYOUT_FRAGMENTASSIGNREPAIRFACILITY = 8;
  private static final int LAYOUT_FRAGMENTAUTOCLAIMPAYMENTS = 9;
  private static final int LAYOUT_FRAGMENTBARCODESCAN = 10;
  private static final int LAYOUT_FRAGMENTBILLINGDETAILS = 11;
  private static final int LAYOUT_FRAGMENTBILLINGOVERVIEW = 12;
  private static final int LAYOUT_FRAGMENTCASESDETAIL = 13;
  private static final int LAYOUT_FRAGMENTCHAT = 14;
  private static final int LAYOUT_FRAGMENTCLAIMCONTACTCOMPOSE = 15;
  private static final int LAYOUT_FRAGMENTCLAIMDOCUMENTS = 16;
  private static final int LAYOUT_FRAGMENTCLAIMOVERVIEW = 17;
  private static final int LAYOUT_FRAGMENTCLAIMSDASHBOARD = 18;
  private static final int LAYOUT_FRAGMENTCLAIMSRENTALPROVIDER = 19;
  private static final int LAYOUT_FRAGMENTCLAIMSREPAIRFACILITY = 20;
  private static final int LAYOUT_FRAGMENTCLAIMSSUMMARY = 21;
  private static final int LAYOUT_FRAGMENTCLAIMSUPLOAD = 22;
  private static final int LAYOUT_FRAGMENTCREATEACCOUNTQUOTE = 23;
  private static final int LAYOUT_FRAGMENTCREATETASK = 24;
  private static final int LAYOUT_FRAGMENTEDITCASE = 25;
  private static final int LAYOUT_FRAGMENTEDITOPPORTUNITY = 26;
  private static final int LAYOUT_FRAGMENTEDITTASK = 27;
  private static final int LAYOUT_FRAGMENTESTIMATEDOCUMENT = 28;
  private static final int LAYOUT_FRAGMENTFACTSOFLOSS = 29;
  private static final int LAYOUT_FRAGMENTFIRECLAIMESTIMATE = 30;
  private static final int LAYOUT_FRAGMENTFIREPOLICYDETAILS = 31;
  private static final int LAYOUT_FRAGMENTHOTPROSPECTS = 32;
  private static final int LAYOUT_FRAGMENTMOASWITCHER = 33;
  private static final int LAYOUT_FRAGMENTOPPORTUNITYDETAILSCOMPOSE = 34;
  private static final int LAYOUT_FRAGMENTPERSONALINFO = 35;
  private static final int LAYOUT_FRAGMENTPOLICYCLAIMS = 36;
  private static final int LAYOUT_FRAGMENTPOLICYDETAILCARDS = 37;
  private static final int LAYOUT_FRAGMENTPOLICYDETAILS = 38;
  private static final int LAYOUT_FRAGMENTPOLICYSUMMARY = 39;
  private static final int LAYOUT_FRAGMENTREPORTS = 40;
  private static final int LAYOUT_FRAGMENTRETRIEVEADOCUMENT = 41;
  private static final int LAYOUT_FRAGMENTRETRIEVEQUOTE = 42;
  private static final int LAYOUT_FRAGMENTSEARCH = 43;
  private static final int LAYOUT_FRAGMENTSELECTPRODUCT = 44;
  private static final int LAYOUT_FRAGMENTSELECTSTATE = 45;
  private static final int LAYOUT_FRAGMENTSFCONNECTDASHBOARD = 46;
  private static final int LAYOUT_FRAGMENTSFCONNECTMESSAGETHREAD = 47;
  private static final int LAYOUT_FRAGMENTTASKDETAILS = 48;
  private static final int LAYOUT_FRAGMENTVIEWCOVERAGES = 49;
  private static final int LAYOUT_ITEMCREATEACTIONS = 50;
  private static final int LAYOUT_ITEMMOREACTIONS = 51;
  private static final int LAYOUT_SNACKBARAUTOPOLICYIDSENDCOMPLETE = 52;
  private static final int LAYOUT_SNACKBARERROR = 53;

  // Maps layout resource ids to the local ids handled below
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // Keys are the R.layout resource ids and values are the local ids above. The capacity of 53
    // given to the SparseIntArray equals the number of puts, so the array need not grow while the
    // class initialises. A duplicate key would overwrite the earlier value and leave one case of
    // the switch unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_cases, LAYOUT_FRAGMENTACCOUNTCASES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_detail, LAYOUT_FRAGMENTACCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_opportunities, LAYOUT_FRAGMENTACCOUNTOPPORTUNITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_tasks, LAYOUT_FRAGMENTACCOUNTTASKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_update, LAYOUT_FRAGMENTACCOUNTUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_agency_incentive_reports, LAYOUT_FRAGMENTAGENCYINCENTIVEREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assign_repair_facility, LAYOUT_FRAGMENTASSIGNREPAIRFACILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_autoclaim_payments, LAYOUT_FRAGMENTAUTOCLAIMPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_barcode_scan, LAYOUT_FRAGMENTBARCODESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_billing_details, LAYOUT_FRAGMENTBILLINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_billing_overview, LAYOUT_FRAGMENTBILLINGOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cases_detail, LAYOUT_FRAGMENTCASESDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claim_contact_compose, LAYOUT_FRAGMENTCLAIMCONTACTCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claim_documents, LAYOUT_FRAGMENTCLAIMDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claim_overview, LAYOUT_FRAGMENTCLAIMOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claims_dashboard, LAYOUT_FRAGMENTCLAIMSDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claims_rental_provider, LAYOUT_FRAGMENTCLAIMSRENTALPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claims_repair_facility, LAYOUT_FRAGMENTCLAIMSREPAIRFACILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claims_summary, LAYOUT_FRAGMENTCLAIMSSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claims_upload, LAYOUT_FRAGMENTCLAIMSUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_account_quote, LAYOUT_FRAGMENTCREATEACCOUNTQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_task, LAYOUT_FRAGMENTCREATETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_case, LAYOUT_FRAGMENTEDITCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_opportunity, LAYOUT_FRAGMENTEDITOPPORTUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_task, LAYOUT_FRAGMENTEDITTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_estimate_document, LAYOUT_FRAGMENTESTIMATEDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_facts_of_loss, LAYOUT_FRAGMENTFACTSOFLOSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fire_claim_estimate, LAYOUT_FRAGMENTFIRECLAIMESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fire_policy_details, LAYOUT_FRAGMENTFIREPOLICYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hot_prospects, LAYOUT_FRAGMENTHOTPROSPECTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_moa_switcher, LAYOUT_FRAGMENTMOASWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_opportunity_details_compose, LAYOUT_FRAGMENTOPPORTUNITYDETAILSCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_info, LAYOUT_FRAGMENTPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_policy_claims, LAYOUT_FRAGMENTPOLICYCLAIMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_policy_detail_cards, LAYOUT_FRAGMENTPOLICYDETAILCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_policy_details, LAYOUT_FRAGMENTPOLICYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_policy_summary, LAYOUT_FRAGMENTPOLICYSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reports, LAYOUT_FRAGMENTREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_retrieve_a_document, LAYOUT_FRAGMENTRETRIEVEADOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_retrieve_quote, LAYOUT_FRAGMENTRETRIEVEQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_product, LAYOUT_FRAGMENTSELECTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_state, LAYOUT_FRAGMENTSELECTSTATE);
    // The valbeza layouts are paired with the SFCONNECT constants; the switch depends only on the
    // integer value paired here, not on the constant's name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valbeza_dashboard, LAYOUT_FRAGMENTSFCONNECTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valbeza_message_thread, LAYOUT_FRAGMENTSFCONNECTMESSAGETHREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_details, LAYOUT_FRAGMENTTASKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_coverages, LAYOUT_FRAGMENTVIEWCOVERAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_create_actions, LAYOUT_ITEMCREATEACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_actions, LAYOUT_ITEMMOREACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snackbar_auto_policy_id_send_complete, LAYOUT_SNACKBARAUTOPOLICYIDSENDCOMPLETE);
    // The snackbar_error entry is the only layout that the View[] overload of getDataBinder also
    // recognises.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snackbar_error, LAYOUT_SNACKBARERROR);
  }

  /**
   * Builds a new one-element list on every call, holding a fresh instance of the base adapters
   * mapper from the data binding library, so the framework can load that mapper alongside this
   * one. Nothing here caches the list.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the binding for a single root view in two steps: layoutId is translated to a local
   * id, and the view's tag then selects the binding class inside that layout's case. For example,
   * R.layout.fragment_chat maps to 14, and a root tagged "layout/fragment_chat_0" yields a
   * ChatBinding. Any other tag on that view throws IllegalArgumentException naming the layout and
   * the tag received.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, and that is how layouts outside
    // this table are recognised.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag check. An unknown id goes straight to the final return null
    // without reading the tag, so the view needs no tag in that case.
    if(localizedLayoutId > 0) {
      // The tag is read once and compared with String.equals against string literals. A tag that
      // is not a String never matches and ends in the case's IllegalArgumentException rather than
      // in a ClassCastException.
      final Object tag = view.getTag();
      // A null tag on a known layout is a hard error. It is thrown as a RuntimeException before
      // any case runs, instead of being treated as a mismatch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 53 has a case here, and every case either returns a binding or
      // throws. Once the lookup succeeds, the switch therefore never falls out to the final return
      // null.
      switch(localizedLayoutId) {
        // Each case follows one pattern: compare the tag with "layout/<name>_0", and build the
        // binding from the component and the root view. If the tag does not match, throw with the
        // layout name and the tag received.
        case  LAYOUT_ACTIVITYMAIN: {
          // The folder prefix and the trailing "_0" are part of the expected string. A tag that
          // differs in either part fails this equals check.
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTCASES: {
          if ("layout/fragment_account_cases_0".equals(tag)) {
            return new CydeTroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_cases is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTDETAIL: {
          if ("layout/fragment_account_detail_0".equals(tag)) {
            return new ComposeViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTOPPORTUNITIES: {
          if ("layout/fragment_account_opportunities_0".equals(tag)) {
            return new AccountOpportunityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_opportunities is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTTASKS: {
          if ("layout/fragment_account_tasks_0".equals(tag)) {
            return new WeldaNoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_tasks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTUPDATE: {
          if ("layout/fragment_account_update_0".equals(tag)) {
            return new ComposeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAGENCYINCENTIVEREPORTS: {
          if ("layout/fragment_agency_incentive_reports_0".equals(tag)) {
            return new AirComposeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_agency_incentive_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSIGNREPAIRFACILITY: {
          if ("layout/fragment_assign_repair_facility_0".equals(tag)) {
            return new AssignComposeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assign_repair_facility is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTOCLAIMPAYMENTS: {
          if ("layout/fragment_autoclaim_payments_0".equals(tag)) {
            return new PaymentsBottomNavBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_autoclaim_payments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBARCODESCAN: {
          if ("layout/fragment_barcode_scan_0".equals(tag)) {
            return new BarcodeScannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLINGDETAILS: {
          if ("layout/fragment_billing_details_0".equals(tag)) {
            return new BillingDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_billing_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLINGOVERVIEW: {
          if ("layout/fragment_billing_overview_0".equals(tag)) {
            return new BillingOverviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_billing_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCASESDETAIL: {
          if ("layout/fragment_cases_detail_0".equals(tag)) {
            return new CasesDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cases_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAT: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new ChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLAIMCONTACTCOMPOSE: {
          if ("layout/fragment_claim_contact_compose_0".equals(tag)) {
            return new ClaimContactComposeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claim_contact_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLAIMDOCUMENTS: {
          if ("layout/fragment_claim_documents_0".equals(tag)) {
            return new DocumentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claim_documents is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLAIMOVERVIEW: {
          if ("layout/fragment_claim_overview_0".equals(tag)) {
            return new ClaimOverviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claim_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLAIMSDASHBOARD: {
          if ("layout/fragment_claims_dashboard_0".equals(tag)) {
            return new ClaimDashboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claims_dashboard is invalid. Received: " + tag);
        }
        // fragment_claims_rental_provider accepts two tags, one for each resource folder, and each
        // tag maps to its own binding class. "layout-night/..." gives RentalPropertyVariantBinding
        // and "layout/..." gives RentalPropertyBinding. The two strings differ, so testing the
        // night tag first does not change which binding is returned.
        case  LAYOUT_FRAGMENTCLAIMSRENTALPROVIDER: {
          if ("layout-night/fragment_claims_rental_provider_0".equals(tag)) {
            return new RentalPropertyVariantBinding(component, view);
          }
          if ("layout/fragment_claims_rental_provider_0".equals(tag)) {
            return new RentalPropertyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claims_rental_provider is invalid. Received: " + tag);
        }
        // This uses the same two-folder scheme as the rental provider case, but tests the default
        // tag first. Because the tags are distinct, the order of the two checks does not affect
        // the result.
        case  LAYOUT_FRAGMENTCLAIMSREPAIRFACILITY: {
          if ("layout/fragment_claims_repair_facility_0".equals(tag)) {
            return new RepairFormBinding(component, view);
          }
          if ("layout-night/fragment_claims_repair_facility_0".equals(tag)) {
            return new RepairFormVariantBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claims_repair_facility is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLAIMSSUMMARY: {
          if ("layout/fragment_claims_summary_0".equals(tag)) {
            return new BottomNavComposeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claims_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLAIMSUPLOAD: {
          if ("layout/fragment_claims_upload_0".equals(tag)) {
            return new FileUploadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claims_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEACCOUNTQUOTE: {
          if ("layout/fragment_create_account_quote_0".equals(tag)) {
            return new MainScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_account_quote is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATETASK: {
          if ("layout/fragment_create_task_0".equals(tag)) {
            return new ComposeViewBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITCASE: {
          if ("layout/fragment_edit_case_0".equals(tag)) {
            return new ComposeOnlyBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_case is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITOPPORTUNITY: {
          if ("layout/fragment_edit_opportunity_0".equals(tag)) {
            return new EditOpportunityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_opportunity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITTASK: {
          if ("layout/fragment_edit_task_0".equals(tag)) {
            return new EditTaskBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTESTIMATEDOCUMENT: {
          if ("layout/fragment_estimate_document_0".equals(tag)) {
            return new EstimateDocumentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_estimate_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFACTSOFLOSS: {
          if ("layout/fragment_facts_of_loss_0".equals(tag)) {
            return new FactsOfLossBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_facts_of_loss is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRECLAIMESTIMATE: {
          if ("layout/fragment_fire_claim_estimate_0".equals(tag)) {
            return new FireClaimEstimateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fire_claim_estimate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIREPOLICYDETAILS: {
          if ("layout/fragment_fire_policy_details_0".equals(tag)) {
            return new FirePolicyDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fire_policy_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTPROSPECTS: {
          if ("layout/fragment_hot_prospects_0".equals(tag)) {
            return new ZenvaRiaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hot_prospects is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOASWITCHER: {
          if ("layout/fragment_moa_switcher_0".equals(tag)) {
            return new OfficeSwitcherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_moa_switcher is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPPORTUNITYDETAILSCOMPOSE: {
          if ("layout/fragment_opportunity_details_compose_0".equals(tag)) {
            return new ComposeNavBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opportunity_details_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALINFO: {
          if ("layout/fragment_personal_info_0".equals(tag)) {
            return new PersonalInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLICYCLAIMS: {
          if ("layout/fragment_policy_claims_0".equals(tag)) {
            return new PolicyClaimsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_policy_claims is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLICYDETAILCARDS: {
          if ("layout/fragment_policy_detail_cards_0".equals(tag)) {
            return new ItemCreateActionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_policy_detail_cards is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLICYDETAILS: {
          if ("layout/fragment_policy_details_0".equals(tag)) {
            return new AutoPolicyComposeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_policy_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLICYSUMMARY: {
          if ("layout/fragment_policy_summary_0".equals(tag)) {
            return new PolicySummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_policy_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTS: {
          if ("layout/fragment_reports_0".equals(tag)) {
            return new ReportsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRETRIEVEADOCUMENT: {
          if ("layout/fragment_retrieve_a_document_0".equals(tag)) {
            return new RetrieveDocumentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_retrieve_a_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRETRIEVEQUOTE: {
          if ("layout/fragment_retrieve_quote_0".equals(tag)) {
            return new RetrieveQuoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_retrieve_quote is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPRODUCT: {
          if ("layout/fragment_select_product_0".equals(tag)) {
            return new SelectProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTSTATE: {
          if ("layout/fragment_select_state_0".equals(tag)) {
            return new SelectStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_state is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSFCONNECTDASHBOARD: {
          if ("layout/fragment_valbeza_dashboard_0".equals(tag)) {
            return new ComposeViewConstraintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valbeza_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSFCONNECTMESSAGETHREAD: {
          if ("layout/fragment_valbeza_message_thread_0".equals(tag)) {
            return new ComposeViewHostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valbeza_message_thread is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKDETAILS: {
          if ("layout/fragment_task_details_0".equals(tag)) {
            return new TaskDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWCOVERAGES: {
          if ("layout/fragment_view_coverages_0".equals(tag)) {
            return new CoveragesNavBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_coverages is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREATEACTIONS: {
          if ("layout/item_create_actions_0".equals(tag)) {
            return new CardsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOREACTIONS: {
          if ("layout/item_more_actions_0".equals(tag)) {
            return new MoreActionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_SNACKBARAUTOPOLICYIDSENDCOMPLETE: {
          if ("layout/snackbar_auto_policy_id_send_complete_0".equals(tag)) {
            return new ViewGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for snackbar_auto_policy_id_send_complete is invalid. Received: " + tag);
        }
        // snackbar_error is the one layout whose binding is built from an array of root views.
        // Here the single view is wrapped in a one-element array, so it goes through the same
        // ViewListBinding constructor as the View[] overload below.
        case  LAYOUT_SNACKBARERROR: {
          if ("layout/snackbar_error_0".equals(tag)) {
            return new ViewListBinding(component, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for snackbar_error is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in INTERNAL_LAYOUT_ID_LOOKUP. Callers get null
    // rather than an exception for layouts this mapper does not know.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views, and it handles only
   * snackbar_error. For any other id, known or not, it returns null, even though the single-view
   * method above would build a binding for that id.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before the lookup, so views[0] below always exists.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views are handed to ViewListBinding
      // without being examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With one case and no default, a known layout other than snackbar_error falls through to
      // return null. The null-tag check above still runs first, so a tagless first view throws
      // even for those layouts.
      switch(localizedLayoutId) {
        case  LAYOUT_SNACKBARERROR: {
          if ("layout/snackbar_error_0".equals(tag)) {
            return new ViewListBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for snackbar_error is invalid. Received: " + tag);
        }
      }
    }
    // Also returned for unknown layout ids, in which case the tag is never read.
    return null;
  }

  /**
   * The layout id for a root tag such as "layout/fragment_chat_0", or 0 when the tag names no
   * layout of this module.
   */
  @Override
  public int getLayoutId(String tag) {
    // Both separators must be present. A tag such as "fragment_chat", which has no '/', returns 0
    // before any substring is taken.
    if (tag == null || tag.indexOf('/') < 0 || tag.lastIndexOf('_') < 0) {
      return 0;
    }
    // The layout name lies between the first '/' and the last '_', which strips the folder and the
    // trailing index. For "layout/fragment_chat_0", '/' is at 6 and the last '_' is at 20, giving
    // substring(7, 20) = "fragment_chat". A "layout-night/..." tag yields the same name, because
    // only the text after the slash is kept.
    String name = tag.substring(tag.indexOf('/') + 1, tag.lastIndexOf('_'));
    try {
      // The name is resolved by reflection against the fields of R.layout, and getInt(null) works
      // because those fields are static. A name with no matching field throws
      // NoSuchFieldException, which is caught below.
      int layoutId = R.layout.class.getField(name).getInt(null);
      // A field that exists in R.layout but has no entry in the lookup still gives 0, so only the
      // 53 mapped layouts produce a nonzero result.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  // The layouts declare no variables: the only BR id is 0, "_all".
  @Override
  public String convertBrIdToString(int localId) {
    // Any other id, including negative ones, gets null.
    return localId == 0 ? "_all" : null;
  }
}
