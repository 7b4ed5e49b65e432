/*
 * Keeps a most-recent-first list of logged-in users as one JSON array in preferences under a
 * single key. save keeps usernames unique by dropping the first existing match before inserting at
 * the front, and remove deletes the first entry with a given username.
 */
package com.fenriro.zgw_v4.module.main.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.xuexiang.xutil.common.StringUtils;
import com.fenriro.zgw_v4.module.main.entity.LoginRecordUser;
import com.fenriro.zgw_v4.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:登录用户记录工具类
 */
public class LoginRecordUtil {

    private static String name = "user_login_list";

    public static void save(LoginRecordUser loginRecordUser){

        String jsonList =(String)SPUtils.get(name, null);
        // Example: stored [b, a, c] and saving a removes the old a at index 1 and inserts the new
        // record at index 0, giving [a, b, c]; the new object replaces the old one's other data.
        if (!StringUtils.isEmpty(jsonList)){
            List<LoginRecordUser> recordList = JSON.parseObject(jsonList, new TypeReference<ArrayList<LoginRecordUser>>() {
            });
            for (int i = 0; i < recordList.size(); i++){
                if (recordList.get(i).getUsername().equals(loginRecordUser.getUsername())){
                    recordList.remove(i);
                    break;
                }
            }
            recordList.add(0,loginRecordUser);
            SPUtils.put(name, JSON.toJSONString(recordList));

        }else{
            List<LoginRecordUser> list = new ArrayList<>();
            list.add(loginRecordUser);
            SPUtils.put(name, JSON.toJSONString(list));
        }
    }

    public static void remove(String username){
        String jsonList =(String)SPUtils.get(name, null);
        List<LoginRecordUser> recordList = JSON.parseObject(jsonList, new TypeReference<ArrayList<LoginRecordUser>>() {
        });

        for (int i = 0; i < recordList.size(); i++){
            if (recordList.get(i).getUsername().equals(username)){
                recordList.remove(i);
                // The list is written back only when a match was found, so removing an unknown
                // username leaves storage untouched.
                SPUtils.put(name, JSON.toJSONString(recordList));
                break;
            }
        }
    }


}
