// Part of the server stand-in (see Server.java): the paths of rosters, person details and edits, team rosters, blacklist and attendance.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.Server.*;

class RosterRoutes {

    /** Each roster path's list-id key; a labRoster row is of the kind whose key it carries. */
    private static final Map<String, String> KEY = Map.of("workers", "workersId", "manager", "managerId", "temporary", "temporaryId");

    static void register() {
        for (String kind : KEY.keySet()) {
            String key = KEY.get(kind);
            // "(\\d+)": an id only, so other helpers' paths such as /labor/manager/adminNoAttendList stay theirs
            route("GET", "/labor/" + kind + "/(\\d+)", r -> {
                JSONObject row = person(lastSegment(r), key, "rosterId");
                return row != null ? ok(vo(row)) : fail("人员不存在");
            });
            route("DELETE", "/labor/" + kind + "/(\\d+)", r -> rows("labRoster").remove(person(lastSegment(r), key, "rosterId")) ? ok(null) : fail("人员不存在"));
            route("GET", "/labor/" + kind + "/list", r -> page(r, ofKind(r, key), "inout", "name~"));
            route("POST", "/labor/" + kind + "/exit", r -> inout(r.param(key), key, "2"));
            route("POST", "/labor/" + kind + "/enter", r -> inout(r.param(key), key, "1"));
            route("POST", "/labor/" + kind + "/batchExit", r -> inout(r.param(key + "s"), key, "2"));
            route("POST", "/labor/" + kind + "/export", r -> export(ofKind(r, key)));
        }

        route("PUT", "/labor/roster", r -> {
            JSONObject row = person(r.param("rosterId"), "workersId", "managerId", "temporaryId", "rosterId");
            if (row == null) {
                return fail("人员不存在");
            }
            for (String field : r.body().keySet()) {
                if (!field.equals("rosterId")) {
                    row.put(field, r.body().get(field));
                }
            }
            JSONObject team = find("labTeam", "teamId", row.get("teamId"));
            if (team != null) {
                row.put("teamName", team.getString("name"));
                row.put("buildUnitId", team.get("corpId"));
            }
            for (Object work : dicts().getJSONArray("lab_work")) {
                if (((JSONObject) work).getString("dictCode").equals(row.getString("workId"))) {
                    row.put("workName", ((JSONObject) work).getString("dictLabel"));
                }
            }
            if (row.getString("birthday") != null && row.getString("birthday").matches("\\d{4}.*")) {
                row.put("age", Integer.parseInt(now().substring(0, 4)) - Integer.parseInt(row.getString("birthday").substring(0, 4)));
            }
            return ok(null);
        });
        route("POST", "/labor/roster/updatePhoto", r -> photo(r, "photo"));
        route("POST", "/labor/roster/updateRosterIdCardPhoto", r -> photo(r, "0".equals(r.param("cardType")) ? "idphoto" : "idphotoNe"));

        route("GET", "/labor/workersManager/list", r -> page(r, projectRows(r, "labRoster"), "teamId", "name~"));
        route("GET", "/labor/team/updateLeader/{teamId}/{rosterId}/{type}", r -> {
            JSONObject row = find("labRoster", "rosterId", r.vars.get("rosterId"));
            if (row == null) {
                return fail("人员不存在");
            }
            if ("1".equals(r.vars.get("type"))) {
                for (Object other : rows("labRoster")) {
                    if (r.vars.get("teamId").equals(((JSONObject) other).getString("teamId"))) {
                        ((JSONObject) other).put("hasTeam", "1");
                    }
                }
            }
            row.put("hasTeam", "1".equals(r.vars.get("type")) ? "0" : "1");
            return ok(null);
        });

        route("GET", "/labor/blacklist/(\\d+)", r -> {
            JSONObject row = find("labBlacklist", "blacklistId", lastSegment(r));
            return row != null ? ok(row) : fail("黑名单记录不存在");
        });
        route("GET", "/labor/blacklist/list", r -> page(r, projectRows(r, "labBlacklist"), "status", "type", "name~"));
        route("POST", "/labor/blacklist", r -> {
            String type = r.param("type");
            JSONObject person = person(r.param("rosterId"), "0".equals(type) ? "workersId" : "5".equals(type) ? "temporaryId" : "managerId", "rosterId");
            if (person == null) {
                return fail("人员不存在");
            }
            JSONObject row = new JSONObject(true);
            row.put("blacklistId", nextId("labBlacklist", "blacklistId"));
            row.put("deptId", person.get("deptId"));
            row.put("rosterId", person.get("rosterId"));
            for (String field : new String[]{"name", "idno", "photo", "idphoto"}) {
                row.put(field, person.get(field));
            }
            for (String field : new String[]{"type", "blacklistCause", "hasTerm", "duration"}) {
                row.put(field, r.param(field));
            }
            row.put("status", "1");
            row.put("createTime", now());
            JSONObject dept = find("depts", "deptId", person.get("deptId"));
            row.put("projectName", dept != null ? dept.getString("deptName") : null);
            rows("labBlacklist").add(row);
            return ok(null);
        });
        route("DELETE", "/labor/blacklist/(\\d+)", r -> {
            JSONObject row = find("labBlacklist", "blacklistId", lastSegment(r));
            if (row == null) {
                return fail("黑名单记录不存在");
            }
            rows("labBlacklist").remove(row);
            setPersonBlacklist(row, "1");
            return ok(null);
        });
        route("POST", "/labor/blacklist/check", r -> {
            JSONObject row = find("labBlacklist", "blacklistId", r.param("blacklistId"));
            if (row == null) {
                return fail("黑名单记录不存在");
            }
            row.put("status", r.param("status"));
            row.put("rejectCause", r.param("rejectCause"));
            for (String field : new String[]{"hasTerm", "duration"}) {
                if (r.param(field) != null) {
                    row.put(field, r.param(field));
                }
            }
            row.put("checkTime", now());
            setPersonBlacklist(row, "0".equals(r.param("status")) ? "0" : "1");
            return ok(null);
        });
        route("POST", "/labor/blacklist/resubmit", r -> {
            JSONObject row = find("labBlacklist", "blacklistId", r.param("blacklistId"));
            if (row == null) {
                return fail("黑名单记录不存在");
            }
            for (String field : new String[]{"blacklistCause", "hasTerm", "duration"}) {
                row.put(field, r.param(field));
            }
            row.put("status", "1");
            row.put("resubmitTime", now());
            return ok(null);
        });

        route("GET", "/labor/record/list", r -> page(r, projectRows(r, "labAttendRecord"), "name~"));
    }

