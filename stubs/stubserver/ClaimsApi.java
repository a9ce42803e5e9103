/*
 * Part of the stand-in for the company's backend (see StubServer): the amsClaims calls.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

final class ClaimsApi {

    private ClaimsApi() {
    }

    /** The assignment's failure: the backend relays the repair service's status 500 in its message, which the app looks for. */
    static final int ASSIGN_REPAIR_ERROR = 500;

    static void register(StubServer s) {
        s.route("GET", "/amsClaims/summary", r -> {
            String client = r.need("clientId"), policy = r.q("policyNumber");
            CustomerApi.customer(s, client);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : list(s.arr("claims")))
                if (client.equals(str(c, "_clientId")) && (policy == null || policy.isEmpty() || policy.equals(str(c, "_policyNumber")))) out.add(c);
            return of("summaryPayload", some(toArray(out), "claims for client " + client));
        });
        s.route("GET", "/amsClaims/details", r -> of("detailsPayload", claim(s, r).get("_detail")));
        s.route("GET", "/amsClaims/progress", r -> of("progressPayload", claim(s, r).get("_progress")));
        s.route("GET", "/amsClaims/contacts", r -> of("performersPayload", some(claim(s, r).get("_contacts"), "contacts")));
        s.route("GET", "/amsClaims/payments", r -> of("paymentsPayload", some(claim(s, r).get("_payments"), "payments")));
        s.route("GET", "/amsClaims/estimates", r -> {
            String veh = r.q("vehicleNumber");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : list(claim(s, r).getAsJsonArray("_estimates")))
                if (veh == null || veh.isEmpty() || veh.equals(str(e, "_vehicleNumber"))) out.add(e);
            return of("estimatesPayload", some(toArray(out), "estimates"));
        });
        s.route("GET", "/amsClaims/documents", r -> {
            JsonObject claim = claim(s, r);
            String docId = r.q("claimDocId");
            if (docId == null) return of("documentsPayload", some(claim.get("_documents"), "documents"));
            JsonObject d = find(claim.getAsJsonArray("_documents"), "claimDocumentId", docId, "document");
            JsonArray pages = new JsonArray();
            pages.add(of("page", str(d, "_page")));
            return of("documentDetailsPayload", of("artifactData", pages, "fileDate", str(d, "creationTimestamp"),
                    "documentDescription", str(d, "documentDescription"), "fileSize", Base64.getDecoder().decode(str(d, "_page")).length,
                    "fileType", str(d, "_fileType")));
        });
        s.route("POST", "/amsClaims/documents", r -> upload(s, r));
        s.route("GET", "/amsClaims/policy", r -> of("policySummaryList", claim(s, r).get("_coverage")));
        s.route("GET", "/amsClaims/repairs", r -> repairs(s, r));
        s.route("GET", "/amsClaims/rental", r -> {
            String id = r.q("claimOccurrenceId") != null ? r.q("claimOccurrenceId") : r.need("claimId");
            JsonElement rental = find(s.arr("claims"), "claimId", id, "claim").get("_rental");
            if (rental == null || rental.isJsonNull()) throw new ApiError(NO_DATA, "No rental on claim " + id);
            return of("rentalPayload", rental);
        });
    }

    /** A list answer; an empty one is the backend's "no data": code 6 in errors, the form the claims listeners read. */
    static JsonElement some(JsonElement list, String what) {
        if (list == null || list.isJsonNull() || list.getAsJsonArray().isEmpty()) throw new ApiError(NO_DATA, "No " + what + " found");
        return list;
    }

    static JsonObject claim(StubServer s, StubServer.Req r) {
        return find(s.arr("claims"), "claimId", r.q("claimId"), "claim");
    }

    /** Stores the uploaded photo (part claimFile) with its description, so the claim's document list shows it. */
    private static JsonElement upload(StubServer s, StubServer.Req r) {
        JsonObject claim = claim(s, r);
        Map<String, byte[]> parts = r.parts();
        byte[] file = parts.get("claimFile");
        if (file == null || file.length == 0) throw new ApiError(SOMETHING_ERROR, "No file in the upload");
        String desc = parts.containsKey("documentDescription") ? new String(parts.get("documentDescription"), java.nio.charset.StandardCharsets.UTF_8) : "";
        String docId = s.newId("DOC"), now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
        claim.getAsJsonArray("_documents").add(of("categoryDescription", "Photo", "categoryType", "PHOTO", "claimDocumentId", docId,
                "creationTimestamp", now, "documentDescription", desc,
                "fileUpload", of("byParticipantExtId", str(claim, "_clientId"), "description", desc),
                "submitTimestamp", now, "_fileType", "image/jpeg", "_page", Base64.getEncoder().encodeToString(file)));
        s.files.put("/images/" + docId + ".jpeg", file);
        return of("claimDocId", docId, "documentId", docId);
    }

    /** One URL, three calls: assign (closedClaim given), search (city or zip), or the shops for a claim's vehicle. */
    private static JsonElement repairs(StubServer s, StubServer.Req r) {
        List<JsonObject> shops = list(s.arr("repairShops"));
        if (r.q("closedClaim") != null) {
            JsonObject claim = claim(s, r);
            if (Boolean.parseBoolean(r.q("closedClaim")) || "Closed".equals(str(claim, "status")))
                throw new ApiError(ASSIGN_REPAIR_ERROR, ASSIGN_REPAIR_ERROR + ": A repair cannot be assigned on a closed claim");
            JsonObject shop = find(s.arr("repairShops"), "estimatingId", r.q("estimatingId"), "repair shop");
            if (!shop.get("eligibleToAssignRepair").getAsBoolean())
                throw new ApiError(ASSIGN_REPAIR_ERROR, ASSIGN_REPAIR_ERROR + ": " + str(obj(shop, "name"), "organization") + " cannot take assignments");
            claim.addProperty("_repairShop", str(shop, "estimatingId"));
            return of("serviceStatus", of("status", "ASSIGNED"));
        }
        String city = r.q("city"), state = r.q("state"), zip = r.q("zip");
        List<JsonObject> out = new ArrayList<>();
        if (city != null || zip != null) {
            for (JsonObject sh : shops) {
                JsonObject a = obj(sh, "address");
                boolean hit = zip != null && !zip.isEmpty()
                        ? str(a, "postalCode").startsWith(zip.length() >= 3 ? zip.substring(0, 3) : zip)
                        : str(a, "city").equalsIgnoreCase(city.trim()) && (state == null || state.isEmpty() || str(a, "state").equalsIgnoreCase(state));
                if (hit) out.add(sh);
            }
        } else {
            JsonObject claim = claim(s, r);
            String loc = str(obj(claim, "location"), "state");
            for (JsonObject sh : shops) {
                if (!str(obj(sh, "address"), "state").equals(loc)) continue;
                JsonObject copy = sh.deepCopy();
                boolean assigned = str(sh, "estimatingId").equals(str(claim, "_repairShop"));
                copy.addProperty("selectService", assigned);
                out.add(assigned ? 0 : out.size(), copy); // the assigned shop first: the claim's details show the first
            }
        }
        return of("repairsPayload", toArray(out));
    }
}
