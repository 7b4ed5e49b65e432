// Part of the server stand-in (see Server.java): the paths of the start, login, main screens, projects, warnings and mine jobs.
package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static server.Server.*;

class MainRoutes {

    static void register() {
        // projectStatus of a project dept: 1 在建, 2 停工, 3 完工
        route("GET", "/system/projectInfo/adminHomeProjectStatistics", r -> {
            JSONObject stat = new JSONObject();
            List<JSONObject> projects = projects(r);
            stat.put("projectSum", projects.size());
            stat.put("projectZjSum", count(projects, "projectStatus", "1"));
            stat.put("projectTgSum", count(projects, "projectStatus", "2"));
            stat.put("projectWgSum", count(projects, "projectStatus", "3"));
            return ok(stat);
        });
        // On-site staff (inout 1) of the user's projects; attended = an attendance record of today.
        // buildType is the index in the app's Const.BUILD_TYPE: 1 建设单位, 4 监理单位, 0 and 5.. 施工.
        route("GET", "/labor/home/adminHomeLaborStatistics", r -> {
            JSONObject stat = new JSONObject();
            List<JSONObject> workers = staff(r, "0"), managers = staff(r, "1");
            stat.put("workersSum", workers.size());
            stat.put("workersCqSum", workers.stream().filter(MainRoutes::attendedToday).count());
            stat.put("managerSum", managers.size());
            stat.put("managerCqSum", managers.stream().filter(MainRoutes::attendedToday).count());
            stat.put("teamSum", inProjects(r, "labTeam").size());
            List<JSONObject> units = inProjects(r, "labBuildUnit");
            stat.put("unitSum", units.size());
            stat.put("unitJsSum", count(units, "buildType", "1"));
            stat.put("unitJlSum", count(units, "buildType", "4"));
            stat.put("unitSgSum", units.stream().filter(u -> u.getIntValue("buildType") == 0 || u.getIntValue("buildType") >= 5).count());
            return ok(stat);
        });
        route("GET", "/system/projectInfo/list", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject dept : projects(r)) {
                JSONObject row = new JSONObject();
                row.put("deptId", dept.getLong("deptId"));
                row.put("name", dept.getString("deptName"));
                rows.add(row);
            }
            return page(r, rows, "name~");
        });
        route("GET", "/labor/manager/adminNoAttendList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject manager : staff(r, "1")) {
                if (!attendedToday(manager)) {
                    JSONObject row = new JSONObject();
                    row.put("projectName", find("depts", "deptId", manager.getString("deptId")).getString("deptName"));
                    row.put("position", manager.getString("position"));
                    rows.add(row);
                }
            }
            return page(r, rows);
        });
        route("GET", "/system/notice/adminList", r -> page(r, inProjects(r, "notice"), "noticeType"));
    }

    /** The project depts (level 3) at or under the logged-in user's dept. */
    private static List<JSONObject> projects(Req r) {
        String own = r.session.user.getString("deptId");
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject dept : rows("depts").toJavaList(JSONObject.class)) {
            if (dept.getIntValue("level") == 3 && (own.equals(dept.getString("deptId")) || Arrays.asList(dept.getString("ancestors").split(",")).contains(own))) {
                kept.add(dept);
            }
        }
        return kept;
    }

    /** The table's rows of the user's projects. */
    private static List<JSONObject> inProjects(Req r, String table) {
        List<String> ids = new ArrayList<>();
        projects(r).forEach(p -> ids.add(p.getString("deptId")));
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject row : rows(table).toJavaList(JSONObject.class)) {
            if (ids.contains(row.getString("deptId"))) {
                kept.add(row);
            }
        }
        return kept;
    }

    /** The on-site (inout 1) roster rows of the user's projects of one type: 0 workers, 1 managers. */
    private static List<JSONObject> staff(Req r, String type) {
        List<JSONObject> kept = inProjects(r, "labRoster");
        kept.removeIf(row -> !type.equals(row.getString("type")) || !"1".equals(row.getString("inout")));
        return kept;
    }

    private static long count(List<JSONObject> rows, String key, String value) {
        return rows.stream().filter(row -> value.equals(row.getString(key))).count();
    }

    private static boolean attendedToday(JSONObject roster) {
        String today = LocalDate.now().toString();
        return rows("labAttendRecord").toJavaList(JSONObject.class).stream().anyMatch(a -> roster.getString("rosterId").equals(a.getString("rosterId"))
                && a.getString("attendTime") != null && a.getString("attendTime").startsWith(today));
    }
}
