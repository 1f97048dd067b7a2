// Stand-in for the company's REST server (/projecttime/api/...): JDK HttpServer, Gson, state in memory.
package com.lorrovik.footstapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.lorrovik.footstapp.stubserver.Store.arr;
import static com.lorrovik.footstapp.stubserver.Store.b;
import static com.lorrovik.footstapp.stubserver.Store.l;
import static com.lorrovik.footstapp.stubserver.Store.out;
import static com.lorrovik.footstapp.stubserver.Store.s;

/**
 * Start with {@link #start(int)}, stop with {@link #stop()}; {@link #reset()} goes back to the seed data.
 * Command line: port from the first argument or -Dserver.port (default 18080); -Dserver.seed=file for another seed.
 */
public final class CompanyServer {
    private static final String PREFIX = "/projecttime/api/";
    private final HttpServer http;
    private final ExecutorService pool;
    private final String seed;
    private Store st;
    boolean log;

    /** An HTTP answer: status and JSON body (null = empty body). */
    private static final class Resp {
        final int code;
        final String body;

        Resp(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private static final Resp OK = new Resp(200, null);

    private CompanyServer(int port, String seed) throws IOException {
        this.seed = seed;
        st = new Store(seed);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread th = new Thread(r, "company-server");
            th.setDaemon(true);
            return th;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static CompanyServer start(int port) {
        try {
            String file = System.getProperty("server.seed");
            String seed;
            if (file != null) {
                seed = new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
            } else {
                try (InputStream in = CompanyServer.class.getResourceAsStream("/company-seed.json")) {
                    seed = new String(read(in), StandardCharsets.UTF_8);
                }
            }
            return new CompanyServer(port, seed);
        } catch (IOException e) {
            throw new IllegalStateException("company server stand-in cannot start on port " + port, e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 18080);
        CompanyServer server = start(port);
        server.log = true;
        System.out.println("Company server stand-in on http://localhost:" + server.port() + PREFIX);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Back to the seed data (dates again relative to now); forgets all devices. */
    public synchronized void reset() {
        st = new Store(seed);
    }

    /** Admin: a new password (the old one then gets 401). */
    public synchronized void setPassword(String company, String userName, String password) {
        user(company, userName).addProperty("Password", password);
    }

    /** Admin: grant or take the team-leader role (approve/reject then answer 400 "100"). */
    public synchronized void setTeamLeader(String company, String userName, boolean isTeamLeader) {
        user(company, userName).addProperty("IsTeamLeader", isTeamLeader);
    }

    /** Admin: a company setting (e.g. "Perm_AllowAddTA" to "0"), sent with the next company settings. */
    public synchronized void setCompanySetting(String key, String value) {
        st.company.getAsJsonObject("Settings").addProperty(key, value);
    }

    /** The deeplink token of the latest reset-password request for this user (the real server mails it), or null. */
    public synchronized String resetLink(String company, String userName) {
        long id = l(user(company, userName), "Id");
        String last = null;
        for (Map.Entry<String, Long> e : st.resetTokens.entrySet()) if (e.getValue() == id) last = e.getKey();
        return last;
    }

    /** Admin: add or replace a row of a seed table (e.g. "HourTypes", "Projects"), given as JSON. */
    public synchronized void putRow(String table, String json) {
        st.put(table, new JsonParser().parse(json).getAsJsonObject());
    }

    /** The push token the server holds for this user's device (the last one registered or updated), or null. */
    public synchronized String pushToken(String company, String userName) {
        String prefix = l(user(company, userName), "Id") + "/", token = null;
        for (Map.Entry<String, Store.Device> e : st.devices.entrySet()) if (e.getKey().startsWith(prefix)) token = e.getValue().pushToken;
        return token;
    }

    private JsonObject user(String company, String userName) {
        JsonObject u = st.user(company, userName);
        if (u == null) throw new IllegalArgumentException("no user " + userName + "@" + company);
        return u;
    }

    // ---- HTTP

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp r;
        try {
            String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (this) {
                r = route(ex, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = new Resp(500, message(e.toString()));
        }
        if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + r.code);
        byte[] bytes = r.body == null ? new byte[0] : r.body.getBytes(StandardCharsets.UTF_8);
        if (r.body != null) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Resp json(JsonElement e) {
        return new Resp(200, e.toString());
    }

    private static String message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        return o.toString();
    }

    private static Resp bad(String text) {
        return new Resp(400, message(text));
    }

    /** 400 with {"Message":..,"ModelState":{key:[text]}}. */
    private static Resp modelState(String key, String text) {
        JsonObject o = new JsonObject(), ms = new JsonObject();
        JsonArray a = new JsonArray();
        a.add(text);
        ms.add(key, a);
        o.addProperty("Message", "The request is invalid.");
        o.add("ModelState", ms);
        return new Resp(400, o.toString());
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
        return q;
    }

    /** Basic user@company:password, split at the first ':' and the name at the last '@'. */
    private JsonObject authenticate(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        String cred;
        try {
            cred = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = cred.indexOf(':');
        if (colon < 0) return null;
        String name = cred.substring(0, colon), pass = cred.substring(colon + 1);
        int at = name.lastIndexOf('@');
        if (at < 0) return null;
        JsonObject u = st.user(name.substring(at + 1), name.substring(0, at));
        return u != null && pass.equals(s(u, "Password")) ? u : null;
    }

    private Resp route(HttpExchange ex, String body) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        int at = path.indexOf(PREFIX);
        if (at < 0) return new Resp(404, message("Not found"));
        path = path.substring(at + PREFIX.length());
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String[] p = path.split("/");
        String key = method + " " + path;
        JsonObject in = body.trim().isEmpty() ? null : new JsonParser().parse(body).getAsJsonObject();

        // reset-password calls carry no credentials
        if (key.equals("PUT user/actions/resetpassword")) return resetPassword(in);
        if (method.equals("GET") && p.length == 5 && path.startsWith("user/actions/resetpwd/"))
            return st.resetTokens.containsKey(p[3]) ? OK : bad("The link is not valid.");
        if (method.equals("PUT") && p.length == 4 && path.startsWith("user/actions/confirmpwd/")) return confirmPassword(in);

        JsonObject user = authenticate(ex);
        if (user == null) return new Resp(401, message("Authorization has been denied for this request."));
        String deviceId = ex.getRequestHeaders().getFirst("FS-DEVICE-ID");
        if (deviceId == null) deviceId = in != null && in.has("DeviceToken") ? s(in, "DeviceToken") : "";
        Store.Device d = st.device(user, deviceId);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());

        switch (key) {
            case "PUT devices/register": return register(user, deviceId, in);
            case "PUT devices/update":
                d.pushToken = s(in, "PushToken");
                return OK;
            case "GET projects": {
                d.extraProjects.clear();
                JsonObject o = new JsonObject();
                o.add("Projects", arr(st.diff(d, "Projects", user, true)));
                o.add("ProjectActivities", arr(st.diff(d, "ProjectActivities", user, true)));
                return json(o);
            }
            case "GET projects/search": return json(searchProjects(user, q));
            case "GET projects/top10": return json(topTen(user, q));
            case "GET asyncprocessing": return json(arr(st.diff(d, "AsyncProcessingResults", user, true)));
            case "GET appointments": {
                JsonObject o = new JsonObject();
                o.add("Appointments", arr(st.diff(d, "Appointments", user, true)));
                o.add("AppointmentActivities", arr(st.diff(d, "AppointmentActivities", user, true)));
                return json(o);
            }
            case "GET domain/activities": return json(arr(st.diff(d, "Activities", user, true)));
            case "GET domain/functions": return json(arr(st.diff(d, "Functions", user, true)));
            case "GET domain/hourtypes": {
                JsonObject o = new JsonObject();
                o.add("HourTypes", arr(st.diff(d, "HourTypes", user, true)));
                o.add("HourTypeItems", arr(st.diff(d, "HourTypeItems", user, true)));
                return json(o);
            }
            case "GET domain/usersettings": {
                List<JsonObject> list = st.diff(d, "UserSettings", user, true);
                JsonObject o = list.isEmpty() ? new JsonObject() : list.get(0);
                if (!o.has("InitialSyncPerformed")) o.addProperty("InitialSyncPerformed", false);
                JsonObject row = st.t.get("UserSettings").get(l(user, "Id"));
                if (row != null && !b(row, "InitialSyncPerformed")) {   // from now on the user has had an initial sync
                    row.addProperty("InitialSyncPerformed", true);
                    st.touch(row);
                }
                return json(o);
            }
            case "GET domain/companysettings": {
                JsonArray map = new JsonArray();
                for (Map.Entry<String, JsonElement> e : st.company.getAsJsonObject("Settings").entrySet()) {
                    JsonObject kv = new JsonObject();
                    kv.addProperty("Key", e.getKey());
                    kv.addProperty("Value", e.getValue().getAsString());
                    map.add(kv);
                }
                JsonObject o = new JsonObject();
                o.add("SettingsMap", map);
                return json(o);
            }
            case "GET domain/weekconfirmations": return json(arr(st.diff(d, "WeekConfirmations", user, true)));
            case "GET domain/messages": return json(arr(new ArrayList<>(outAll(st.visible("UserMessages", user, d).values()))));
            case "GET user/actions": return json(arr(st.diff(d, "UserActions", user, true)));
            case "PUT user/actions/complete": return completeAction(user, in);
            case "PUT user/actions/weekconfirm": return confirmWeeks(user, in);
            case "GET shifts": return json(st.shiftsModel(d, user, true));
            case "PUT shifts/upload": return upload(user, in);
            case "GET shifts/approval": return json(st.approvalModel(d, user, true));
            case "PUT shifts/approve": return decide(user, in, true);
            case "PUT shifts/reject": return decide(user, in, false);
            case "GET syncdata":
            case "GET shifts/upload/forcesync":
            case "GET shifts/approve/forcesync":
            case "GET shifts/reject/forcesync":
            case "GET user/actions/weekconfirm/forcesync":
                return json(st.sync(user, d));
            default:
        }
        if (method.equals("GET") && p.length == 2 && p[0].equals("projects")) return project(user, d, p[1]);
        if (method.equals("DELETE") && p.length == 2 && p[0].equals("shifts")) return deleteShift(user, p[1]);
        return new Resp(404, message("No resource matches " + method + " " + ex.getRequestURI().getPath()));
    }

    private static List<JsonObject> outAll(Iterable<JsonObject> rows) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject r : rows) res.add(out(r, 1));
        return res;
    }

    // ---- devices and projects

    private Resp register(JsonObject user, String deviceId, JsonObject in) {
        Store.Device d = new Store.Device();
        d.pushToken = s(in, "PushToken");
        st.devices.put(l(user, "Id") + "/" + deviceId, d);
        JsonObject o = new JsonObject(), setting = new JsonObject();
        o.addProperty("EmployeeName", s(user, "FirstName") + " " + s(user, "LastName"));
        o.addProperty("EmployeeNumber", s(user, "EmployeeNumber"));
        o.addProperty("IsTeamLeader", b(user, "IsTeamLeader"));
        o.addProperty("CompanyName", s(st.company, "Name"));
        o.addProperty("UserId", l(user, "Id"));
        setting.addProperty("Key", "DefaultSerializationFormatForDateTime");
        setting.addProperty("Value", Store.DATE_PATTERN);
        JsonArray settings = new JsonArray();
        settings.add(setting);
        o.add("AppSettings", settings);
        return json(o);
    }

    /** Not deleted, of the hour type ht unless ht is absent or below 1. */
    private List<JsonObject> projects(Map<String, String> q) {
        int ht = q.containsKey("ht") ? Integer.parseInt(q.get("ht")) : -1;
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject pr : st.t.get("Projects").values())
            if (!b(pr, "Deleted") && (ht < 1 || l(pr, "DefaultHourTypeId") == ht)) res.add(pr);
        return res;
    }

