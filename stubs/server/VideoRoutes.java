// Part of the server stand-in (see Server.java): the paths of the video department tree, camera list, live play and PTZ.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static server.Server.*;

class VideoRoutes {

    /** The pan/tilt/zoom commands a camera takes. */
    private static final List<String> PTZ_COMMANDS = Arrays.asList("LEFT", "RIGHT", "UP", "DOWN",
            "LEFT_UP", "LEFT_DOWN", "RIGHT_UP", "RIGHT_DOWN", "ZOOM_IN", "ZOOM_OUT");

    static void register() {
        // The tree of the user's own dept and every dept under it.
        route("GET", "/system/dept/treeselect", r -> {
            JSONArray tree = new JSONArray();
            tree.add(deptNode(find("depts", "deptId", r.session.user.get("deptId"))));
            return ok(tree);
        });
        // The cameras of the dept sent (or the session's project) and of every dept under it.
        route("GET", "/video/device/list", r -> {
            Long deptId = projectDeptId(r);
            List<JSONObject> kept = new ArrayList<>();
            for (JSONObject device : rows("vidDevice").toJavaList(JSONObject.class)) {
                JSONObject dept = find("depts", "deptId", device.get("deptId"));
                if (deptId == null || deptId.equals(dept.getLong("deptId"))
                        || ("," + dept.getString("ancestors") + ",").contains("," + deptId + ",")) {
                    JSONObject row = (JSONObject) device.clone();
                    row.put("projectName", dept.getString("deptName"));
                    kept.add(row);
                }
            }
            return page(r, kept, "deviceType", "monitorType", "online");
        });
        // The live stream of a monitor point, from the camera's stored address.
        route("GET", "/video/device/getRtspUrl", r -> {
            JSONObject device = onlineDevice(r.param("code"));
            if (device == null) {
                return fail("监控点不存在或已离线");
            }
            return ok("rtsp://" + device.getString("ip") + "/" + device.getString("monitorPoint"));
        });
        // A pan/tilt/zoom start (action 0) or stop (action 1), kept on the camera's row in ptzRecords.
        route("POST", "/video/device/ptzsControl", r -> {
            JSONObject device = onlineDevice(r.param("code"));
            if (device == null) {
                return fail("监控点不存在或已离线");
            }
            String action = r.param("action");
            if (!PTZ_COMMANDS.contains(r.param("command")) || !"0".equals(action) && !"1".equals(action)) {
                return fail("云台控制命令错误");
            }
            JSONObject record = new JSONObject(true);
            record.put("command", r.param("command"));
            record.put("action", action);
            if (device.getJSONArray("ptzRecords") == null) {
                device.put("ptzRecords", new JSONArray());
            }
            device.getJSONArray("ptzRecords").add(record);
            return ok(null);
        });
    }

    private static JSONObject deptNode(JSONObject dept) {
        JSONObject node = new JSONObject(true);
        node.put("id", dept.getLong("deptId"));
        node.put("label", dept.getString("deptName"));
        node.put("level", dept.getString("level"));
        JSONArray children = new JSONArray();
        for (JSONObject child : rows("depts").toJavaList(JSONObject.class)) {
            if (dept.getLong("deptId").equals(child.getLong("parentId"))) {
                children.add(deptNode(child));
            }
        }
        node.put("children", children);
        return node;
    }

    /** The online camera of the monitor point, or null. */
    private static JSONObject onlineDevice(String monitorPoint) {
        JSONObject device = find("vidDevice", "monitorPoint", monitorPoint);
        return device != null && "0".equals(device.getString("online")) ? device : null;
    }
}
