// Stand-in for the company server: its in-memory data, per-device sync state and checksums.
package com.lorrovik.footstapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Rows are Gson objects in the app's wire names; members starting with "_" stay on the server. */
class Store {
    /** Announced as DefaultSerializationFormatForDateTime (dates in UTC, as the app's DateTypeAdapter reads them);
     *  also the fixed pattern of ContentData.ShiftStartWork, which the app reads as local time. */
    static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    static final String[] TABLES = {"Users", "UserSettings", "Projects", "ProjectActivities", "Activities", "Functions",
            "HourTypes", "HourTypeItems", "Appointments", "AppointmentActivities", "WeekConfirmations", "UserActions",
            "UserMessages", "Shifts", "TimeAllocations", "TimeAllocationActivities", "AsyncProcessingResults"};
    /** Checksummed sets and their EntityId in EntitiesChecksum. */
    static final String[] CHECKED = {"Projects", "ProjectActivities", "Activities", "Appointments", "AppointmentActivities",
            "Functions", "HourTypes", "HourTypeItems", "UserActions", "WeekConfirmations", "Shifts", "TimeAllocations"};

    static final class Device {
        final Map<String, TreeMap<Long, JsonObject>> snap = new HashMap<>();
        final Set<Long> extraProjects = new HashSet<>();
        String pushToken;
    }

    final Map<String, TreeMap<Long, JsonObject>> t = new HashMap<>();
    final Map<String, Device> devices = new HashMap<>();
    final Map<String, Long> resetTokens = new LinkedHashMap<>();
    final SimpleDateFormat fmt = new SimpleDateFormat(DATE_PATTERN, Locale.US), local = new SimpleDateFormat(DATE_PATTERN, Locale.US);
    JsonObject company;
    long seq = 1000, nextId = 100000;

    Store(String seedJson) {
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject seed = (JsonObject) resolve(new JsonParser().parse(seedJson));
        company = seed.getAsJsonObject("Company");
        for (String table : TABLES) {
            t.put(table, new TreeMap<Long, JsonObject>());
            JsonArray rows = seed.getAsJsonArray(table);
            if (rows == null) continue;
            for (JsonElement e : rows) {
                JsonObject r = e.getAsJsonObject();
                if (r.has("ContentData") && r.get("ContentData").isJsonObject())
                    r.addProperty("ContentData", r.get("ContentData").toString());
                put(table, r);
            }
        }
    }

    // ---- seed date tokens, local wall time: $day(n,HH:mm), $mday(n,HH:mm) (kept in this month), $localday(n,HH:mm)
    // (written as local time, for ContentData), $week(n), $weekyear(n)

    private static final Pattern TOKEN = Pattern.compile("\\$(day|mday|localday|week|weekyear)\\((-?\\d+)(?:,(\\d\\d):(\\d\\d))?\\)");

    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(resolve(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TOKEN.matcher(e.getAsString());
            if (m.matches()) {
                int n = Integer.parseInt(m.group(2));
                Calendar c = Calendar.getInstance();
                if (m.group(1).startsWith("week")) {
                    c.setFirstDayOfWeek(Calendar.MONDAY);
                    c.setMinimalDaysInFirstWeek(4);
                    c.add(Calendar.DAY_OF_MONTH, 7 * n);
                    return new JsonPrimitive(m.group(1).equals("week") ? c.get(Calendar.WEEK_OF_YEAR) : c.getWeekYear());
                }
                int month = c.get(Calendar.MONTH);
                c.add(Calendar.DAY_OF_MONTH, n);
                if (m.group(1).equals("mday") && c.get(Calendar.MONTH) != month) c.add(Calendar.DAY_OF_MONTH, -2 * n);
                c.set(Calendar.HOUR_OF_DAY, m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
                c.set(Calendar.MINUTE, m.group(4) == null ? 0 : Integer.parseInt(m.group(4)));
                c.set(Calendar.SECOND, 0);
                return new JsonPrimitive((m.group(1).equals("localday") ? local : fmt).format(c.getTime()));
            }
        }
        return e;
    }

    // ---- rows

    static String idKey(String table) {
        return table.equals("UserActions") ? "ActionId"
                : table.equals("UserSettings") || table.equals("AsyncProcessingResults") ? "_Id" : "Id";
    }

    static long l(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    void touch(JsonObject r) {
        r.addProperty("SequenceId", String.valueOf(++seq));
    }

    long newId() {
        return ++nextId;
    }

    void put(String table, JsonObject r) {
        touch(r);
        t.get(table).put(l(r, idKey(table)), r);
    }

    List<JsonObject> rows(String table, String key, long value) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject r : t.get(table).values()) if (key == null || l(r, key) == value) res.add(r);
        return res;
    }