    private JsonArray searchProjects(JsonObject user, Map<String, String> q) {
        String term = q.containsKey("s") ? q.get("s").trim().toLowerCase() : "";
        int page = q.containsKey("p") ? Integer.parseInt(q.get("p")) : 0;
        int size = q.containsKey("ps") ? Integer.parseInt(q.get("ps")) : 30;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject pr : projects(q))
            if ((s(pr, "Name") + " " + s(pr, "Number")).toLowerCase().contains(term)) hits.add(out(pr, 1));
        int from = Math.min(hits.size(), page * size);
        return arr(hits.subList(from, Math.min(hits.size(), from + size)));
    }

    /** The ten projects this user booked most time allocations on, then the rest by id. */
    private JsonArray topTen(JsonObject user, Map<String, String> q) {
        final Map<Long, Integer> uses = new HashMap<>();
        for (JsonObject ta : st.rows("TimeAllocations", "UserId", l(user, "Id")))
            uses.merge(l(ta, "ProjectId"), 1, Integer::sum);
        List<JsonObject> list = projects(q);
        list.sort((x, y) -> uses.getOrDefault(l(y, "Id"), 0) - uses.getOrDefault(l(x, "Id"), 0));
        return arr(outAll(list.subList(0, Math.min(10, list.size()))));
    }