    private static String lastSegment(Req r) {
        return r.path.substring(r.path.lastIndexOf('/') + 1);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The seed's dictionaries (the server keeps them as seeded). */
    private static JSONObject dicts() throws IOException {
        return JSON.parseObject(Files.readString(Paths.get(System.getProperty("server.seed", "stubs/server/seed.json")))).getJSONObject("dicts");
    }

    /** The first labRoster row whose value under one of the keys (tried in order) is the id. */
    private static JSONObject person(Object id, String... keys) {
        for (String key : keys) {
            JSONObject row = find("labRoster", key, id);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** The project's roster rows of one kind. */
    private static List<JSONObject> ofKind(Req r, String key) {
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject row : projectRows(r, "labRoster")) {
            if (row.get(key) != null) {
                kept.add(row);
            }
        }
        return kept;
    }

    /** A person as the detail reads it: the row with its build unit. */
    private static JSONObject vo(JSONObject row) {
        JSONObject vo = (JSONObject) row.clone();
        vo.put("buildUnit", find("labBuildUnit", "buildUnitId", row.get("buildUnitId")));
        return vo;
    }

    /** Sets inout on the people named by the comma-separated list ids. */
    private static Object inout(String ids, String key, String inout) {
        if (ids == null || ids.isEmpty()) {
            return fail("请选择人员");
        }
        for (String id : ids.split(",")) {
            JSONObject row = find("labRoster", key, id);
            if (row == null) {
                return fail("人员不存在");
            }
            row.put("inout", inout);
        }
        return ok(null);
    }

    private static Object export(List<JSONObject> rows) {
        StringBuilder text = new StringBuilder("姓名\t性别\t身份证号\t联系电话\t班组\t工种/岗位\t状态\n");
        for (JSONObject row : rows) {
            text.append(cell(row, "name")).append('\t').append("0".equals(row.getString("sex")) ? "男" : "女")
                    .append('\t').append(cell(row, "idno")).append('\t').append(cell(row, "phone"))
                    .append('\t').append(cell(row, "teamName")).append('\t')
                    .append(cell(row, row.get("workName") != null ? "workName" : "position"))
                    .append('\t').append("1".equals(row.getString("inout")) ? "在场" : "已退场").append('\n');
        }
        return storeFile("花名册.xls", text.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The row's field as an export cell: empty where the row has none. */
    private static String cell(JSONObject row, String field) {
        return row.get(field) != null ? row.getString(field) : "";
    }

    /** Stores the uploaded "file" and keeps its download address in the person's field. */
    private static Object photo(Req r, String field) {
        JSONObject row = person(r.param("rosterId"), "workersId", "managerId", "temporaryId", "rosterId");
        if (row == null || r.files.get("file") == null) {
            return fail(row == null ? "人员不存在" : "请选择照片");
        }
        Req.Upload upload = r.files.get("file").get(0);
        StoredFile file = storeFile(upload.fileName, upload.bytes);
        row.put(field, "https://api.example:" + port() + "/resource/oss/download?ossId=" + file.ossId);
        return ok(null);
    }

    private static void setPersonBlacklist(JSONObject blacklist, String hasBlacklist) {
        JSONObject person = find("labRoster", "rosterId", blacklist.get("rosterId"));
        if (person != null) {
            person.put("hasBlacklist", hasBlacklist);
        }
    }
}
