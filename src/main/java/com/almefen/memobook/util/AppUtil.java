/*
 * Helpers for sending the user to an app store page. One checks whether a package is installed by
 * asking the package manager for its launch intent. Another opens a market details URI that is
 * pinned to a chosen store package. A list of store package names is provided for callers to
 * choose from.
 */
package com.almefen.memobook.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AppUtil {

    /**
     * 判断App是否安装
     *
     * @param context       Context
     * @param packageName   被判断的App的包名
     * @return true:App已经安装，否则false
     */
    public static boolean isInstallApp(Context context, String packageName) {
        // Null, empty or whitespace-only names count as not installed, and the package manager is
        // not queried.
        if (isSpace(packageName)){
            return false;
        }
        // An installed package that has no launcher activity also returns false here.
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /**
     * Returns true for null, for "" and for strings made only of whitespace such as " \t".
     */
    private static boolean isSpace(String s) {
        if (s == null){
            return true;
        }
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))){
                return false;
            }
        }
        return true;
    }

    public interface MarketPackageName {
        String YYB = "com.tencent.android.qqdownloader";//腾讯应用宝
        String XIAOMI = "com.xiaomi.market";//小米市场
        String QH360 = "com.qihoo.appstore";//360手机助手
        String BAIDU = "com.baidu.appsearch";//百度手机助手
        String ANDROID = "com.hiapk.marketpho";//安卓市场
        String WANDOUJIA = "com.wandoujia.phoenix2";//豌豆荚
        String HUAWEI = "com.huawei.appmarket";//华为应用市场
        String SAMSUNG = "com.sec.android.app.samsungapps";//三星应用市场
        String ANZHI = "cn.goapk.market";//安智市场
        String GOOGLE = "com.android.vending";//谷歌
        String YYH = "com.yingyonghui.market";//应用汇
        String ZTE = "zte.com.market";//中兴
        String OPPO = "com.oppo.market";//OPPO
        String LENOVO = "com.lenovo.leos.appstore";//联想应用市场
        String VIVO = "com.bbk.appstore";//vivo应用市场

        /**
         * Collects every constant above in declaration order so that callers can loop over them.
         */
        String[] MARKETS = new String[]{YYB, XIAOMI, QH360, BAIDU, ANDROID, WANDOUJIA, HUAWEI, SAMSUNG, ANZHI, GOOGLE, YYH, ZTE, OPPO, LENOVO, VIVO};
    }

    /**
     * 跳转应用市场的应用详情页
     * @param curPackageName  当前应用包名
     * @param targetMarketPkg 要跳转到哪个market应用商店
     */
    public static void launchAppStoreDetail(Context context, String curPackageName, String targetMarketPkg) {

        try {
            if (TextUtils.isEmpty(curPackageName)){
                return;
            }

            //指定的应用市场已安装时才跳转
            if (isInstallApp(context, targetMarketPkg)) {
                Uri uri = Uri.parse("market://details?id=" + curPackageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(targetMarketPkg)) {
                    intent.setPackage(targetMarketPkg);
                }
                // Needed because the context may not be an Activity, and starting an activity from
                // a context that is not an Activity requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        } catch (Exception e) {
            // Any failure, such as no activity handling the URI, is printed and otherwise ignored.
            e.printStackTrace();
        }
    }
}