    private Resp project(JsonObject user, Store.Device d, String idText) {
        JsonObject pr;
        try {
            pr = st.t.get("Projects").get(Long.parseLong(idText));
        } catch (NumberFormatException e) {
            pr = null;
        }
        if (pr == null) return new Resp(404, message("Project not found"));
        d.extraProjects.add(l(pr, "Id"));
        List<JsonObject> pas = st.rows("ProjectActivities", "ProjectId", l(pr, "Id")), acts = new ArrayList<>();
        d.snap.computeIfAbsent("Projects", k -> new java.util.TreeMap<>()).put(l(pr, "Id"), pr.deepCopy());
        for (JsonObject pa : pas) {
            d.snap.computeIfAbsent("ProjectActivities", k -> new java.util.TreeMap<>()).put(l(pa, "Id"), pa.deepCopy());
            JsonObject a = st.t.get("Activities").get(l(pa, "ActivityId"));
            if (a != null) {
                acts.add(a);
                d.snap.computeIfAbsent("Activities", k -> new java.util.TreeMap<>()).put(l(a, "Id"), a.deepCopy());
            }
        }
        JsonObject o = new JsonObject();
        o.add("Project", out(pr, 1));
        o.add("ProjectActivities", arr(outAll(pas)));
        o.add("Activities", arr(outAll(acts)));
        return json(o);
    }

