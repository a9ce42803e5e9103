/*
 * Part of the stand-in for the company's backend (see StubServer): the messaging ("ValbeZa") calls under valbezaUrl:
 * interactions (list, star, hide, resolve contact, archive), client search, message threads, sending, templates and
 * attachments.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.*;

final class ValbeZaApi {

    private ValbeZaApi() {
    }

    private static final String V = "/amsValbeZa";
    private static final String OFFICE = V + "/office/([^/]+)";

    static void register(StubServer s) {
        s.route("GET", OFFICE + "/interactions", r -> interactions(s, r));
        s.route("PUT", OFFICE + "/interactions/([^/]+)", r -> updateInteraction(s, r));
        s.route("DELETE", OFFICE + "/interactions/([^/]+)", r -> {
            JsonObject i = interaction(s, r.p(1));
            i.addProperty("_archived", true);
            JsonObject b = r.json();
            if (b.has("intent")) i.add("_archiveIntent", b.get("intent"));
            return of("interactionId", r.p(1));
        });
        s.route("GET", V + "/pickListValues", r -> s.data.get("archivePicklist"));
        s.route("POST", OFFICE + "/clients", r -> of("clients", searchClients(s, r.json())));
        s.route("GET", OFFICE + "/interactions/([^/]+)/messages", r -> thread(s, interaction(s, r.p(1)), r));
        s.route("GET", OFFICE + "/messages", r -> {
            String client = r.need("clientId");
            for (JsonObject i : list(s.arr("interactions")))
                if (client.equals(str(i, "clientId")) && !archived(i)) return thread(s, i, r);
            return of("messages", of("client", client(s, client, null), "messagesList", new JsonArray()),
                    "officePreferences", s.data.get("officePreferences"));
        });
        s.route("POST", OFFICE + "/messages", r -> send(s, r));
        s.route("GET", OFFICE + "/templates", r -> of("templates", s.data.get("templates")));
        s.route("GET", OFFICE + "/interactions/([^/]+)/messages/([^/]+)/media", r -> {
            String key = r.q("attachmentKey");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : list(message(s, r).getAsJsonArray("attachments")))
                if (key == null || key.equals(str(a, "key"))) out.add(a);
            if (out.isEmpty()) throw new ApiError(NO_DATA, "No attachment " + key);
            return of("media", toArray(out));
        });
        s.route("PUT", OFFICE + "/interactions/([^/]+)/messages/([^/]+)/media", r -> {
            JsonObject b = r.json();
            JsonArray all = message(s, r).getAsJsonArray("attachments");
            JsonObject a = find(all, "key", str(b, "key"), "attachment");
            a.addProperty("isMarkedSPI", !b.has("isMarkedSPI") || b.get("isMarkedSPI").getAsBoolean());
            return of("mediaList", all);
        });
    }

    private static boolean archived(JsonObject i) {
        return i.has("_archived") && i.get("_archived").getAsBoolean();
    }

    private static JsonObject interaction(StubServer s, String id) {
        JsonObject i = find(s.arr("interactions"), "interactionId", id, "conversation");
        if (archived(i)) throw new ApiError(NO_DATA, "Conversation " + id + " is archived");
        return i;
    }

    private static JsonObject message(StubServer s, StubServer.Req r) {
        return find(interaction(s, r.p(1)).getAsJsonArray("_messages"), "id", r.p(2), "message");
    }

    private static JsonObject client(StubServer s, String id, JsonObject interaction) {
        for (JsonObject c : list(s.arr("valbezaClients"))) if (id != null && id.equals(str(c, "id"))) return c;
        if (interaction == null) throw new ApiError(NO_DATA, "No client " + id);
        String[] name = String.valueOf(str(interaction, "clientName")).split(" ", 2);
        return of("id", id, "firstName", name[0], "middleInitial", "", "lastName", name.length > 1 ? name[1] : "", "suffix", "",
                "phone", null, "type", str(interaction, "clientType"), "doNotText", false, "protectedPerson", false, "customerOfAnotherAgent", false);
    }

    /** status: all (default), starred, unread or mymessages; hidden and archived ones are left out; nextToken is the offset. */
    private static JsonElement interactions(StubServer s, StubServer.Req r) {
        String status = r.q("status") == null ? "all" : r.q("status").toLowerCase();
        String me = r.q("associateId") != null ? r.q("associateId") : r.p(0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : list(s.arr("interactions"))) {
            if (archived(i) || i.get("isHidden").getAsBoolean()) continue;
            if (status.equals("starred") && !i.get("followedUp").getAsBoolean()) continue;
            if (status.equals("unread") && !i.get("unread").getAsBoolean()) continue;
            if (status.equals("mymessages") && !me.equals(str(i, "_associateId"))) continue;
            out.add(i);
        }
        out.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        int offset = Math.max(0, intParam(r, "nextToken", 0)), limit = Math.max(1, intParam(r, "limit", 20));
        int end = Math.min(out.size(), offset + limit);
        JsonObject p = of("links", new JsonObject(),
                "interactions", toArray(offset >= out.size() ? List.of() : out.subList(offset, end)),
                "nextToken", end < out.size() ? String.valueOf(end) : null, "hasMoreInteractions", end < out.size());
        if ("officePreferences".equals(r.q("include"))) p.add("officePreferences", s.data.get("officePreferences"));
        return p;
    }

    /** Star (isStarred), hide (isHidden), or tie an unknown number to a client (multimatchClientId). */
    private static JsonElement updateInteraction(StubServer s, StubServer.Req r) {
        JsonObject i = interaction(s, r.p(1));
        JsonObject b = r.json();
        if (b.has("isStarred")) i.addProperty("followedUp", b.get("isStarred").getAsBoolean());
        else if (b.has("isHidden")) i.addProperty("isHidden", b.get("isHidden").getAsBoolean());
        else if (str(b, "multimatchClientId") != null) {
            JsonObject c = client(s, str(b, "multimatchClientId"), null);
            i.addProperty("clientId", str(c, "id"));
            i.addProperty("clientName", str(c, "firstName") + " " + str(c, "lastName"));
            i.addProperty("clientType", str(c, "type"));
            return thread(s, i, r);
        } else throw new ApiError(SOMETHING_ERROR, "Nothing to change on conversation " + r.p(1));
        return of("interactionId", r.p(1));
    }

    private static JsonArray searchClients(StubServer s, JsonObject b) {
        String phone = digits(str(b, "phone")), first = str(b, "firstName"), last = str(b, "lastName");
        boolean exact = b.has("exactMatch") && b.get("exactMatch").getAsBoolean();
        if (phone.isEmpty() && (last == null || last.isBlank())) throw new ApiError(SOMETHING_ERROR, "Give a last name or a phone number");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list(s.arr("valbezaClients"))) {
            boolean hit;
            if (!phone.isEmpty()) hit = digits(str(c, "phone")).contains(phone);
            else hit = matches(str(c, "lastName"), last, exact) && (first == null || first.isBlank() || matches(str(c, "firstName"), first, exact));
            if (hit) out.add(c);
        }
        return toArray(out);
    }

    private static boolean matches(String value, String want, boolean exact) {
        String v = String.valueOf(value).toLowerCase(), w = want.trim().toLowerCase();
        return exact ? v.equals(w) : v.startsWith(w);
    }

    /** The conversation's messages (the last per_page of them), which reading marks as read. */
    private static JsonElement thread(StubServer s, JsonObject i, StubServer.Req r) {
        String client = r.q("clientId");
        if (client != null && !client.equals(str(i, "clientId"))) throw new ApiError(NO_DATA, "Conversation " + str(i, "interactionId") + " is not with " + client);
        i.addProperty("unread", false);
        List<JsonObject> msgs = list(i.getAsJsonArray("_messages"));
        int per = intParam(r, "per_page", 0);
        if (per > 0 && msgs.size() > per) msgs = msgs.subList(msgs.size() - per, msgs.size());
        return of("messages", of("client", client(s, str(i, "clientId"), i), "messagesList", toArray(msgs)),
                "officePreferences", s.data.get("officePreferences"));
    }

    private static JsonElement send(StubServer s, StubServer.Req r) {
        JsonObject b = r.json(), c = obj(b, "client"), m = obj(b, "message");
        if (m == null || str(m, "body") == null || str(m, "body").isBlank()) throw new ApiError(SOMETHING_ERROR, "The message is empty");
        String iid = str(b, "interactionId");
        JsonObject i = null;
        if (iid != null && !iid.isEmpty()) i = interaction(s, iid);
        else for (JsonObject x : list(s.arr("interactions"))) if (!archived(x) && str(x, "clientId").equals(str(c, "id"))) i = x;
        JsonObject client = client(s, str(c, "id"), i);
        if (client.get("doNotText").getAsBoolean()) throw new ApiError(SOMETHING_ERROR, "This client does not accept text messages");
        String now = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
        if (i == null) {
            i = of("interactionId", s.newId("I"), "clientId", str(client, "id"), "clientName", str(client, "firstName") + " " + str(client, "lastName"),
                    "clientType", str(client, "type"), "unread", false, "followedUp", false, "isHidden", false, "numberOfAttachments", 0,
                    "protectedPerson", client.get("protectedPerson").getAsBoolean(), "associateName", "", "_associateId", r.p(0),
                    "_archived", false, "_messages", new JsonArray());
            s.arr("interactions").add(i);
        }
        String mid = s.newId("M");
        i.getAsJsonArray("_messages").add(of("id", mid, "body", str(m, "body"), "authorType", "AGENT", "attachments", new JsonArray(),
                "dateCreated", now, "interactingAssociateId", str(m, "interactingAssociateId")));
        i.addProperty("date", now);
        i.addProperty("body", str(m, "body"));
        i.addProperty("phone", str(client, "phone"));
        i.addProperty("isHidden", false);
        return of("clientId", str(client, "id"), "interactionId", str(i, "interactionId"), "messageId", mid);
    }
}