    /** The wire copy: server-only members dropped, OperationType 1 (merge) or 2 (delete). */
    static JsonObject out(JsonObject r, int op) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> m : r.entrySet()) if (!m.getKey().startsWith("_")) o.add(m.getKey(), m.getValue());
        o.addProperty("OperationType", op);
        return o;
    }

    static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    Date parse(String date) {
        try {
            return date == null ? null : fmt.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    JsonObject user(String company, String userName) {
        for (JsonObject u : t.get("Users").values())
            if (userName.equalsIgnoreCase(s(u, "UserName")) && company.equalsIgnoreCase(s(this.company, "Code"))) return u;
        return null;
    }

    Device device(JsonObject user, String deviceId) {
        String key = l(user, "Id") + "/" + deviceId;
        Device d = devices.get(key);
        if (d == null) devices.put(key, d = new Device());
        return d;
    }

    String newResetToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        resetTokens.put(token, l(user, "Id"));
        return token;
    }

    // ---- what a user's device holds, per set

    TreeMap<Long, JsonObject> visible(String type, JsonObject user, Device d) {
        long uid = l(user, "Id");
        TreeMap<Long, JsonObject> m = new TreeMap<>();
        switch (type) {
            case "Projects":
                for (JsonObject r : t.get(type).values())
                    if (!r.has("_Listed") || b(r, "_Listed") || d.extraProjects.contains(l(r, "Id"))) m.put(l(r, "Id"), r);
                break;
            case "ProjectActivities": {
                Set<Long> ids = visible("Projects", user, d).keySet();
                for (JsonObject r : t.get(type).values()) if (ids.contains(l(r, "ProjectId"))) m.put(l(r, "Id"), r);
                break;
            }
            case "Appointments": case "Shifts": case "TimeAllocations": case "AsyncProcessingResults":
                for (JsonObject r : rows(type, "UserId", uid))
                    if (!type.equals("Shifts") || l(r, "ShiftTypeId") == 1 || l(r, "ShiftTypeId") == 3) m.put(l(r, idKey(type)), r);
                break;
            case "AppointmentActivities": {
                Set<Long> ids = visible("Appointments", user, d).keySet();
                for (JsonObject r : t.get(type).values()) if (ids.contains(l(r, "AppointmentId"))) m.put(l(r, "Id"), r);
                break;
            }
            case "WeekConfirmations": case "UserActions": case "UserMessages":
                for (JsonObject r : rows(type, "_UserId", uid))
                    if (l(r, "StatusTypeId") != 3) m.put(l(r, idKey(type)), r);
                break;
            case "UserSettings":
                JsonObject us = t.get(type).get(uid);
                if (us != null) m.put(uid, us);
                break;
            case "Approval":
                for (JsonObject sh : approvalShifts(user)) {
                    StringBuilder v = new StringBuilder(s(sh, "SequenceId"));
                    for (JsonObject ta : rows("TimeAllocations", "ShiftId", l(sh, "Id"))) {
                        v.append(':').append(s(ta, "SequenceId"));
                        for (JsonObject a : activities(s(ta, "Guid"))) v.append(',').append(s(a, "SequenceId"));
                    }
                    JsonObject c = sh.deepCopy();
                    c.addProperty("_v", v.toString());
                    m.put(l(sh, "Id"), c);
                }
                break;
            default:
                m.putAll(t.get(type));
        }
        return m;
    }

    /** Merges for new or changed rows, deletes for rows gone since the device's last answer; records the new state. */
    List<JsonObject> diff(Device d, String type, JsonObject user, boolean full) {
        TreeMap<Long, JsonObject> now = visible(type, user, d);
        TreeMap<Long, JsonObject> old = d.snap.get(type);
        if (old == null || full) old = new TreeMap<>();
        List<JsonObject> res = new ArrayList<>();
        TreeMap<Long, JsonObject> copy = new TreeMap<>();
        for (Map.Entry<Long, JsonObject> e : now.entrySet()) {
            JsonObject r = e.getValue(), o = old.get(e.getKey());
            if (o == null || !version(o).equals(version(r))) res.add(out(r, 1));
            copy.put(e.getKey(), r.deepCopy());
        }
        for (Map.Entry<Long, JsonObject> e : old.entrySet()) if (!now.containsKey(e.getKey())) res.add(out(e.getValue(), 2));
        d.snap.put(type, copy);
        return res;
    }

    private static String version(JsonObject r) {
        return r.has("_v") ? s(r, "_v") : String.valueOf(s(r, "SequenceId"));
    }

    /** SHA-1 over the concatenated SequenceIds ordered by id, uppercase hex; null for an empty set (as the app's ChecksumUtil). */
    static String checksum(TreeMap<Long, JsonObject> rows) {
        if (rows == null || rows.isEmpty()) return null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            for (JsonObject r : rows.values()) {
                String sid = s(r, "SequenceId");
                md.update((sid == null ? "" : sid).getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder sb = new StringBuilder();
            for (byte x : md.digest()) sb.append(String.format("%02X", x & 0xFF));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    List<JsonObject> activities(String taGuid) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject a : t.get("TimeAllocationActivities").values())
            if (taGuid != null && taGuid.equals(s(a, "TimeAllocationGuid"))) res.add(a);
        return res;
    }

    /** Activities of every merged time allocation (the app replaces them per allocation guid). */
    JsonArray activitiesOf(List<JsonObject> tas, boolean withName) {
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject ta : tas)
            if (l(ta, "OperationType") == 1)
                for (JsonObject a : activities(s(ta, "Guid"))) {
                    JsonObject o = out(a, 1);
                    if (withName) o.addProperty("ActivityName", s(t.get("Activities").get(l(a, "ActivityId")), "Name"));
                    res.add(o);
                }
        return arr(res);
    }

    // ---- approval

    JsonObject leaderOf(JsonObject shift) {
        JsonObject owner = t.get("Users").get(l(shift, "UserId"));
        return owner == null ? null : t.get("Users").get(l(owner, "TeamLeaderId"));
    }

    /** Team members' shifts with time allocations pending for approval by this leader. */
    List<JsonObject> approvalShifts(JsonObject leader) {
        List<JsonObject> res = new ArrayList<>();
        if (!b(leader, "IsTeamLeader")) return res;
        for (JsonObject sh : t.get("Shifts").values()) {
            if (leaderOf(sh) != leader || (l(sh, "ShiftTypeId") != 1 && l(sh, "ShiftTypeId") != 3)) continue;
            for (JsonObject ta : rows("TimeAllocations", "ShiftId", l(sh, "Id")))
                if (l(ta, "StatusTypeId") == 4) {
                    res.add(sh);
                    break;
                }
        }
        return res;
    }

    JsonObject approvalModel(Device d, JsonObject leader, boolean full) {
        List<JsonObject> tas = new ArrayList<>(), users = new ArrayList<>(), shifts = diff(d, "Approval", leader, full);
        for (JsonObject sh : shifts) {
            if (l(sh, "OperationType") != 1) continue;
            for (JsonObject ta : rows("TimeAllocations", "ShiftId", l(sh, "Id"))) {
                JsonObject o = out(ta, 1);
                JsonObject p = t.get("Projects").get(l(ta, "ProjectId"));
                o.addProperty("ShouldApprove", l(ta, "StatusTypeId") == 4);
                if (p != null) {
                    o.addProperty("ProjectNumber", s(p, "Number"));
                    o.addProperty("ProjectName", s(p, "Name"));
                }
                tas.add(o);
            }
            JsonObject owner = t.get("Users").get(l(sh, "UserId")), u = new JsonObject();
            u.addProperty("ShiftId", l(sh, "Id"));
            u.addProperty("UserId", l(sh, "UserId"));
            u.addProperty("UserFirstName", s(owner, "FirstName"));
            u.addProperty("UserLastName", s(owner, "LastName"));
            u.addProperty("OperationType", 1);
            users.add(u);
        }
        JsonObject m = new JsonObject();
        m.add("Shifts", arr(shifts));
        m.add("TimeAllocations", arr(tas));
        m.add("TimeAllocationActivities", activitiesOf(tas, true));
        m.add("Users", arr(users));
        return m;
    }

    // ---- sync answers

    JsonObject shiftsModel(Device d, JsonObject user, boolean full) {
        List<JsonObject> tas = diff(d, "TimeAllocations", user, full);
        JsonObject m = new JsonObject();
        m.add("Shifts", arr(diff(d, "Shifts", user, full)));
        m.add("TimeAllocations", arr(tas));
        m.add("TimeAllocationActivities", activitiesOf(tas, false));
        return m;
    }

    static JsonObject pair(String k1, List<JsonObject> v1, String k2, List<JsonObject> v2) {
        JsonObject o = new JsonObject();
        o.add(k1, arr(v1));
        o.add(k2, arr(v2));
        return o;
    }

    /** Everything that changed for this device since its last answer, with the checksums of what it then holds. */
    JsonObject sync(JsonObject user, Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("IsTeamLeader", b(user, "IsTeamLeader"));
        List<JsonObject> a = diff(d, "Projects", user, false), b = diff(d, "ProjectActivities", user, false);
        if (!a.isEmpty() || !b.isEmpty()) o.add("Projects", pair("Projects", a, "ProjectActivities", b));
        for (String k : new String[]{"Activities", "Functions", "WeekConfirmations", "UserActions", "AsyncProcessingResults"}) {
            a = diff(d, k, user, false);
            if (!a.isEmpty()) o.add(k, arr(a));
        }
        a = diff(d, "HourTypes", user, false);
        b = diff(d, "HourTypeItems", user, false);
        if (!a.isEmpty() || !b.isEmpty()) o.add("HourTypes", pair("HourTypes", a, "HourTypeItems", b));
        a = diff(d, "Appointments", user, false);
        b = diff(d, "AppointmentActivities", user, false);
        if (!a.isEmpty() || !b.isEmpty()) o.add("Appointments", pair("Appointments", a, "AppointmentActivities", b));
        JsonObject shifts = shiftsModel(d, user, false);
        if (shifts.getAsJsonArray("Shifts").size() + shifts.getAsJsonArray("TimeAllocations").size() > 0) o.add("Shifts", shifts);
        JsonObject approval = approvalModel(d, user, false);
        if (approval.getAsJsonArray("Shifts").size() > 0) o.add("ShiftsForApproval", approval);
        a = diff(d, "UserSettings", user, false);
        if (!a.isEmpty()) o.add("UserSettings", a.get(0));
        JsonArray sums = new JsonArray();
        for (int i = 0; i < CHECKED.length; i++) {
            String sum = checksum(d.snap.get(CHECKED[i]));
            if (sum == null) continue;
            JsonObject c = new JsonObject();
            c.addProperty("EntityId", entityId(CHECKED[i]));
            c.addProperty("Checksum", sum);
            sums.add(c);
        }
        o.add("EntitiesChecksum", sums);
        return o;
    }

    static int entityId(String type) {
        switch (type) {
            case "Projects": return 1;
            case "ProjectActivities": return 2;
            case "Activities": return 3;
            case "Appointments": return 4;
            case "AppointmentActivities": return 5;
            case "Functions": return 6;
            case "HourTypes": return 7;
            case "HourTypeItems": return 8;
            case "UserActions": return 9;
            case "WeekConfirmations": return 10;
            case "Shifts": return 11;
            default: return 12;
        }
    }
}
