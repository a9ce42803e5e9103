/*
 * Part of the stand-in for the company's backend (see StubServer): the amsSalesforce calls (cases, opportunities,
 * tasks, dashboard counts, team, picklists, events, leads, hot prospects, reports).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import static stubserver.StubServer.*;

final class SalesforceApi {

    private SalesforceApi() {
    }

    private static final String SF = "/amsSalesforce";
    private static final String[] CASE_GROUPS = {"accountChange", "billingPayment", "notSpecified", "other", "policyChange", "retention"};
    private static final String[] OPP_GROUPS = {"auto", "bank", "fire", "health", "investments", "life"};

    static void register(StubServer s) {
        // {offices|users}/{id}/... lists and counts
        s.route("GET", SF + "/(offices|users)/([^/]+)/recordCount", r -> recordCount(s, r));
        s.route("GET", SF + "/(offices|users)/([^/]+)/cases", r -> caseLists(s, r));
        s.route("GET", SF + "/(offices|users)/([^/]+)/opportunities", r -> opportunityLists(s, r));
        s.route("GET", SF + "/(offices|users)/([^/]+)/tasks", r -> taskLists(s, r));
        s.route("GET", SF + "/(offices)/([^/]+)/dashboard", r -> dashboard(s, r.p(1)));
        s.route("GET", SF + "/dashboard", r -> dashboard(s, r.need("associateId")));

        s.route("GET", SF + "/cases", r -> accountCases(s, r));
        s.route("GET", SF + "/cases/([^/]+)", r -> withTasks(s, find(s.arr("cases"), "id", r.p(0), "case"), r));
        s.route("PUT", SF + "/cases/([^/]+)", r -> editCase(s, r));

        s.route("GET", SF + "/opportunities", r -> accountOpportunities(s, r));
        s.route("GET", SF + "/opportunities/([^/]+)", r -> withTasks(s, find(s.arr("opportunities"), "id", r.p(0), "opportunity"), r));
        s.route("POST", SF + "/opportunities", r -> createOpportunities(s, r.json()));
        s.route("PUT", SF + "/opportunities/([^/]+)", r -> updateOpportunity(s, r));

        s.route("GET", SF + "/tasks", r -> accountTasks(s, r));
        s.route("GET", SF + "/tasks/([^/]+)", r -> find(s.arr("tasks"), "_id", r.p(0), "task"));
        s.route("POST", SF + "/tasks", r -> createTasks(s, r.json()));
        s.route("PUT", SF + "/tasks/([^/]+)", r -> editTask(s, r));

        s.route("GET", SF + "/agentOfficeTeam", r -> {
            r.need("associateId");
            return of("agentOfficeMembers", s.arr("teamMembers"), "totalSize", String.valueOf(s.arr("teamMembers").size()));
        });
        s.route("GET", SF + "/uiPicklistValues", r -> {
            JsonObject p = obj(s.data.getAsJsonObject("picklists"), r.need("sObject").toLowerCase());
            if (p == null) throw new ApiError(SOMETHING_ERROR, "No picklists for " + r.q("sObject"));
            JsonArray withoutProducts = p.getAsJsonArray("_statesWithoutProducts");
            if (withoutProducts != null && withoutProducts.contains(new JsonPrimitive(String.valueOf(r.q("stateCode"))))) {
                p = p.deepCopy();
                p.remove("product");
            }
            return p;
        });

        s.route("GET", SF + "/claims/([^/]+)", r -> dashboardClaims(s, r.p(0)));
        s.route("GET", SF + "/claims/([^/]+)/list", r -> of("claims", claimItems(s)));
        s.route("GET", SF + "/hotProspects/([^/]+)", r -> {
            List<JsonObject> l = prospects(s, r.p(0));
            return of("servicingAgentAssociateId", agentFor(s, r.p(0)), "hotProspectCount", l.size(),
                    "createdDate", l.isEmpty() ? null : str(l.get(l.size() - 1), "createdDate"));
        });
        s.route("GET", SF + "/hotProspects/([^/]+)/list", r -> {
            List<JsonObject> l = prospects(s, r.p(0));
            return of("newZenvaRiaTotal", l.size(), "newZenvaRia", toArray(l));
        });

        s.route("GET", SF + "/agentEvents/([^/]+)/list", r -> events(s, r));
        s.route("POST", SF + "/agentEvents", r -> {
            JsonObject b = r.json();
            if (str(b, "eventName") == null || str(b, "startDateTime") == null) throw new ApiError(SOMETHING_ERROR, "eventName and startDateTime are required");
            String id = s.newId("EV");
            s.arr("events").add(of("id", id, "eventName", str(b, "eventName"), "location", str(b, "location"),
                    "startDateTime", instant(str(b, "startDateTime")), "endDateTime", instant(str(b, "endDateTime")), "_ownerId", str(b, "ownerId")));
            return of("eventId", id);
        });
        s.route("PATCH", SF + "/agentEvents/([^/]+)/event/([^/]+)", r -> {
            JsonObject e = find(s.arr("events"), "id", r.p(1), "event");
            copy(r.json(), e, "eventName", "location", "startDateTime", "endDateTime");
            for (String k : new String[] {"startDateTime", "endDateTime"}) if (str(e, k) != null) e.addProperty(k, instant(str(e, k)));
            return of("eventId", r.p(1));
        });
        s.route("DELETE", SF + "/agentEvents/([^/]+)/event/([^/]+)", r -> {
            s.arr("events").remove(find(s.arr("events"), "id", r.p(1), "event"));
            return of("eventId", r.p(1));
        });
        s.route("POST", SF + "/agentEvents/lead", r -> createLead(s, r.json()));

        s.route("POST", SF + "/ecrmReports", r -> {
            JsonObject b = r.json();
            r.query.putIfAbsent("agentAssociateId", str(b, "agentAssociateId"));
            r.need("agentAssociateId");
            JsonObject report = obj(s.data.getAsJsonObject("ecrm"), String.valueOf(str(b, "reportName")));
            if (report == null) throw new ApiError(SOMETHING_ERROR, "Unknown report " + str(b, "reportName"));
            return ecrmTotals(report.deepCopy());
        });
    }

    /**
     * The reports' totals, computed from their rows: the office summaries are the sums of the rows by line of
     * business, and the agent's count at each stage the sum of the team members' counts at that stage.
     */
    private static JsonObject ecrmTotals(JsonObject r) {
        sumInto(r, "closedWonByLOB", "createdYTD", "createdYTD", "wonYTD", "wonYTD", "createdMTD", "createdMTD", "wonMTD", "wonMTD");
        sumInto(r, "quotesByLOB", "mtd", "totalQuotesMTD", "ytd", "totalQuotesYTD");
        sumInto(r, "appsByLOB", "submittedMTD", "submittedMTD", "submittedYTD", "submittedYTD");
        if (r.has("agentTeamMembers") && obj(r, "agent") != null) {
            Map<String, JsonObject> stages = new LinkedHashMap<>();
            for (JsonObject m : list(r.getAsJsonArray("agentTeamMembers")))
                for (JsonObject st : list(m.getAsJsonArray("stages"))) {
                    JsonObject sum = stages.computeIfAbsent(str(st, "stageName"), n -> of("stageName", n, "mtd", 0, "ytd", 0));
                    for (String k : new String[] {"mtd", "ytd"}) sum.addProperty(k, sum.get(k).getAsInt() + st.get(k).getAsInt());
                }
            obj(r, "agent").add("stages", toArray(new ArrayList<>(stages.values())));
        }
        return r;
    }

    /** Sets officeSummary's keys to the sums of the rows' keys, given as pairs (row key, summary key). */
    private static void sumInto(JsonObject r, String rows, String... keys) {
        if (!r.has(rows)) return;
        if (obj(r, "officeSummary") == null) r.add("officeSummary", new JsonObject());
        for (int i = 0; i < keys.length; i += 2) {
            int sum = 0;
            for (JsonObject row : list(r.getAsJsonArray(rows))) sum += row.get(keys[i]).getAsInt();
            obj(r, "officeSummary").addProperty(keys[i + 1], sum);
        }
    }

    // ---- helpers

    static String today() {
        return LocalDate.now().toString();
    }

    private static JsonObject who(JsonObject account) {
        return of("id", str(account, "clientID"), "name", str(account, "name"));
    }

    private static JsonObject caseItem(JsonObject c) {
        return of("account", who(obj(c, "account")), "createdDate", str(c, "_createdDate"), "id", str(c, "id"),
                "priority", str(c, "priority"), "status", str(c, "status"), "subject", str(c, "subject"));
    }

    private static JsonObject oppItem(JsonObject o) {
        return of("account", who(obj(o, "account")), "createdDate", str(o, "_createdDate"), "id", str(o, "id"),
                "lob", str(o, "lob"), "marketingSource", str(o, "marketingSource"), "stage", str(o, "stage"));
    }

    private static JsonObject taskItem(JsonObject t) {
        return of("activityDate", str(t, "activityDate"), "id", str(t, "_id"), "priority", str(t, "priority"),
                "status", str(t, "status"), "subject", str(t, "subject"), "who", who(obj(t, "account")));
    }

    private static String agentFor(StubServer s, String code) {
        for (JsonObject a : list(s.arr("servicingAgents")))
            if (code.equals(str(a, "agentCode")) || code.equals(str(a, "agentAssociateId")) || code.equals(str(a, "agentStateCode")))
                return str(a, "agentAssociateId");
        throw new ApiError(NO_DATA, "No agent " + code);
    }

    /** An office id, or an agent (whole office) sees every record; an associate sees what is assigned to them. */
    private static Predicate<JsonObject> owner(StubServer s, String id) {
        boolean all = id.equals(str(s.data, "officeId"));
        for (JsonObject a : list(s.arr("servicingAgents")))
            all |= id.equals(str(a, "agentAssociateId")) || id.equals(str(a, "agentCode")) || id.equals(str(a, "bookOfBusinessAssociateId"));
        boolean office = all;
        return rec -> office || id.equals(str(obj(rec, "assignedTo"), "id"));
    }

    private static boolean closed(JsonObject rec) {
        String st = String.valueOf(str(rec, "status"));
        return st.startsWith("Closed") || st.equals("Completed");
    }

    private static boolean newThisWeek(JsonObject rec) {
        String created = str(rec, "_createdDate");
        return !closed(rec) && created != null && created.compareTo(LocalDate.now().minusDays(7).toString()) >= 0;
    }

    /** The values of the list-filter parameters, lowercased: the app's factories pass them under shifting names. */
    private static List<String> filters(StubServer.Req r, String... names) {
        List<String> out = new ArrayList<>();
        for (String n : names) {
            String v = r.q(n);
            if (v != null && !v.isEmpty()) out.add(v.toLowerCase().replace(" ", "").replace("/", ""));
        }
        return out;
    }

    private static JsonObject links(String path, StubServer.Req r, int total) {
        int offset = Math.max(0, intParam(r, "offset", 0)), limit = intParam(r, "limit", 20);
        JsonObject l = of("self", path + "?offset=" + offset + "&limit=" + limit);
        if (limit > 0 && offset + limit < total) l.addProperty("next", path + "?offset=" + (offset + limit) + "&limit=" + limit);
        if (offset > 0) l.addProperty("prev", path + "?offset=" + Math.max(0, offset - limit) + "&limit=" + limit);
        return l;
    }

    private static JsonObject counts(Map<String, Integer> byStatus) {
        int total = byStatus.values().stream().mapToInt(Integer::intValue).sum();
        JsonArray records = new JsonArray();
        byStatus.forEach((st, n) -> records.add(of("status", st, "count", n, "percentage", total == 0 ? 0 : Math.round(100f * n / total))));
        return of("records", records, "totalNumber", total);
    }

    /**
     * Puts each group's page (name + suffix) and total (name + suffix + "Total") and the limit into out. A filter value
     * naming a group keeps that group only. Returns the largest total (for the paging links).
     */
    private static int putGroups(JsonObject out, Map<String, List<JsonObject>> groups, String suffix, List<String> f, StubServer.Req r) {
        boolean oneGroup = groups.keySet().stream().anyMatch(g -> f.contains(g.toLowerCase()));
        int max = 0;
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            List<JsonObject> l = oneGroup && !f.contains(g.getKey().toLowerCase()) ? List.of() : g.getValue();
            out.add(g.getKey() + suffix, page(l, r, 20));
            out.addProperty(g.getKey() + suffix + "Total", l.size());
            max = Math.max(max, l.size());
        }
        out.addProperty("limit", intParam(r, "limit", 20));
        return max;
    }

    // ---- counts and lists by office or user

    private static JsonElement recordCount(StubServer s, StubServer.Req r) {
        Predicate<JsonObject> own = owner(s, r.p(1));
        String object = r.need("sObject").toLowerCase();
        Map<String, Integer> by = new LinkedHashMap<>();
        if (object.equals("task")) {
            for (String k : new String[]{"Due Today", "Overdue", "Upcoming", "Completed Today"}) by.put(k, 0);
            for (JsonObject t : list(s.arr("tasks"))) {
                if (!own.test(t)) continue;
                String w = taskWindow(t);
                if (w != null) by.merge(w, 1, Integer::sum);
            }
        } else {
            String name = object.equals("case") ? "cases" : object.equals("opportunity") ? "opportunities" : null;
            if (name == null) throw new ApiError(SOMETHING_ERROR, "Unknown sObject " + object);
            // the app reads New This Week on the office's card only (RecordCountTO.sort): a member's new records are open
            boolean office = r.p(0).equals("offices");
            for (String k : office ? new String[]{"NewThisWeek", "Open", "Closed"} : new String[]{"Open", "Closed"}) by.put(k, 0);
            for (JsonObject c : list(s.arr(name)))
                if (own.test(c)) by.merge(closed(c) ? "Closed" : office && newThisWeek(c) ? "NewThisWeek" : "Open", 1, Integer::sum);
        }
        return counts(by);
    }

    private static String taskWindow(JsonObject t) {
        String d = str(t, "activityDate"), today = today();
        if (closed(t)) return today.equals(d) ? "Completed Today" : null;
        int c = d.compareTo(today);
        return c == 0 ? "Due Today" : c < 0 ? "Overdue" : "Upcoming";
    }

    /** Filter values: new / open / closed pick the cases by state; a case type (e.g. "retention") picks one group. */
    private static JsonElement caseLists(StubServer s, StubServer.Req r) {
        Predicate<JsonObject> own = owner(s, r.p(1));
        List<String> f = filters(r, "status", "type", "orderBy");
        JsonObject out = new JsonObject();
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (String g : CASE_GROUPS) groups.put(g, new ArrayList<>());
        for (JsonObject c : list(s.arr("cases"))) {
            if (!own.test(c)) continue;
            if (f.contains("new") && !newThisWeek(c) || f.contains("open") && closed(c) || f.contains("closed") && !closed(c)) continue;
            String type = String.valueOf(str(c, "caseType")).toLowerCase().replace(" ", "").replace("/", "");
            String group = groups.keySet().stream().filter(g -> g.equalsIgnoreCase(type)).findFirst().orElse("other");
            groups.get(group).add(caseItem(c));
        }
        int max = putGroups(out, groups, "Cases", f, r);
        out.add("_links", links("/" + r.p(0) + "/" + r.p(1) + "/cases", r, max));
        return out;
    }

    private static JsonElement opportunityLists(StubServer s, StubServer.Req r) {
        Predicate<JsonObject> own = owner(s, r.p(1));
        List<String> f = filters(r, "status", "type");
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (String g : OPP_GROUPS) groups.put(g, new ArrayList<>());
        for (JsonObject o : list(s.arr("opportunities"))) {
            if (!own.test(o)) continue;
            if (f.contains("new") && !newThisWeek(o) || f.contains("newthisweek") && !newThisWeek(o)
                    || f.contains("open") && closed(o) || f.contains("closed") && !closed(o)) continue;
            List<JsonObject> g = groups.get(String.valueOf(str(o, "lob")).toLowerCase());
            if (g != null) g.add(oppItem(o));
        }
        JsonObject out = new JsonObject();
        int max = putGroups(out, groups, "Opportunities", f, r);
        // view-more rebuilds its URL from the 2nd and 3rd path segments: /users/{id}/opportunities?...
        out.add("_links", links("/" + r.p(0) + "/" + r.p(1) + "/opportunities", r, max));
        return out;
    }

    /** Filter values: today / overdue / upcoming pick the window, closed (or completed) the done tasks; else open ones. */
    private static JsonElement taskLists(StubServer s, StubServer.Req r) {
        Predicate<JsonObject> own = owner(s, r.p(1));
        List<String> f = filters(r, "due", "date", "status", "type");
        boolean done = f.contains("closed") || f.contains("completed");
        String window = f.contains("today") ? (done ? "Completed Today" : "Due Today") : f.contains("overdue") ? "Overdue" : f.contains("upcoming") ? "Upcoming" : null;
        List<JsonObject> service = new ArrayList<>(), sales = new ArrayList<>();
        for (JsonObject t : list(s.arr("tasks"))) {
            if (!own.test(t) || closed(t) != done) continue;
            if (window != null && !window.equals(taskWindow(t))) continue;
            ("Sales".equalsIgnoreCase(str(t, "task_Type__c")) ? sales : service).add(taskItem(t));
        }
        return of("limit", intParam(r, "limit", 20), "_links", links("/" + r.p(0) + "/" + r.p(1) + "/tasks", r, Math.max(service.size(), sales.size())),
                "salesTasks", page(sales, r, 20), "salesTasksTotal", sales.size(),
                "serviceTasks", page(service, r, 20), "serviceTasksTotal", service.size());
    }

    private static JsonElement dashboard(StubServer s, String associateId) {
        Predicate<JsonObject> own = owner(s, associateId);
        int cases = (int) list(s.arr("cases")).stream().filter(own).filter(c -> !closed(c)).count();
        int opps = (int) list(s.arr("opportunities")).stream().filter(own).filter(c -> !closed(c)).count();
        int tasks = (int) list(s.arr("tasks")).stream().filter(own).filter(c -> !closed(c)).count();
        JsonArray records = new JsonArray();
        records.add(of("salesforceObject", "Case", "totalCount", cases));
        records.add(of("salesforceObject", "Task", "totalCount", tasks));
        records.add(of("salesforceObject", "Opportunity", "totalCount", opps));
        return of("officeId", str(s.data, "officeId"), "servicingAgentAssociateId", associateId, "records", records);
    }

    // ---- cases

    private static JsonElement accountCases(StubServer s, StubServer.Req r) {
        String client = r.need("clientId");
        List<JsonObject> open = new ArrayList<>(), done = new ArrayList<>();
        for (JsonObject c : list(s.arr("cases")))
            if (client.equals(str(obj(c, "account"), "clientID"))) (closed(c) ? done : open).add(caseItem(c));
        String st = r.q("status") == null ? "" : r.q("status").toLowerCase();
        if (st.equals("open")) done.clear();
        if (st.equals("closed")) open.clear();
        return of("openCases", page(open, r, 20), "openCasesTotal", open.size(), "closedCases", page(done, r, 20),
                "closedCasesTotal", done.size(), "limit", intParam(r, "limit", 20),
                "_links", of("self", SF + "/cases?clientId=" + client));
    }

    /** A case or opportunity with its tasks: the first three, or all with view=task. */
    private static JsonElement withTasks(StubServer s, JsonObject rec, StubServer.Req r) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject t : list(s.arr("tasks"))) if (str(rec, "id").equals(str(t, "relatedId"))) tasks.add(taskItem(t));
        JsonObject out = rec.deepCopy();
        out.add("tasks", toArray("task".equals(r.q("view")) ? tasks : tasks.subList(0, Math.min(3, tasks.size()))));
        out.addProperty("totalTasks", tasks.size());
        if (out.has("hasOpenTasks")) out.addProperty("hasOpenTasks", tasks.stream().anyMatch(t -> !closed(t)));
        return out;
    }

    private static JsonObject member(StubServer s, JsonElement idOrWho) {
        if (idOrWho == null || idOrWho.isJsonNull()) return null;
        String id = idOrWho.isJsonObject() ? str(idOrWho.getAsJsonObject(), "id") : idOrWho.getAsString();
        for (JsonObject m : list(s.arr("teamMembers")))
            if (id.equals(str(m, "associateId")) || id.equals(str(m, "id")) || id.equals(str(m, "alias"))
                    || id.equals(str(m, "firstName") + " " + str(m, "lastName"))) // the edit-case form keeps the assignee's name until an agent is picked
                return of("id", str(m, "associateId"), "name", str(m, "firstName") + " " + str(m, "lastName"));
        throw new ApiError(NO_DATA, "No team member " + id);
    }

    private static JsonElement editCase(StubServer s, StubServer.Req r) {
        JsonObject c = find(s.arr("cases"), "id", r.p(0), "case");
        JsonObject b = r.json();
        copy(b, c, "pendingType", "subject", "lob", "premium", "policyAccountNumber", "productDescription", "priority", "requestTypes",
                "caseReason", "outcome", "issued", "createdInError", "effectiveDate", "status");
        JsonObject who = member(s, b.get("assignedTo"));
        if (who != null) c.add("assignedTo", who);
        if (b.has("closeTasks") && b.get("closeTasks").getAsBoolean())
            for (JsonObject t : list(s.arr("tasks")))
                if (r.p(0).equals(str(t, "relatedId")) && !closed(t)) {
                    t.addProperty("status", "Completed");
                    if (str(b, "taskOutcome") != null) t.addProperty("description", str(b, "taskOutcome"));
                }
        return of("caseId", r.p(0));
    }

    // ---- opportunities

    private static JsonElement accountOpportunities(StubServer s, StubServer.Req r) {
        String client = r.need("clientId");
        Map<String, List<JsonObject>> g = new LinkedHashMap<>();
        for (String k : new String[]{"open", "notNow", "closed", "closedWon"}) g.put(k, new ArrayList<>());
        for (JsonObject o : list(s.arr("opportunities"))) {
            if (!client.equals(str(obj(o, "account"), "clientID"))) continue;
            String stage = String.valueOf(str(o, "stage"));
            g.get(stage.equals("Closed Won") ? "closedWon" : stage.startsWith("Not Now") ? "notNow" : closed(o) ? "closed" : "open").add(oppItem(o));
        }
        JsonObject out = new JsonObject();
        int max = putGroups(out, g, "Opportunities", filters(r, "status"), r);
        JsonObject links = links(SF + "/opportunities", r, max);
        for (String k : List.copyOf(links.keySet()))   // the app keeps the query of a link that names amsSalesforce
            links.addProperty(k, "{base}" + str(links, k).replace("?", "?clientId=" + client + "&"));
        out.add("_links", links);
        return out;
    }

    private static JsonElement createOpportunities(StubServer s, JsonObject b) {
        String client = str(b, "clientId");
        JsonObject account = CustomerApi.customer(s, client);
        if (!b.has("products") || b.getAsJsonArray("products").isEmpty()) throw new ApiError(SOMETHING_ERROR, "No products to create");
        String tag = str(b, "associateId");   // the app sends its book's agentStateCode (CAC tag) here
        for (JsonObject a : list(s.arr("servicingAgents"))) if (tag != null && tag.equals(str(a, "agentStateCode"))) tag = str(a, "agentAssociateId");
        JsonObject who = member(s, tag == null ? null : new JsonPrimitive(tag));
        JsonArray created = new JsonArray();
        for (JsonObject p : list(b.getAsJsonArray("products"))) {
            String id = s.newId("OP");
            String name = str(account, "firstName") + " " + str(account, "lastName");
            s.arr("opportunities").add(of("id", id, "name", name + " - " + str(p, "product"), "lob", str(p, "lob"), "product", str(p, "product"),
                    "stage", "New", "status", "Open", "marketingSource", str(b, "marketingSource"),
                    "account", of("clientID", client, "name", name, "customerAddresses", new JsonArray()),
                    "assignedTo", who, "createdBy", who, "office", of("id", str(s.data, "officeId"), "name", "Office"),
                    "totalTasks", 0, "_links", of("self", SF + "/opportunities/" + id), "_createdDate", today()));
            created.add(of("lob", str(p, "lob"), "opportunityId", id, "product", str(p, "product"), "status", "Open"));
        }
        return of("associateId", str(b, "associateId"), "clientId", client, "opportunities", created);
    }

    private static JsonElement updateOpportunity(StubServer s, StubServer.Req r) {
        JsonObject o = find(s.arr("opportunities"), "id", r.p(0), "opportunity");
        JsonObject b = r.json();
        if (str(b, "stageName") != null) o.addProperty("stage", str(b, "stageName"));
        if (str(b, "status") != null) o.addProperty("status", str(b, "status"));
        // an empty assignee (the form's agent index 0, the office) keeps the opportunity's
        JsonObject who = "".equals(str(b, "assignedTo")) ? null : member(s, b.get("assignedTo"));
        if (who != null) o.add("assignedTo", who);
        return of("associateId", str(obj(o, "assignedTo"), "id"), "opportunityId", r.p(0), "stage", str(o, "stage"), "status", str(o, "status"));
    }

    // ---- tasks

    private static JsonElement accountTasks(StubServer s, StubServer.Req r) {
        String client = r.need("clientId");
        List<JsonObject> open = new ArrayList<>(), done = new ArrayList<>();
        for (JsonObject t : list(s.arr("tasks")))
            if (client.equals(str(obj(t, "account"), "clientID"))) (closed(t) ? done : open).add(taskItem(t));
        List<String> f = filters(r, "status", "type");
        if (f.contains("open")) done.clear();
        if (f.contains("closed") || f.contains("completed")) open.clear();
        JsonObject out = of("openTasks", page(open, r, 20), "openTasksTotal", open.size(), "completedTasks", page(done, r, 20),
                "completedTasksTotal", done.size(), "limit", intParam(r, "limit", 20), "_links", of("self", SF + "/tasks?clientId=" + client));
        if (f.contains("open")) out.remove("completedTasks"); // a status's list holds that status's tasks only
        return out;
    }

    private static final String[] TASK_FIELDS = {"subject", "activityDate", "status", "priority", "description", "lineOfBusiness__c",
            "taskCategory__c", "taskSubCategory__c", "pivoted", "relatedTo", "relatedId", "task_Type__c", "source__c", "policyNumber__c",
            "productDescription__c", "journeyName__c"};

    private static JsonElement createTasks(StubServer s, JsonObject b) {
        String client = str(b, "clientId");
        JsonObject account = client == null ? null : CustomerApi.customer(s, client);
        if (!b.has("tasks") || b.getAsJsonArray("tasks").isEmpty()) throw new ApiError(SOMETHING_ERROR, "No tasks to create");
        JsonElement assignee = b.get("assignedTo__c") != null ? b.get("assignedTo__c") : b.get("ownerId");
        // the form's agent index 0 sends no assignee and the office as the owner: a task for the office
        if (assignee != null && assignee.getAsString().equals(str(s.data, "officeId"))) assignee = null;
        JsonArray created = new JsonArray();
        for (JsonObject in : list(b.getAsJsonArray("tasks"))) {
            String id = s.newId("T");
            JsonObject t = of("_id", id, "status", "Open", "relatedTo", str(b, "relatedItem"), "relatedId", str(b, "relatedId"),
                    "office", str(s.data, "officeName") + ", " + str(s.data, "officeId"), "isLastOpenTask", true, "_links", of("self", SF + "/tasks/" + id));
            copy(in, t, TASK_FIELDS);
            JsonObject who = member(s, in.get("assignedTo") != null ? in.get("assignedTo") : assignee);
            if (who != null) {
                t.add("assignedTo", who);
                t.addProperty("taskOwnerAssociateId", str(who, "id"));
            }
            if (account != null) t.add("account", of("clientID", client, "name", str(account, "firstName") + " " + str(account, "lastName"),
                    "customerAddresses", new JsonArray()));
            s.arr("tasks").add(t);
            created.add(of("status", "success", "taskId", id));
        }
        return of("clientId", client, "relatedId", str(b, "relatedId"), "relatedItem", str(b, "relatedItem"), "tasks", created);
    }

    private static JsonElement editTask(StubServer s, StubServer.Req r) {
        JsonObject t = find(s.arr("tasks"), "_id", r.p(0), "task");
        JsonObject b = r.json();
        copy(b, t, TASK_FIELDS);
        JsonObject who = member(s, b.get("assignedTo__c"));
        if (who != null) t.add("assignedTo", who);
        if (b.has("closeParent") && b.get("closeParent").getAsBoolean())
            for (JsonObject c : list(s.arr("cases"))) if (str(c, "id").equals(str(t, "relatedId"))) c.addProperty("status", "Closed");
        return of("taskId", r.p(0));
    }

    // ---- dashboard claims, prospects, events, leads

    private static List<JsonObject> claimItems(StubServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list(s.arr("claims"))) {
            JsonObject d = obj(c, "_dashboard").deepCopy();
            JsonObject n = obj(c, "name");
            d.addProperty("claimId", str(c, "claimId"));
            d.addProperty("clientId", str(c, "_clientId"));
            d.addProperty("clientName", str(n, "first") + " " + str(n, "last"));
            d.addProperty("lossDate", str(c, "dateOfLoss"));
            d.addProperty("status", str(c, "status"));
            d.addProperty("lob", str(c, "type"));
            d.addProperty("catastrophe", c.get("catastrophe").getAsBoolean());
            out.add(d);
        }
        return out;
    }

    private static JsonElement dashboardClaims(StubServer s, String associateId) {
        List<JsonObject> l = claimItems(s);
        String weekAgo = LocalDate.now().minusDays(7).toString();
        Function<Predicate<JsonObject>, Integer> n = p -> (int) l.stream().filter(p).count();
        return of("highPriorityClaims", n.apply(c -> c.get("highPriority").getAsBoolean() && !"Closed".equals(str(c, "status"))),
                "newClaims", n.apply(c -> str(c, "initiationDate").compareTo(weekAgo) >= 0),
                "openClaims", n.apply(c -> !"Closed".equals(str(c, "status"))),
                "servicingAgentAssociateId", associateId, "totalClaims", l.size());
    }

    private static List<JsonObject> prospects(StubServer s, String agentCode) {
        agentFor(s, agentCode);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list(s.arr("hotProspects"))) {
            String code = str(p, "_agentCode");
            if (agentCode.equals(code) || agentFor(s, code).equals(agentFor(s, agentCode))) out.add(p);
        }
        return out;
    }

    /** Event times are kept as the list answers them (ISO instants); the app sends yyyy-MM-ddTHH:mm:ss.SSS+0000. */
    private static String instant(String t) {
        try {
            return java.time.OffsetDateTime.parse(t, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx")).toInstant().toString();
        } catch (RuntimeException e) {
            return t;
        }
    }

    private static JsonElement events(StubServer s, StubServer.Req r) {
        String from = r.q("startDate"), to = r.q("endDate");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : list(s.arr("events"))) {
            if (!r.p(0).equals(str(e, "_ownerId"))) continue;
            String day = String.valueOf(str(e, "startDateTime")).substring(0, 10);
            if (from != null && !from.isEmpty() && String.valueOf(str(e, "endDateTime")).substring(0, 10).compareTo(from) < 0) continue;
            if (to != null && !to.isEmpty() && day.compareTo(to) > 0) continue;
            out.add(e);
        }
        return of("events", toArray(out));
    }

    /** A lead captured at an event becomes a hot prospect of the agent who captured it. */
    private static JsonElement createLead(StubServer s, JsonObject b) {
        if (str(b, "firstName") == null || str(b, "lastName") == null) throw new ApiError(SOMETHING_ERROR, "firstName and lastName are required");
        s.arr("leads").add(b);
        String agentCode = "1234";
        for (JsonObject a : list(s.arr("servicingAgents")))
            if (str(a, "agentAssociateId").equals(str(b, "associateId"))) agentCode = str(a, "agentCode");
        JsonObject addr = obj(b, "address");
        JsonArray addresses = new JsonArray();
        if (addr != null) {
            JsonArray lines = new JsonArray();
            if (str(addr, "street") != null) lines.add(str(addr, "street"));
            addresses.add(of("addressLines", lines, "city", str(addr, "city"), "country", "US",
                    "postalCode", str(addr, "postalCode"), "stateProvince", str(addr, "state")));
        }
        JsonArray lobs = b.has("lobDetails") ? b.getAsJsonArray("lobDetails") : new JsonArray();
        s.arr("hotProspects").add(of("id", s.newId("HP"), "createdDate", today(), "_agentCode", agentCode,
                "lob", lobs.isEmpty() ? null : str(lobs.get(0).getAsJsonObject(), "lob"), "marketingSource", str(b, "eventName"),
                "account", of("clientID", null, "name", str(b, "firstName") + " " + str(b, "lastName"), "customerAddresses", addresses)));
        return of("success", true, "message", "Lead created for " + str(b, "firstName") + " " + str(b, "lastName"));
    }
}
