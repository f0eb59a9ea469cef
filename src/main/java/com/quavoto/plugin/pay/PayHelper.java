/*
 * Parses assets/payinfo.json, an array of pay items, into a map keyed by index on the first call
 * and keeps it for the life of the process. getPayInfo looks up one item in that map.
 */
package com.quavoto.plugin.pay;

import android.content.Context;

import com.google.gson.Gson;
import com.quavoto.plugin.util.LogHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * The game's pay items, by index, from assets/payinfo.json, read once.
 */
public class PayHelper {
    private static Map<Integer, PayInfo> payInfos;

    public static synchronized Map<Integer, PayInfo> getPayInfos(Context context) {
        if (payInfos == null) {
            // The map is assigned before the read, so a failed read leaves an empty map that is
            // kept and never retried.
            payInfos = new LinkedHashMap<>();
            try (InputStream in = context.getAssets().open("payinfo.json")) {
                // The \\A delimiter makes the scanner return the whole stream as one token.
                String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                for (PayInfo info : new Gson().fromJson(json, PayInfo[].class)) {
                    // The map keeps the file's order. A repeated index keeps the later item, in
                    // the place of the first one.
                    payInfos.put(info.index, info);
                }
            } catch (IOException e) {
                LogHelper.printE("getPayInfos: " + e);
            }
        }
        return payInfos;
    }

    public static PayInfo getPayInfo(Context context, int index) {
        // Null when no item has that index.
        return getPayInfos(context).get(index);
    }
}
