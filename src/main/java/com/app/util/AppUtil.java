/*
 * Static helpers used across the app: resolving the server and map addresses from system
 * properties with a SharedPreferences fallback, reading manifest meta-data and package info,
 * converting dp to pixels, checking whether the process is in front and what network is active,
 * handing local files to other apps through a FileProvider content address, and formatting speeds
 * and times for display. The class keeps no state of its own. Each method reads from the Context
 * it is given, except getUserAgent, which takes its context from the UserManager singleton.
 * Several methods are plain aliases, so changes belong in dpToPx, isBackground and loadBitmap.
 */
package com.app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.app.model.UserManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 应用相关的工具方法
 */
public class AppUtil {

    /** 服务器地址的系统属性名 */
    public static final String SERVER_PROPERTY = "dalvenia.server.url";
    /** 服务器地址在 SharedPreferences("yf") 中的键 */
    public static final String SERVER_PREF_KEY = "server_url";

    /**
     * 读取服务器地址：系统属性 dalvenia.server.url，否则 SharedPreferences "yf" 的 server_url
     */
    public static String readServerUrl(Context ctx) {
        // The system property wins over the stored preference; an empty property value counts as
        // unset because TextUtils.isEmpty treats null and "" alike.
        String url = System.getProperty(SERVER_PROPERTY);
        // With a null Context and no usable property, the property's own value (null or "") is
        // returned unchanged.
        if (TextUtils.isEmpty(url) && ctx != null)
            url = ctx.getSharedPreferences("yf", Context.MODE_PRIVATE).getString(SERVER_PREF_KEY, null);
        if (url != null && url.endsWith("/"))
            url = url.substring(0, url.length() - 1);
        return url;
    }

