// Part of the server stand-in (see Server.java): the paths of all devices and dust monitoring.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Server.*;

class DeviceRoutes {

    /** The statistics tiles: the answer's field prefix and the device table counted for it. */
    private static final String[][] KINDS = {{"lw", "labDevice"}, {"yc", "raiDevice"}, {"sp", "vidDevice"},
            {"tj", "towDevice"}, {"dt", "eleDevice"}, {"yzc", "carDevice"}};

    static void register() {
        route("GET", "/unitive/statistics/allDevice", r -> {
            JSONObject data = new JSONObject(true);
            for (String[] kind : KINDS) {
                List<JSONObject> devices = deptRows(r, kind[1]);
                int online = 0;
                for (JSONObject device : devices) {
                    if ("0".equals(device.getString("online"))) {
                        online++;
                    }
                }
                data.put(kind[0] + "Sum", devices.size());
                data.put(kind[0] + "OnlineSum", online);
                data.put(kind[0] + "OfflineSum", devices.size() - online);
                data.put(kind[0] + "OnlineRate", (devices.isEmpty() ? 0 : Math.round(online * 100f / devices.size())) + "%");
            }
            return ok(data);
        });
        route("GET", "/labor/device/list", r -> page(r, deptRows(r, "labDevice")));
        route("GET", "/tower/device/list", r -> page(r, deptRows(r, "towDevice")));
        route("GET", "/elevator/device/list", r -> page(r, deptRows(r, "eleDevice")));
        route("GET", "/carrier/device/list", r -> page(r, deptRows(r, "carDevice")));

        // Before the list: a later route wins, and {id} would also match "list".
        route("GET", "/raise/device/{id}", r -> {
            JSONObject device = find("raiDevice", "deviceId", r.vars.get("id"));
            return device != null ? ok(device) : fail("设备不存在");
        });
        // Not paged: the whole list, sorted by the field params.orderBy names (missing values last).
        route("GET", "/raise/device/list", r -> {
            List<JSONObject> devices = deptRows(r, "raiDevice");
            String orderBy = r.param("params.orderBy");
            if (orderBy != null && !orderBy.isEmpty()) {
                devices.sort(Comparator.comparing(d -> d.getDouble(orderBy), Comparator.nullsLast(Comparator.naturalOrder())));
            }
            return ok(devices);
        });
        // The alarm records of the devices of the request's dept, of one device when the request names it.
        route("GET", "/raise/alarmRecord/list", r -> {
            List<String> devices = new ArrayList<>();
            for (JSONObject device : deptRows(r, "raiDevice")) {
                devices.add(device.getString("deviceId"));
            }
            List<JSONObject> kept = new ArrayList<>();
            for (JSONObject record : rows("raiAlarmRecord").toJavaList(JSONObject.class)) {
                if (devices.contains(record.getString("deviceId"))) {
                    kept.add(record);
                }
            }
            return page(r, kept, "deviceId");
        });
        // startDate and endDate are date-times (yyyy-MM-dd HH:mm:ss): a record counts when its time lies between them.
        route("GET", "/raise/record/list", r -> {
            String from = r.param("startDate");
            String to = r.param("endDate");
            List<JSONObject> kept = new ArrayList<>();
            for (JSONObject record : rows("raiHistoryRecord").toJavaList(JSONObject.class)) {
                String time = record.getString("recordTime");
                if ((from == null || time.compareTo(from) >= 0) && (to == null || time.compareTo(to) <= 0)) {
                    kept.add(record);
                }
            }
            return page(r, kept, "deviceId");
        });
    }

    /** The table's rows of the request's dept ({@link Server#projectDeptId}) and the depts under it; every row when there is none. */
    private static List<JSONObject> deptRows(Req r, String table) {
        Long deptId = projectDeptId(r);
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject row : rows(table).toJavaList(JSONObject.class)) {
            JSONObject dept = find("depts", "deptId", row.get("deptId"));
            if (deptId == null || deptId.equals(row.getLong("deptId"))
                    || dept != null && ("," + dept.getString("ancestors") + ",").contains("," + deptId + ",")) {
                kept.add(row);
            }
        }
        return kept;
    }
}
