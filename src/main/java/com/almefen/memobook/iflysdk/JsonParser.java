/*
 * Turns one dictation result JSON into plain text by taking the top candidate word of each
 * segment, in order.
 */
package com.almefen.memobook.iflysdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 听写结果解析
 */
public class JsonParser {

    /**
     * 听写结果转文本：ws 下每个词取 cw 中第一个候选的 w，依次拼接；空或无法解析时返回空串
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        if (json == null) {
            return "";
        }
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only candidate 0 is read, so ws [{cw:[{w:"你"}]},{cw:[{w:"好"}]}] gives "你好". An
                // error in any later segment drops the words already appended.
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return ret.toString();
    }
}