    /** 静态地图服务的地址，设置 dalvenia.map.url 可指向别处 */
    public static String readMapServer() {
        // The two-argument getProperty falls back to the built-in default only when the property
        // is absent; an empty value set for it is returned as is.
        return System.getProperty("dalvenia.map.url", "http://api.map.baidu.com");
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** 安装渠道：manifest 的 meta-data UMENG_CHANNEL */
    public static String readChannel(Context ctx) {
        try {
            // GET_META_DATA is needed here; without it ApplicationInfo.metaData is left null.
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            // This returns null, not "", when the bundle exists but has no such key, since
            // Bundle.getString gives null for a missing key; "" comes only from a null bundle or
            // an exception.
            if (info.metaData != null)
                return info.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            // Lookup failures are swallowed, and the stack trace is printed only while
            // Logger.enabled is set.
            if (Logger.enabled)
                e.printStackTrace();
        }
        return "";
    }

    public static String getAppVersionName(Context ctx) {
        try {
            // versionName may be null in the package info, so it is turned into "" just like the
            // failure path.
            String name = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName(Context ctx) {
        return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
    }

    /** 网页使用的 UA：系统 UA 加上包名和版本 */
    public static String getUserAgent() {
        // Until UserManager holds a context, the result is only the system http.agent value, or ""
        // when that property is absent.
        Context ctx = UserManager.getInstance().getContext();
        String ua = System.getProperty("http.agent", "");
        if (ctx != null)
            ua = ua + " " + ctx.getPackageName() + "/" + getAppVersionName(ctx);
        return ua;
    }

    public static float dpToPx(Context ctx, float dp) {
        // applyDimension multiplies by the display density, so at density 2.0, 16 dp gives 32.0
        // px; the float result is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }

    public static float dp2px(Context ctx, float dp) {
        // dp2px, dipToPx and dip2px all forward to dpToPx, so a change there changes all four.
        return dpToPx(ctx, dp);
    }

    public static float dipToPx(Context ctx, float dp) {
        return dpToPx(ctx, dp);
    }

    public static float dip2px(Context ctx, float dp) {
        return dpToPx(ctx, dp);
    }

    public static int getScreenWidth(Context ctx) {
        // Reads the display metrics of the given Context's resources; getScreenHeight does the
        // same for heightPixels.
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** 应用进程是否不在前台 */
    public static boolean isBackground(Context ctx) {
        // A null ActivityManager, a null process list, or a list with no process named after the
        // package all fall through to false, so the app is then treated as in front.
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo p : list) {
                if (ctx.getPackageName().equals(p.processName))
                    return p.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isAppBackground(Context ctx) {
        // This alias forwards to isBackground unchanged.
        return isBackground(ctx);
    }

    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no active network, or the active one is not yet connected, this reports
        // false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * @return "wifi"、"4g"、"3g"、"2g"，无网络时 ""
     */
    public static String getNetworkType(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is still connecting counts as none and yields "".
        if (info == null || !info.isConnected())
            return "";
        // Wi-Fi is decided by type; every other connected type is sorted by the subtype switch
        // below.
        if (info.getType() == ConnectivityManager.TYPE_WIFI)
            return "wifi";
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return "4g";
            default:
                // Any subtype not listed above, including unknown ones, is reported as "3g".
                return "3g";
        }
    }

    /** 是否允许自动下载更新：仅 wifi */
    public static boolean isAutoDownloadAllowed(Context ctx) {
        // Any result other than "wifi", including "" for no network, disallows auto-download.
        return "wifi".equals(getNetworkType(ctx));
    }

    /** 交给其他应用打开的本地文件地址：经 FileProvider（见 res/xml/file_paths.xml）的 content 地址 */
    public static Uri fileUri(Context ctx, String path) {
        // The authority is the package name plus ".fileprovider", which must match the provider
        // declared in the manifest; FileProvider.getUriForFile throws IllegalArgumentException for
        // a file outside the paths that provider exposes.
        return FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", new File(path));
    }

    public static void installApk(Context ctx, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context such as a Service start the
        // installer, and FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content
        // address.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fileUri(ctx, path), "application/vnd.android.package-archive");
        ctx.startActivity(intent);
    }

    /** 用系统中能处理该类型的应用打开文件，apk 则安装 */
    public static void openFile(Context ctx, String path) {
        // The extension comes from the path text and "apk" matches in any case, so "App.APK" also
        // goes to installApk.
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        if ("apk".equalsIgnoreCase(ext)) {
            installApk(ctx, path);
            return;
        }
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fileUri(ctx, path), type == null ? "*/*" : type);
        ctx.startActivity(intent);
    }

    public static Bitmap loadBitmap(Context ctx, int resId) {
        // decodeResource returns null when the resource cannot be decoded as a bitmap;
        // decodeBitmap forwards here.
        return BitmapFactory.decodeResource(ctx.getResources(), resId);
    }

    public static Bitmap decodeBitmap(Context ctx, int resId) {
        return loadBitmap(ctx, resId);
    }

    /** 下载速度，如 "12.5KB/s" */
    public static String formatSpeed(long bytesPerSecond) {
        // Values are divided by 1024 per unit and shown with one decimal: 1572864 gives "1.5MB/s"
        // and 512 gives "0.5KB/s"; anything under 1 MiB stays in KB.
        if (bytesPerSecond >= 1024 * 1024)
            return String.format(Locale.US, "%.1fMB/s", bytesPerSecond / (1024f * 1024f));
        return String.format(Locale.US, "%.1fKB/s", bytesPerSecond / 1024f);
    }

    /**
     * 剩余时间，如 "3分12秒"
     *
     * @param seconds 秒数
     * @param second  "秒" 的文字
     * @param minute  "分" 的文字
     */
    public static String formatTime(int seconds, String second, String minute) {
        // Under a minute only seconds are shown, so 45 gives "45" plus the second text.
        if (seconds < 60)
            return seconds + second;
        // Otherwise minutes come first, then the remaining seconds without padding: 192 gives
        // "3分12秒" and 185 gives "3分5秒" with the usual unit texts.
        return seconds / 60 + minute + seconds % 60 + second;
    }

    /**
     * 消息时间：当天显示 "HH:mm"，否则 "yyyy-MM-dd HH:mm"
     *
     * @param createdAt 秒级时间戳
     */
    public static String formatTime(long createdAt) {
        // The timestamp is in seconds, so it is scaled by 1000 to the milliseconds Date expects.
        Date date = new Date(createdAt * 1000);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The same-day check compares formatted dates in the default time zone, so a message from
        // 23:59 yesterday shows its full date.
        if (day.format(date).equals(day.format(new Date())))
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
