// Part of the server stand-in (see Server.java): the paths of labour settings, person statistics and exports, teams, build units and temporary persons.
package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import static server.Server.*;

class LaborRoutes {

    static void register() {
        // 劳务设置：每个项目一行
        route("GET", "/labor/setting/getInfo", r -> {
            JSONObject setting = find("labSetting", "deptId", projectDeptId(r));
            return setting != null ? ok(setting) : fail("项目设置不存在");
        });
        route("PUT", "/labor/setting", r -> {
            JSONObject setting = find("labSetting", "settingId", r.param("settingId"));
            if (setting == null) {
                return fail("项目设置不存在");
            }
            setting.putAll(r.body());
            return ok(null);
        });

        // 人员统计：按花名册与考勤记录计数；workers 为 type 0，manager 为 type 1，sum 为全部
        route("GET", "/labor/home/projectHomeLaborStatistics", r -> {
            JSONObject stat = new JSONObject(true);
            String today = now("yyyy-MM-dd");
            for (String[] kind : new String[][]{{"workers", "0"}, {"manager", "1"}, {"sum", null}}) {
                int count = 0, zc = 0, cq = 0, sb = 0;
                for (JSONObject p : projectRows(r, "labRoster")) {
                    if (kind[1] == null || kind[1].equals(p.getString("type"))) {
                        count++;
                        zc += "1".equals(p.getString("inout")) ? 1 : 0;
                        cq += attendDays(p, today) > 0 ? 1 : 0;
                        sb += "0".equals(p.getString("hasBuyInsurance")) ? 1 : 0;
                    }
                }
                stat.put(kind[0] + "Count", count);
                stat.put(kind[0] + "ZcCount", zc);
                stat.put(kind[0] + "CqCount", cq);
                stat.put(kind[0] + "SbCount", sb);
            }
            return ok(stat);
        });
        route("GET", "/labor/attendStat/asyncWorkersAttendSummaryExport", r -> attendExport(r, "0", "工人"));
        route("GET", "/labor/attendStat/asyncManagerAttendSummaryExport", r -> attendExport(r, "1", "管理人员"));
        route("DELETE", "/system/exportRecord/{id}", r -> remove("sysExportRecord", "exportRecordId", r.vars.get("id")));
        route("GET", "/system/exportRecord/list", r -> {
            List<JSONObject> records = projectRows(r, "sysExportRecord");
            Collections.reverse(records);
            return page(r, records, "exportType");
        });

        // 班组：人数与今日出勤人数由花名册计算，单位名称取自参建单位
        route("GET", "/labor/team/list", r -> {
            List<JSONObject> teams = new ArrayList<>();
            for (JSONObject team : projectRows(r, "labTeam")) {
                JSONObject t = team.clone();
                int people = 0, attend = 0;
                for (JSONObject p : projectRows(r, "labRoster")) {
                    if (Objects.equals(p.getString("teamId"), t.getString("teamId"))) {
                        people++;
                        attend += attendDays(p, now("yyyy-MM-dd")) > 0 ? 1 : 0;
                    }
                }
                t.put("peopleNum", people);
                t.put("attendNum", attend);
                JSONObject unit = find("labBuildUnit", "buildUnitId", t.get("corpId"));
                t.put("corpName", unit != null ? unit.getString("unitName") : null);
                teams.add(t);
            }
            return page(r, teams, "name~", "corpId");
        });
        route("POST", "/labor/team", r -> {
            JSONObject team = new JSONObject(true);
            team.put("teamId", nextId("labTeam", "teamId"));
            team.put("deptId", projectDeptId(r));
            return saveTeam(r, team);
        });
        route("PUT", "/labor/team", r -> {
            JSONObject team = find("labTeam", "teamId", r.param("teamId"));
            return team != null ? saveTeam(r, team) : fail("班组不存在");
        });
        route("DELETE", "/labor/team/{id}", r -> remove("labTeam", "teamId", r.vars.get("id")));

        // 参建单位（{id} 先登记，list 后登记而先匹配）
        route("GET", "/labor/buildUnit/{id}", r -> ok(find("labBuildUnit", "buildUnitId", r.vars.get("id"))));
        route("DELETE", "/labor/buildUnit/{id}", r -> remove("labBuildUnit", "buildUnitId", r.vars.get("id")));
        route("GET", "/labor/buildUnit/list", r -> page(r, projectRows(r, "labBuildUnit"), "unitName~"));
        route("POST", "/labor/buildUnit", r -> {
            JSONObject unit = r.body();
            unit.put("buildUnitId", nextId("labBuildUnit", "buildUnitId"));
            unit.put("deptId", projectDeptId(r));
            rows("labBuildUnit").add(unit);
            return ok(null);
        });
        route("PUT", "/labor/buildUnit", r -> {
            JSONObject unit = find("labBuildUnit", "buildUnitId", r.param("buildUnitId"));
            if (unit == null) {
                return fail("参建单位不存在");
            }
            unit.putAll(r.body());
            return ok(null);
        });

        // 企业信息查询（外部服务）：由种子数据中的企业作答
        route("GET", "/labor/unitInfo/searchList", r -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject company : rows("qccCompany").toJavaList(JSONObject.class)) {
                if (company.getString("Name").contains(Objects.toString(r.param("name"), ""))) {
                    JSONObject item = new JSONObject();
                    item.put("Name", company.getString("Name"));
                    found.add(item);
                }
            }
            return ok(found);
        });
        route("GET", "/labor/unitInfo/searchInfo", r -> {
            JSONObject company = find("qccCompany", "Name", r.param("name"));
            return company != null ? ok(company) : fail("未查询到该企业信息");
        });

        // 临时人员：到期日不早于今天为有效（status 0）
        route("GET", "/labor/tempPerson/{id}", r -> ok(withStatus(find("labTempPerson", "tempPersonId", r.vars.get("id")))));
        route("DELETE", "/labor/tempPerson/{id}", r -> remove("labTempPerson", "tempPersonId", r.vars.get("id")));
        route("GET", "/labor/tempPerson/list", r -> {
            List<JSONObject> persons = projectRows(r, "labTempPerson");
            persons.forEach(LaborRoutes::withStatus);
            return page(r, persons, "name~");
        });
        route("POST", "/labor/tempPerson", r -> {
            if (r.files.get("file") == null) {
                return fail("请上传照片");
            }
            Req.Upload upload = r.files.get("file").get(0);
            JSONObject person = new JSONObject(true);
            person.put("tempPersonId", nextId("labTempPerson", "tempPersonId"));
            person.put("deptId", projectDeptId(r));
            person.put("name", r.param("name"));
            person.put("type", r.param("type"));
            person.put("expirationTime", r.param("expirationTime"));
            person.put("createTime", now("yyyy-MM-dd HH:mm:ss"));
            person.put("photo", "https://zg.example:" + port() + "/resource/oss/download?ossId="
                    + storeFile(upload.fileName, upload.bytes).ossId);
            rows("labTempPerson").add(person);
            return ok(null);
        });
        route("POST", "/labor/tempPerson/renew", r -> {
            JSONObject person = find("labTempPerson", "tempPersonId", r.param("tempPersonId"));
            if (person == null) {
                return fail("临时人员不存在");
            }
            person.put("expirationTime", r.param("expirationTime"));
            return ok(withStatus(person));
        });
    }

    private static Object saveTeam(Req r, JSONObject team) {
        JSONObject unit = find("labBuildUnit", "buildUnitId", r.param("corpId"));
        if (unit == null) {
            return fail("参建单位不存在");
        }
        team.put("name", r.param("name"));
        team.put("corpId", unit.getLong("buildUnitId"));
        team.put("corpName", unit.getString("unitName"));
        if (!rows("labTeam").contains(team)) {
            rows("labTeam").add(team);
        }
        return ok(null);
    }

    /** The month's attendance summary of the project's workers (type 0) or managers (type 1), kept as an export record. */
    private static Object attendExport(Req r, String type, String title) {
        String month = r.param("attendTime");
        StringBuilder tsv = new StringBuilder("姓名\t班组\t" + month + " 出勤天数\n");
        for (JSONObject p : projectRows(r, "labRoster")) {
            if (type.equals(p.getString("type"))) {
                tsv.append(p.getString("name")).append('\t').append(Objects.toString(p.get("teamName"), ""))
                        .append('\t').append(attendDays(p, month)).append('\n');
            }
        }
        long id = nextId("sysExportRecord", "exportRecordId");
        String fileName = title + "考勤汇总-" + month + "-" + id + ".xls";
        JSONObject record = new JSONObject(true);
        record.put("exportRecordId", id);
        record.put("deptId", projectDeptId(r));
        record.put("exportType", type);
        record.put("fileName", fileName);
        record.put("ossId", storeFile(fileName, tsv.toString().getBytes(StandardCharsets.UTF_8)).ossId);
        record.put("createTime", now("yyyy-MM-dd HH:mm:ss"));
        rows("sysExportRecord").add(record);
        return ok(null);
    }

    /** The days within the period (a "yyyy-MM-dd" or "yyyy-MM" prefix) on which the person has an attendance record. */
    private static long attendDays(JSONObject person, String period) {
        return rows("labAttendRecord").toJavaList(JSONObject.class).stream()
                .filter(a -> Objects.toString(a.getString("attendTime"), "").startsWith(period)
                        && (a.get("rosterId") != null ? a.getString("rosterId").equals(person.getString("rosterId"))
                        : Objects.equals(a.getString("name"), person.getString("name"))))
                .map(a -> a.getString("attendTime").substring(0, 10)).distinct().count();
    }

    private static JSONObject withStatus(JSONObject person) {
        if (person != null) {
            person.put("status", person.getString("expirationTime").compareTo(now("yyyy-MM-dd")) >= 0 ? "0" : "1");
        }
        return person;
    }

    private static Object remove(String table, String key, String id) {
        JSONObject row = find(table, key, id);
        return row != null && rows(table).remove(row) ? ok(null) : fail("数据不存在");
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