    // ---- shifts

    private static List<JsonObject> list(JsonObject in, String key) {
        List<JsonObject> res = new ArrayList<>();
        JsonArray a = in == null ? null : in.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) res.add(e.getAsJsonObject());
        return res;
    }

    /** Worked and travelled seconds (time allocation, travel both ways, emergency). */
    private static long seconds(List<JsonObject> tas) {
        long sum = 0;
        for (JsonObject ta : tas) {
            long type = l(ta, "TypeId");
            if (type == 1 || type == 2 || type == 4 || type == 7) sum += l(ta, "Duration");
        }
        return sum;
    }

    private JsonObject shiftOf(JsonObject in) {
        JsonObject sh = l(in, "Id") > 0 ? st.t.get("Shifts").get(l(in, "Id")) : null;
        if (sh == null)
            for (JsonObject r : st.t.get("Shifts").values()) if (s(r, "Guid") != null && s(r, "Guid").equals(s(in, "Guid"))) sh = r;
        return sh;
    }

    private void asyncResult(long uid, String guid, long entityId, int action, int status, Integer failReason) {
        JsonObject r = new JsonObject();
        r.addProperty("_Id", st.newId());
        r.addProperty("UserId", uid);
        r.addProperty("EntityUuid", guid);
        r.addProperty("EntityId", entityId);
        r.addProperty("ActionTypeId", action);
        r.addProperty("ProcessingStatusTypeId", status);
        if (failReason != null) r.addProperty("FailReasonTypeId", failReason);
        st.put("AsyncProcessingResults", r);
    }

    private Resp upload(JsonObject user, JsonObject in) {
        long uid = l(user, "Id");
        List<JsonObject> shifts = list(in, "Shifts");
        if (shifts.isEmpty()) return bad("No shift to upload.");
        for (JsonObject sh : shifts) {
            String guid = s(sh, "Guid");
            List<JsonObject> tas = new ArrayList<>();
            Set<String> taGuids = new HashSet<>();
            for (JsonObject ta : list(in, "TimeAllocations"))
                if (s(ta, "ShiftGuid") == null || s(ta, "ShiftGuid").equals(guid)) {
                    tas.add(ta);
                    taGuids.add(s(ta, "Guid"));
                }
            long secs = seconds(tas);
            if (secs > 24 * 3600) return modelState("1", "The shift exceeds 24 hours.");
            Date start = st.parse(s(sh, "StartWork"));
            if (guid == null || start == null) return bad("Guid and StartWork (" + Store.DATE_PATTERN + ") are required.");
            JsonObject old = shiftOf(sh);
            if (old != null && l(old, "UserId") != uid) return bad("The shift belongs to another user.");
            for (JsonObject other : st.rows("Shifts", "UserId", uid)) {
                Date os = st.parse(s(other, "StartWork"));
                if (other == old || guid.equals(s(other, "Guid")) || os == null) continue;
                long oe = os.getTime() + 1000 * seconds(st.rows("TimeAllocations", "ShiftId", l(other, "Id")));
                if (start.getTime() < oe && os.getTime() < start.getTime() + 1000 * secs)
                    return modelState("2", "The shift overlaps another shift.");
            }
            List<JsonObject> oldTas = old == null ? new ArrayList<JsonObject>() : st.rows("TimeAllocations", "ShiftId", l(old, "Id"));
            boolean decided = false;
            for (JsonObject ta : oldTas) decided |= l(ta, "StatusTypeId") == 2;
            if (decided) {   // processed, but refused: approved shifts stay as they are
                asyncResult(uid, guid, l(old, "Id"), 1, 3, 1);
                continue;
            }
            long shiftId = old == null ? st.newId() : l(old, "Id");
            JsonObject row = new JsonObject();
            row.addProperty("Id", shiftId);
            row.addProperty("Guid", guid);
            row.add("StartWork", sh.get("StartWork"));
            row.addProperty("ShiftTypeId", l(sh, "ShiftTypeId"));
            row.addProperty("SourceId", old == null ? l(sh, "SourceId") : l(old, "SourceId"));
            row.addProperty("UserId", uid);
            row.addProperty("Acknowledged", b(sh, "Acknowledged"));
            st.put("Shifts", row);
            int status = l(user, "TeamLeaderId") != 0 ? 4 : 5;
            Map<Long, JsonObject> keep = new HashMap<>();
            for (JsonObject ta : tas) {
                JsonObject match = null;
                for (JsonObject o : oldTas)
                    if (l(o, "Id") == l(ta, "Id") || s(o, "Guid").equals(s(ta, "Guid"))) match = o;
                JsonObject r = ta.deepCopy();
                r.remove("OperationType");
                r.addProperty("Id", match != null ? l(match, "Id") : st.newId());
                r.addProperty("ShiftId", shiftId);
                r.addProperty("ShiftGuid", guid);
                r.addProperty("UserId", uid);
                r.addProperty("StatusTypeId", status);
                st.put("TimeAllocations", r);
                keep.put(l(r, "Id"), r);
            }
            for (JsonObject o : oldTas) {
                if (!keep.containsKey(l(o, "Id"))) st.t.get("TimeAllocations").remove(l(o, "Id"));
                for (JsonObject a : st.activities(s(o, "Guid"))) st.t.get("TimeAllocationActivities").remove(l(a, "Id"));
            }
            for (JsonObject a : list(in, "TimeAllocationActivities")) {
                if (!taGuids.contains(s(a, "TimeAllocationGuid"))) continue;
                JsonObject ta = null;
                for (JsonObject k : keep.values()) if (s(k, "Guid").equals(s(a, "TimeAllocationGuid"))) ta = k;
                JsonObject r = a.deepCopy();
                r.remove("OperationType");
                r.addProperty("Id", st.newId());
                r.addProperty("TimeAllocationId", l(ta, "Id"));
                r.addProperty("UserId", uid);
                st.put("TimeAllocationActivities", r);
            }
            asyncResult(uid, guid, shiftId, 1, 2, null);
        }
        return OK;
    }

    private Resp deleteShift(JsonObject user, String guid) {
        JsonObject probe = new JsonObject();
        probe.addProperty("Guid", guid);
        JsonObject sh = shiftOf(probe);
        if (sh == null || l(sh, "UserId") != l(user, "Id")) return new Resp(404, message("Shift not found"));
        st.t.get("Shifts").remove(l(sh, "Id"));
        for (JsonObject ta : st.rows("TimeAllocations", "ShiftId", l(sh, "Id"))) {
            st.t.get("TimeAllocations").remove(l(ta, "Id"));
            for (JsonObject a : st.activities(s(ta, "Guid"))) st.t.get("TimeAllocationActivities").remove(l(a, "Id"));
        }
        asyncResult(l(user, "Id"), guid, l(sh, "Id"), 3, 2, null);
        return OK;
    }

    /** Approve (status 2) or reject (status 3, with the comment sent) the pending time allocations of the shifts sent. */
    private Resp decide(JsonObject leader, JsonObject in, boolean approve) {
        List<JsonObject> shifts = new ArrayList<>();
        for (JsonObject sh : list(in, "Shifts")) {
            JsonObject server = shiftOf(sh);
            if (server == null) continue;
            if (!b(leader, "IsTeamLeader") || st.leaderOf(server) != leader)
                return modelState("100", "You are no longer the team leader of this employee.");
            shifts.add(server);
        }
        Map<String, String> comments = new HashMap<>();
        for (JsonObject ta : list(in, "TimeAllocations")) comments.put(s(ta, "Guid"), s(ta, "Comment"));
        for (JsonObject sh : shifts)
            for (JsonObject ta : st.rows("TimeAllocations", "ShiftId", l(sh, "Id"))) {
                if (l(ta, "StatusTypeId") != 4 && l(ta, "StatusTypeId") != 5) continue;
                ta.addProperty("StatusTypeId", approve ? 2 : 3);
                if (!approve && comments.get(s(ta, "Guid")) != null) ta.addProperty("Comment", comments.get(s(ta, "Guid")));
                st.touch(ta);
            }
        return OK;
    }

    // ---- user actions and account

    private Resp completeAction(JsonObject user, JsonObject in) {
        JsonObject a = st.t.get("UserActions").get(l(in, "ActionId"));
        if (a == null || l(a, "_UserId") != l(user, "Id")) return bad("Action not found.");
        a.addProperty("StatusTypeId", 3);
        a.addProperty("Updated", st.fmt.format(new Date()));
        st.touch(a);
        return OK;
    }

    private Resp confirmWeeks(JsonObject user, JsonObject in) {
        List<JsonObject> weeks = new ArrayList<>();
        for (JsonObject w : list(in, "WeekConfirmations")) {
            JsonObject row = st.t.get("WeekConfirmations").get(l(w, "Id"));
            if (row == null || l(row, "_UserId") != l(user, "Id") || !b(row, "WeekCanBeConfirmed"))
                return modelState("200", "The week cannot be confirmed.");
            weeks.add(row);
        }
        for (JsonObject row : weeks) {
            row.addProperty("WeekConfirmed", true);
            row.addProperty("FootstappConfirmed", true);
            row.addProperty("WeekCanBeConfirmed", false);
            st.touch(row);
            for (JsonObject a : st.rows("UserActions", "_UserId", l(user, "Id"))) {
                String content = s(a, "ContentData");
                if (l(a, "TypeId") != 5 || content == null) continue;
                JsonObject details = new JsonParser().parse(content).getAsJsonObject().getAsJsonObject("Details");
                if (l(details, "WeekConfirmationId") == l(row, "Id")) {
                    a.addProperty("StatusTypeId", 3);
                    a.addProperty("Updated", st.fmt.format(new Date()));
                    st.touch(a);
                }
            }
        }
        return OK;
    }

    private Resp resetPassword(JsonObject in) {
        String name = s(in, "Username"), company = s(in, "Company");
        JsonObject u = name == null || company == null ? null : st.user(company, name);
        if (u == null) return bad("Unknown user.");
        String token = st.newResetToken(u);
        if (log) System.out.println("reset-password link for " + name + "@" + company + ": " + token);
        return OK;
    }

    private Resp confirmPassword(JsonObject in) {
        Long uid = st.resetTokens.get(s(in, "Deeplink"));
        String pass = s(in, "NewPass");
        if (uid == null) return bad("The link is not valid.");
        if (pass == null || pass.isEmpty() || !pass.equals(s(in, "ConfirmPass"))) return bad("The passwords do not match.");
        st.t.get("Users").get(uid).addProperty("Password", pass);
        st.resetTokens.values().remove(uid);
        return OK;
    }
}
