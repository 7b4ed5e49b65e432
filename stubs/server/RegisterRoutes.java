// Part of the server stand-in (see Server.java): the paths of labour registration by ID card and bank cards.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import static server.Server.*;

/**
 * ID-card and bank-card recognition stand in for outside services: they answer the key=value lines the
 * uploaded image carries (field names of LabRoster / BankResult), read from its PNG tEXt chunks or JPEG
 * COM segments, else from a code printed in its pixels (4x4-pixel cells, dark = 1, row by row, UTF-8 bytes
 * up to a zero byte), which survives the app re-encoding a photo before it sends it.
 */
class RegisterRoutes {

    static void register() {
        route("POST", "/labor/roster/idCardIdentify", r -> {
            List<Req.Upload> photos = r.files.getOrDefault("uploadFile", new ArrayList<>());
            JSONObject card = new JSONObject(true);
            for (Req.Upload photo : photos) {
                card.putAll(imageFields(photo.bytes));
            }
            if (card.getString("name") == null || card.getString("idno") == null) {
                return fail("身份证识别失败，请重新拍摄身份证");
            }
            card.put("identifyBirthday", card.remove("birthday"));
            card.put("idphoto", Base64.getEncoder().encodeToString(photos.get(0).bytes));
            card.put("hasBadRecord", blacklisted(card.getString("idno")) ? "0" : "1");
            return ok(card);
        });
        route("POST", "/labor/roster", r -> {
            JSONObject row = new JSONObject(true);
            row.putAll(r.body());
            JSONObject team = find("labTeam", "teamId", row.get("teamId"));
            if (team == null) {
                return fail("班组不存在");
            }
            long id = nextId("labRoster", "rosterId");
            String type = row.getString("type");
            row.put("rosterId", id);
            row.put("0".equals(type) ? "workersId" : "5".equals(type) ? "temporaryId" : "managerId", id);
            row.put("deptId", projectDeptId(r));
            row.put("teamName", team.get("name"));
            row.put("buildUnitId", team.get("corpId"));
            for (Object work : dict("lab_work")) {
                if (((JSONObject) work).getString("dictCode").equals(row.getString("workId"))) {
                    row.put("workName", ((JSONObject) work).getString("dictLabel"));
                }
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (row.getString("birthday") != null && row.getString("birthday").matches("\\d{4}.*")) {
                row.put("age", Integer.parseInt(now.substring(0, 4)) - Integer.parseInt(row.getString("birthday").substring(0, 4)));
            }
            for (String photo : new String[]{"photo", "idphoto", "idphotoHead", "idphotoNe"}) {
                row.put(photo, dataUrl(row.getString(photo)));
            }
            row.put("hasBlacklist", blacklisted(row.getString("idno")) ? "0" : "1");
            if ("5".equals(type)) { // temporary staff: 0 while the expiry is not past
                row.put("status", row.getString("expirationTime").compareTo(now.substring(0, 10)) >= 0 ? 0 : 1);
            }
            row.put("inout", "1");
            row.put("createTime", now);
            rows("labRoster").add(row);
            return ok(String.valueOf(id));
        });
        route("GET", "/labor/jobs/jobList", r -> {
            // each lab_jobs row names in its remark the list it belongs to
            JSONObject lists = new JSONObject(true);
            for (String list : new String[]{"jobSg", "jobJs", "jobJl", "jobQt"}) {
                lists.put(list, new JSONArray());
            }
            for (Object job : dict("lab_jobs")) {
                lists.getJSONArray(((JSONObject) job).getString("remark")).add(job);
            }
            return ok(lists);
        });
        route("GET", "/labor/team/listGroup", r -> {
            JSONArray groups = new JSONArray();
            for (JSONObject unit : projectRows(r, "labBuildUnit")) {
                JSONArray teams = new JSONArray();
                for (JSONObject team : projectRows(r, "labTeam")) {
                    if (unit.getString("buildUnitId").equals(team.getString("corpId"))) {
                        teams.add(team);
                    }
                }
                JSONObject group = new JSONObject(true);
                group.put("unitName", unit.get("unitName"));
                group.put("teamList", teams);
                groups.add(group);
            }
            return ok(groups);
        });

        route("POST", "/labor/bankcard/bankcardIdentify", r -> {
            String photo = r.param("bankCardPhoto");
            JSONObject card = photo != null ? imageFields(Base64.getMimeDecoder().decode(photo)) : new JSONObject();
            return card.containsKey("bank_card_number") ? ok(card) : fail("银行卡识别失败，请重新拍摄银行卡");
        });
        route("POST", "/labor/bankcard/addOrEdit", r -> {
            JSONObject body = r.body();
            if (find("labRoster", "rosterId", body.get("rosterId")) == null) {
                return fail("人员不存在");
            }
            JSONObject card = find("labBankCard", "rosterId", body.get("rosterId"));
            if (card == null) {
                card = new JSONObject(true);
                card.put("bankCardId", nextId("labBankCard", "bankCardId"));
                rows("labBankCard").add(card);
            }
            card.putAll(body);
            if (body.containsKey("bankCardPhoto")) {
                card.put("bankCardPhoto", dataUrl(body.getString("bankCardPhoto")));
            }
            return ok(null);
        });
        route("GET", "/labor/bankcard/getInfoByRosterId", r -> ok(find("labBankCard", "rosterId", r.param("rosterId"))));
    }

    /** Whether the ID number has an approved (status 0) blacklist entry. */
    private static boolean blacklisted(String idno) {
        for (Object entry : rows("labBlacklist")) {
            if (idno != null && idno.equals(((JSONObject) entry).getString("idno")) && "0".equals(((JSONObject) entry).getString("status"))) {
                return true;
            }
        }
        return false;
    }

    /** The seed's dictionary of the type (the server keeps dictionaries as seeded). */
    private static JSONArray dict(String type) throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("server.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8);
        return JSON.parseObject(seed).getJSONObject("dicts").getJSONArray(type);
    }

    /** A base64 JPEG the app uploads, kept as an address Glide shows without a login. */
    private static String dataUrl(String base64) {
        return base64 == null ? null : "data:image/jpeg;base64," + base64.replaceAll("\\s", "");
    }

    /** The key=value lines the image carries (see the class comment). */
    private static JSONObject imageFields(byte[] b) throws IOException {
        StringBuilder text = new StringBuilder();
        if (b.length > 8 && b[0] == (byte) 0x89 && b[1] == 'P') {
            for (int i = 8, len; i + 8 <= b.length; i += 12 + len) {
                len = (b[i] & 255) << 24 | (b[i + 1] & 255) << 16 | (b[i + 2] & 255) << 8 | b[i + 3] & 255;
                if (new String(b, i + 4, 4, StandardCharsets.ISO_8859_1).equals("tEXt")) {
                    text.append(new String(b, i + 8, len, StandardCharsets.UTF_8)).append('\n');
                }
            }
        } else if (b.length > 4 && (b[0] & 255) == 0xFF && (b[1] & 255) == 0xD8) {
            for (int i = 2, len; i + 4 <= b.length && (b[i] & 255) == 0xFF && (b[i + 1] & 255) != 0xDA; i += 2 + len) {
                len = (b[i + 2] & 255) << 8 | b[i + 3] & 255;
                if ((b[i + 1] & 255) == 0xFE) {
                    text.append(new String(b, i + 4, len - 2, StandardCharsets.UTF_8)).append('\n');
                }
            }
        }
        if (text.length() == 0) {
            text.append(printedCode(b));
        }
        JSONObject fields = new JSONObject(true);
        for (String line : text.toString().split("[\n\u0000]")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                fields.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        return fields;
    }

    private static String printedCode(byte[] b) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(b));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int cols = image != null ? image.getWidth() / 4 : 0;
        for (int cell = 0; cols > 0; ) {
            int value = 0;
            for (int bit = 0; bit < 8; bit++, cell++) {
                int y = cell / cols * 4 + 2;
                if (y >= image.getHeight()) {
                    return out.toString("UTF-8");
                }
                int rgb = image.getRGB(cell % cols * 4 + 2, y);
                value = value << 1 | ((rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255) < 384 ? 1 : 0);
            }
            if (value == 0) {
                break;
            }
            out.write(value);
        }
        return out.toString("UTF-8");
    }
}
