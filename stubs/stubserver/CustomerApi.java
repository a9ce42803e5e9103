/*
 * Part of the stand-in for the company's backend (see StubServer): the index, amsCustomer, amsProducts and amsBilling
 * calls.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.*;

final class CustomerApi {

    private CustomerApi() {
    }

    /** Index URL fields: each points back at this server ("{base}" is the server's URL). */
    private static final String[][] URLS = {
            {"customerSearchUrl", "/amsCustomer-v2/customerSearch"},
            {"advancedSearchUrl", "/amsCustomer-v2/advancedSearch"},
            {"customersDetailUrl", "/amsCustomer-v2/customerDetails"},
            {"householdMembersUrl", "/amsCustomer-v2/householdMembers"},
            {"updateAccountUrl", "/amsCustomer-v2/updateAccount"},
            {"createAccountUrl", "/amsCustomer-v2/createAccount"},
            {"emailUrl", "/amsCustomer-v2/email"},
            {"supportModeUrl", "/amsCustomer-v2/supportMode"},
            {"policySummaryUrl", "/amsProducts/policySummary"},
            {"autoDetailUrl", "/amsProducts/autoDetail"},
            {"fireDetailUrl", "/amsProducts/fireDetail"},
            {"productionManagerUrl", "/amsProducts/productionManager"},
            {"productionManagerDetailsUrl", "/amsProducts/productionManager"},
            {"emailAutoIDCardUrl", "/amsProducts/emailAutoIdCard"},
            {"billingDetailsUrl", "/amsBilling/billingDetails"},
            {"billingPaymentUrl", "/amsBilling/paymentHistory"},
            {"claimSummaryUrl", "/amsClaims/summary"},
            {"claimDetailsUrl", "/amsClaims/details"},
            {"claimProgressUrl", "/amsClaims/progress"},
            {"cymeRelUrl", "/amsClaims/contacts"},
            {"claimPaymentsUrl", "/amsClaims/payments"},
            {"claimEstimatesUrl", "/amsClaims/estimates"},
            {"claimDocumentsUrl", "/amsClaims/documents"},
            {"claimPolicyUrl", "/amsClaims/policy"},
            {"claimRepairsUrl", "/amsClaims/repairs"},
            {"claimRentalUrl", "/amsClaims/rental"},
            {"salesforceOfficeUrl", "/amsSalesforce/offices"},
            {"salesforceUsersUrl", "/amsSalesforce/users"},
            {"salesforceCasesUrl", "/amsSalesforce/cases"},
            {"salesforceOpportunitiesUrl", "/amsSalesforce/opportunities"},
            {"salesforceTasksUrl", "/amsSalesforce/tasks"},
            {"salesforceDashboardUrl", "/amsSalesforce/dashboard"},
            {"salesforceAgentOfficeTeamUrl", "/amsSalesforce/agentOfficeTeam"},
            {"salesforceUiPicklistValuesUrl", "/amsSalesforce/uiPicklistValues"},
            {"salesforcePicklistUrl", "/amsSalesforce/uiPicklistValues"},
            {"salesforceAgentEventUrl", "/amsSalesforce/agentEvents"},
            {"salesforceNewHotProspectUrl", "/amsSalesforce/hotProspects"},
            {"salesforceClaimsUrl", "/amsSalesforce/claims"},
            {"salesforceECRMReportsUrl", "/amsSalesforce/ecrmReports"},
            {"valbezaUrl", "/amsValbeZa"},
            // opened in the browser only
            {"launchAutoQuote", "/web/launchAutoQuote"},
            {"launchLifeQuote", "/web/launchLifeQuote"},
            {"newAutoQuote", "/web/newAutoQuote"},
            {"retrieveSaved", "/web/retrieveSaved"},
            {"agencyHubUrl", "/web/agencyHub"},
            {"agentBusinessManagementUrl", "/web/agentBusinessManagement"},
            {"socialLearningCenterUrl", "/web/socialLearningCenter"},
            {"agencySuiteofTools", "/web/agencySuiteOfTools"},
            {"qlikSenseReports", "/web/qlikSenseReports"},
    };

    static void register(StubServer s) {
        s.route("GET", "/amsCustomer-v2/index", r -> signedInIndex(s));
        s.route("GET", "/amsCustomer-v2/supportMode", r -> supportMode(s, r));
        s.route("GET", "/amsCustomer-v2/customerSearch", r -> of("customerSearchList", search(s, r)));
        s.route("GET", "/amsCustomer-v2/advancedSearch", r -> of("advancedSearchList", advancedSearch(s, r)));
        s.route("GET", "/amsCustomer-v2/customerDetails", r -> {
            JsonArray one = new JsonArray();
            one.add(customer(s, r.need("clientID")).get("_detail"));
            return of("customerDetailList", one);
        });
        s.route("GET", "/amsCustomer-v2/householdMembers", r -> of("householdMembers", customer(s, r.need("clientId")).get("_household")));
        s.route("POST", "/amsCustomer-v2/updateAccount", r -> updateAccount(s, r.json()));
        s.route("POST", "/amsCustomer-v2/createAccount", r -> createAccount(s, r.json()));
        s.route("POST", "/amsCustomer-v2/email", r -> {
            JsonObject mail = r.json();
            if (str(mail, "to") == null && str(mail, "text") == null) throw new ApiError(SOMETHING_ERROR, "The e-mail has no recipient and no text");
            s.arr("sentEmails").add(mail);
            return of("emailCallSuccessful", true);
        });

        s.route("GET", "/amsProducts/policySummary", r -> of("policySummaryList", customer(s, r.need("clientID")).get("_policies")));
        s.route("GET", "/amsProducts/autoDetail", r -> of("autoDetailPayload", find(s.arr("autoPolicies"), "_key", r.need("agreementAccessKey"), "auto policy"),
                "errorMessage", null));
        s.route("GET", "/amsProducts/fireDetail", r -> of("fireDetailPayload", find(s.arr("firePolicies"), "_key", r.need("agreementAccessKey"), "fire policy"),
                "errorMessage", null));
        s.route("GET", "/amsProducts/productionManager", r -> of("productionManagerList", productionManager(s, r)));
        s.route("GET", "/amsProducts/emailAutoIdCard", r -> {
            JsonObject policy = find(s.arr("autoPolicies"), "_key", r.need("agreementAccessKey"), "auto policy");
            String email = r.need("customerEmail");
            JsonObject sent = of("to", email, "cc", r.q("agentEmail"), "subject", "ID card " + str(policy, "agreementDisplayNumber"),
                    "text", "ID card for car " + r.q("carNumber"));
            s.arr("sentEmails").add(sent);
            return of("errorCode", "0", "errorMessage", "", "repsonse", "ID card sent to " + email);
        });

        s.route("GET", "/amsBilling/billingDetails", r -> of("billHistory", customer(s, r.need("clientId")).get("_bills")));
        s.route("GET", "/amsBilling/paymentHistory", r -> find(s.arr("payments"), "accountNumber", r.need("accountNumber"), "billing account"));
    }

    static JsonObject index(StubServer s, JsonObject user, JsonArray agents) {
        JsonObject p = new JsonObject();
        copy(user, p, "userFirstName", "userLastName", "userAssociateId", "isSupportUser");
        p.add("servicingAgents", agents.deepCopy());
        for (String[] u : URLS) p.addProperty(u[0], "{base}" + u[1]);
        JsonObject mod = new JsonObject();
        for (JsonObject a : list(agents)) {
            String st = str(a, "postalStateCode");
            mod.addProperty(st, "{base}/web/launchAutoQuote?state=" + st);
        }
        p.add("launchAutoQuoteMod", mod);
        return p;
    }

    /**
     * The signed-in user's index: the seed's "user" (the office's agents' book), or the user the setting
     * stubserver.user names; a support user has no book of its own.
     */
    private static JsonObject signedInIndex(StubServer s) {
        JsonObject user = s.data.getAsJsonObject(System.getProperty("stubserver.user", "user"));
        boolean support = user.get("isSupportUser").getAsBoolean();
        return index(s, user, support ? new JsonArray() : s.data.getAsJsonArray("servicingAgents"));
    }

    /** A support user acting as an agent: the index for the agent (or office associate) with that alias. */
    private static JsonElement supportMode(StubServer s, StubServer.Req r) {
        String alias = r.need("alias");
        for (JsonObject a : list(s.arr("servicingAgents"))) {
            if (alias.equalsIgnoreCase(str(a, "alias"))) {
                String[] name = str(a, "name").split(" ", 2);
                JsonObject user = of("userFirstName", name[0], "userLastName", name.length > 1 ? name[1] : "",
                        "userAssociateId", str(a, "agentAssociateId"), "isSupportUser", false);
                JsonArray one = new JsonArray();
                one.add(a);
                return index(s, user, one);
            }
        }
        throw new ApiError(MISSING_BOB_ERROR, "No book of business found for alias " + alias);
    }

    static final int MISSING_BOB_ERROR = 5;

    static JsonObject customer(StubServer s, String clientId) {
        return find(s.arr("customers"), "clientID", clientId, "customer");
    }

    /** The agents whose book the given associate ids cover: an agent's own id, its book id, or one of its office's associates. */
    private static Set<String> agentsFor(StubServer s, String ids) {
        if (ids == null || ids.isBlank()) return null;
        Set<String> wanted = new HashSet<>(List.of(ids.split("\\s*,\\s*")));
        Set<String> agents = new HashSet<>();
        for (JsonObject a : list(s.arr("servicingAgents"))) {
            boolean hit = wanted.contains(str(a, "agentAssociateId")) || wanted.contains(str(a, "bookOfBusinessAssociateId"));
            for (JsonObject oa : list(a.getAsJsonArray("agentOfficeAssociates"))) hit |= wanted.contains(str(oa, "associateId"));
            if (hit) agents.add(str(a, "agentAssociateId"));
        }
        return agents;
    }

    private static String phones(JsonObject c) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject t : list(obj(c, "_detail").getAsJsonArray("customerTelephoneModel"))) sb.append(' ').append(str(t, "number"));
        return sb.toString();
    }

    /** Every term (words of searchTerms) must be found in a name, the id, the address or a phone number. */
    private static JsonArray search(StubServer s, StubServer.Req r) {
        Set<String> agents = agentsFor(s, r.q("associateID"));
        String terms = r.q("searchTerms");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list(s.arr("customers"))) {
            if (agents != null && !agents.contains(str(c, "associateID"))) continue;
            String hay = String.join(" ", str(c, "firstName"), str(c, "middleName"), str(c, "lastName"), str(c, "clientID"),
                    str(c, "addressBodyText"), str(c, "city"), str(c, "state"), str(c, "postalCode"), phones(c));
            boolean all = true;
            if (terms != null) for (String t : terms.trim().split("[\\s,]+")) {
                if (t.isEmpty()) continue;
                boolean numeric = t.replaceAll("[\\d()\\-.]", "").isEmpty();
                all &= contains(hay, t) || (numeric && digits(hay).contains(digits(t)));
            }
            if (all) out.add(c);
        }
        return toArray(out);
    }

    /** Each field given must match the start of the customer's (case-insensitive); the phone compares digits. */
    private static JsonArray advancedSearch(StubServer s, StubServer.Req r) {
        Set<String> agents = agentsFor(s, r.q("associateID"));
        List<JsonObject> out = new ArrayList<>();
        Map<String, String> fields = Map.of("firstName", "firstName", "lastName", "lastName", "city", "city",
                "stateCode", "state", "postalCode", "postalCode");
        for (JsonObject c : list(s.arr("customers"))) {
            if (agents != null && !agents.contains(str(c, "associateID"))) continue;
            boolean ok = true;
            for (Map.Entry<String, String> f : fields.entrySet()) {
                String want = r.q(f.getKey());
                if (want != null && !want.isBlank()) ok &= String.valueOf(str(c, f.getValue())).toLowerCase().startsWith(want.trim().toLowerCase());
            }
            String phone = digits(r.q("phoneNumber"));
            if (!phone.isEmpty()) ok &= digits(phones(c)).contains(phone);
            if (ok) out.add(c);
        }
        return toArray(out);
    }

    private static JsonElement updateAccount(StubServer s, JsonObject body) {
        JsonObject d = obj(customer(s, str(body, "clientId")), "_detail");
        copy(body, d, "emailAddress", "employerName", "maritalStatus", "organizationType");
        if (body.has("phones") && body.get("phones").isJsonArray()) {
            JsonArray phones = new JsonArray();
            for (JsonObject ph : list(body.getAsJsonArray("phones"))) {
                if (str(ph, "phoneEndDate") != null && !str(ph, "phoneEndDate").isEmpty()) continue;   // an ended number is removed
                phones.add(of("extension", str(ph, "phoneExtension"), "number", digits(str(ph, "phoneNumber")), "usage", str(ph, "phoneNumberType")));
            }
            d.add("customerTelephoneModel", phones);
        }
        return of("statusCode", "200", "success", "true");
    }

    /** Finds an existing customer by name and birth date, else creates one (with its first address standardized). */
    private static JsonElement createAccount(StubServer s, JsonObject body) {
        String first = str(body, "firstName"), last = str(body, "lastName"), dob = str(body, "dob");
        if (first == null || last == null) throw new ApiError(SOMETHING_ERROR, "firstName and lastName are required");
        JsonObject payload = of("accountCreated", new JsonArray(), "accountFound", new JsonArray(), "addressStandardization", new JsonArray());
        for (JsonObject c : list(s.arr("customers"))) {
            JsonObject d = obj(c, "_detail");
            if (first.equalsIgnoreCase(str(c, "firstName")) && last.equalsIgnoreCase(str(c, "lastName"))
                    && (dob == null || dob.equals(str(d, "birthDate")))) {
                JsonObject agent = null;
                for (JsonObject a : list(s.arr("servicingAgents"))) if (str(a, "agentAssociateId").equals(str(c, "associateID"))) agent = a;
                JsonArray agentInfo = new JsonArray();
                if (agent != null) agentInfo.add(of("agentAssociateId", str(agent, "agentAssociateId"), "agentEmail",
                        str(agent, "alias") + "@agents.example", "agentName", str(agent, "name"), "agentPhone", "3095550000"));
                JsonArray info = new JsonArray();
                info.add(of("agentInfo", agentInfo, "clientId", str(c, "clientID"), "customerDob", str(d, "birthDate"),
                        "customerFirstName", str(c, "firstName"), "customerLastName", str(c, "lastName")));
                payload.getAsJsonArray("accountFound").add(of("accountInfo", info));
                payload.addProperty("statusCode", "accountFound");
                return payload;
            }
        }
        JsonObject addr = body.has("addresses") && body.getAsJsonArray("addresses").size() > 0
                ? body.getAsJsonArray("addresses").get(0).getAsJsonObject() : new JsonObject();
        // an e-mail on the bounce list fails verification until the agent confirms it (isEmailValidated)
        String mail = str(obj(obj(body, "contact"), "email"), "emailAddress");
        boolean confirmed = body.has("isEmailValidated") && body.get("isEmailValidated").getAsBoolean();
        if (mail != null && !confirmed && s.arr("bouncedEmails").contains(new JsonPrimitive(mail.toLowerCase()))) {
            payload.addProperty("statusCode", "emailVerificationFailed");
            return payload;
        }
        // an address not in its postal form is offered standardized until the agent takes it ("Y")
        JsonObject standard = standardized(s, addr);
        if (!"Y".equals(str(addr, "standardized")) && !(String.valueOf(str(addr, "street1")).equalsIgnoreCase(standard.getAsJsonArray("streets").get(0).getAsString())
                && String.valueOf(str(addr, "city")).equalsIgnoreCase(str(standard, "city")))) {
            payload.getAsJsonArray("addressStandardization").add(standard);
            payload.addProperty("statusCode", "addressStandardization");
            return payload;
        }
        String id = s.newId("C");
        JsonObject email = obj(obj(body, "contact"), "email");
        JsonArray phones = new JsonArray();
        JsonObject contact = obj(body, "contact");
        if (contact != null && contact.has("phones")) for (JsonObject ph : list(contact.getAsJsonArray("phones")))
            phones.add(of("extension", "", "number", digits(str(ph, "phoneNumber")), "usage", str(ph, "phoneNumberType")));
        JsonArray lines = new JsonArray();
        for (String k : new String[]{"street1", "street2"}) if (str(addr, k) != null && !str(addr, k).isEmpty()) lines.add(str(addr, k).toUpperCase());
        JsonArray postal = new JsonArray();
        postal.add(of("addressLines", lines, "city", String.valueOf(str(addr, "city")).toUpperCase(), "country", "US",
                "postalCode", str(addr, "postalCode"), "primaryIndicator", true, "stateProvince", str(addr, "state"), "usage", "Mailing"));
        JsonObject detail = of("clientID", id, "firstName", first, "lastName", last, "middleName", "", "suffix", "", "birthDate", dob,
                "accountType", "I", "emailAddress", email == null ? null : str(email, "emailAddress"),
                "customerTelephoneModel", phones, "customerPostalAddressesModel", postal, "customerRelationships", new JsonArray(),
                "customerCommunicationPreference", new JsonArray(), "protectedPerson", "N", "ifProtectedPerson", false,
                "doNotText", false, "personDoNotCall", false, "personDoNotMailIndicator", false, "personDoNotShareIndicator", false);
        JsonArray household = new JsonArray();
        household.add(of("clientId", id, "name", first + " " + last, "relationshipType", "Self", "protectedPerson", false));
        JsonObject c = of("firstName", first, "middleName", "", "lastName", last, "prefix", "", "suffix", "", "clientID", id,
                "addressBodyText", lines.size() > 0 ? lines.get(0).getAsString() : "", "city", str(addr, "city"), "state", str(addr, "state"),
                "postalCode", str(addr, "postalCode"), "protectedPerson", "N", "type", "I", "associateID", str(body, "associateId"),
                "_detail", detail, "_household", household, "_policies", new JsonArray(), "_bills", new JsonArray());
        s.arr("customers").add(c);
        payload.getAsJsonArray("accountCreated").add(of("clientId", id));
        JsonArray streets = new JsonArray();
        lines.forEach(streets::add);
        payload.getAsJsonArray("addressStandardization").add(of("city", String.valueOf(str(addr, "city")).toUpperCase(),
                "postalCode", str(addr, "postalCode"), "stateProvince", str(addr, "state"), "streets", streets));
        payload.addProperty("statusCode", "accountCreated");
        return payload;
    }

    /** The postal form of an address: upper case, no punctuation, street words abbreviated as the seed's streetAbbreviations say. */
    private static JsonObject standardized(StubServer s, JsonObject addr) {
        JsonObject abbreviations = s.data.getAsJsonObject("streetAbbreviations");
        List<String> words = new ArrayList<>();
        for (String w : String.valueOf(str(addr, "street1")).toUpperCase().replaceAll("[.,]", "").trim().split("\\s+")) {
            words.add(abbreviations.has(w) ? abbreviations.get(w).getAsString() : w);
        }
        JsonArray streets = new JsonArray();
        streets.add(String.join(" ", words));
        return of("city", String.valueOf(str(addr, "city")).toUpperCase().trim(), "postalCode", str(addr, "postalCode"),
                "stateProvince", str(addr, "state"), "streets", streets);
    }

    /** Quotes in the date window (createTimestamp's date), for one customer (clientId) or one product line (productLineId, "" = all). */
    private static JsonArray productionManager(StubServer s, StubServer.Req r) {
        String from = r.q("dateCreatedFrom"), to = r.q("dateCreatedTo"), client = r.q("clientId"), line = r.q("productLineId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : list(s.arr("productionManager"))) {
            String day = str(q, "createTimestamp").substring(0, 10);
            if (from != null && !from.isEmpty() && day.compareTo(from) < 0) continue;
            if (to != null && !to.isEmpty() && day.compareTo(to) > 0) continue;
            if (client != null && !client.equals(str(q, "_clientId"))) continue;
            if (line != null && !line.isEmpty() && !line.equals(str(q, "productLine"))) continue;
            out.add(q);
        }
        return toArray(out);
    }
}
