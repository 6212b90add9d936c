/*
 * Static helpers for an Android app that turn second counts and Unix-second timestamps into
 * display text, convert between dp and pixels, build image addresses, resolve picked-media Uris to
 * file paths, show or hide the soft keyboard and throttle repeated taps. The image helpers funnel
 * into getTargetImagUrl, which appends a resize query, returns a remote address unchanged, or
 * falls back to getImageLoaderPath for local files. Path lookup runs getPath, then
 * getRealPathFromURI, then resolveSdPath for file Uris. The only mutable state is lastClickTime,
 * which every isFastClick caller in the process shares.
 */
package com.soltalin.palmheart.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.soltalin.palmheart.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 公用的工具类
 */
public class CommonUtils {
    public static final int DETAIL_PIC_HEIGHT = 680;
    public static final int DETAIL_PIC_WIDHT = 680;
    /**
     * The ONE_ and MORE_ sizes are the pixel bounds that the single-picture and multi-picture
     * thumbnail helpers pass to getTargetImagUrl.
     */
    public static final int ONE_PIC_WIDTH = 500;
    public static final int ONE_PIC_HEIGHT = 500;
    public static final int MORE_PIC_WIDHT = 160;
    public static final int MORE_PIC_HEIGHT = 160;
    private static int NORMALWIDTH = 320;


    private static final String PUSH_CONTENT = "content";//消息文本
    private static final String PUSH_NUM = "order_no";
    private static final String PUSH_TIME = "timestamp";//发送时间
    private static final String PUSH_TYPE = "type";
    /**
     * Wall-clock milliseconds of the last click that isFastClick accepted. It starts at 0, so the
     * first call is never treated as fast. All callers share it, so a tap on one view can make a
     * tap on another view count as fast.
     */
    private static long lastClickTime;


    /**
     * Renders a whole-second count as zero-padded HH:MM:SS, choosing the padding in each branch
     * rather than through a formatter. Example: 3725 gives hours 1, minute (3725-3600)/60 = 2 and
     * second 125-120 = 5, so "01:02:05". 75 gives "00:01:15". Hours of 100 or more print in full,
     * with no upper bound.
     */
    public static String getTime(int time) {
        String timeText = "";
        if (time < 10)
            timeText = "00:00:0" + time;
        else if (time < 60)
            timeText = "00:00:" + time;
        else if (time < 3600) {
            // Under an hour, minute is the whole minutes and second is the remainder; 599 gives 9
            // and 59, printed "00:09:59".
            int minute = time / 60;
            int second = time - 60 * minute;
            if (minute < 10) {
                if (second < 10)
                    timeText = "00:0" + minute + ":0" + second;
                else
                    timeText = "00:0" + minute + ":" + second;
            } else {
                if (second < 10)
                    timeText = "00:" + minute + ":0" + second;
                else
                    timeText = "00:" + minute + ":" + second;
            }
        } else {
            // From one hour up, the hours are removed before the minutes are computed, and both
            // before the seconds, so minute and second each stay in 0 to 59.
            int hours = time / 3600;
            int minute = (time - 3600 * hours) / 60;
            int second = time - 3600 * hours - 60 * minute;
            if (hours < 10) {
                if (minute < 10) {
                    if (second < 10)
                        timeText = "0" + hours + ":0" + minute + ":0" + second;
                    else
                        timeText = "0" + hours + ":0" + minute + ":" + second;
                } else {
                    if (second < 10)
                        timeText = "0" + hours + ":" + minute + ":0" + second;
                    else
                        timeText = "0" + hours + ":" + minute + ":" + second;
                }
            } else {
                if (minute < 10) {
                    if (second < 10)
                        timeText = hours + ":0" + minute + ":0" + second;
                    else
                        timeText = hours + ":0" + minute + ":" + second;
                } else {
                    if (second < 10)
                        timeText = hours + ":" + minute + ":0" + second;
                    else
                        timeText = hours + ":" + minute + ":" + second;
                }
            }
        }

        return timeText;
    }

    /**
     * 格式化时间
     *
     * @param time 单位：秒
     * @return 00:00:00
     */
    public static String secToTime(float time) {
        // Converts to milliseconds and adds 0.5 so float error rounds to the nearest millisecond;
        // 1.9999f gives 1999.9 + 0.5, cast to 2000. For negatives the cast truncates toward zero,
        // so -1.2 gives -1199, and the sign is kept separately in negative.
        long millisecond = (long) (time * 1000 + 0.5f);
        boolean negative = millisecond < 0;
        millisecond = Math.abs(millisecond);
        long second = millisecond / 1000;
        String hms = null;
        int sec = (int) (second % 60);
        long minute = second / 60;
        int min = (int) (minute % 60);
        // hour is not capped at 24; 90000 seconds gives hour 25.
        long hour = minute / 60;

        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat
                .getInstance(Locale.US);
        // The "00" pattern pads to two digits, and Locale.US keeps ASCII digits whatever the
        // device language.
        decimalFormat.applyPattern("00");

        // The hour field appears only from one hour up. Below that the minutes print unpadded, so
        // 65.4 seconds gives "1:05" while 3725 gives "01:02:05".
        if (hour > 0) {
            hms = (negative ? "-" : "") + decimalFormat.format((int) hour)
                    + ":" + decimalFormat.format(min) + ":"
                    + decimalFormat.format(sec);
        } else {
            hms = (negative ? "-" : "") + min + ":"
                    + decimalFormat.format(sec);
        }

        return hms;
    }


    /**
     * 获取腾讯播放器播放协议的类型
     *
     * @param url
     * @return
     */
    public static int getVideoTypeByTencentPlayer(String url) {
        // Maps the address suffix to a player protocol code: ".flv" gives 2, ".m3u8" gives 3, and
        // ".mp4" or any other ending gives 4. The match is case-sensitive and does not strip a
        // query string, so "a.M3U8" and "a.m3u8?t=1" both get 4. url must be non-null.
        if (url.endsWith(".mp4"))
            return 4;
        else if (url.endsWith(".flv")) {
            return 2;
        } else if (url.endsWith(".m3u8"))
            return 3;
        else
            return 4;
    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    public static void hideSoftKeyBoard(View view) {
        if (view == null) {
            return;
        }
        // Focus is requested first. Any exception, including one from a null service or token, is
        // swallowed, so a failed call does nothing.
        try {
            Context context = view.getContext();
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * 获取网络缓存的路径
     *
     * @return
     */
    public static String getWebCachePath() {
        // The path is built under the external storage root; this method does not create the
        // directory.
        return Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/wbgl/webcache";
    }

    /**
     * 显示键盘
     *
     * @param view
     */
    public static void showSoftKeyBoard(View view) {
        if (view == null) {
            return;
        }
        // Follows the same steps as hideSoftKeyBoard: focus first, then ask the input method
        // manager to show the keyboard for this view, ignoring any failure.
        try {
            Context context = view.getContext();
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        } catch (Exception e) {
        }
    }

    public static void avoidDuplicateSubmit(final View view) {
        // Applies a two-second lockout.
        avoidDuplicateSubmit(view, 2);
    }

    public static boolean isFastDoubleClick() {
        // Uses a 500 ms window through isFastClick and the shared lastClickTime.
        return isFastClick(500);
    }

    public static boolean isFastClick(long tiemSpane) {
        // Returns true when this call comes less than tiemSpane ms after the last accepted click.
        // A rejected call does not move lastClickTime, so with 500 ms, taps at t, t+300 and t+600
        // give false, true, false. A gap of zero or less (same millisecond, or a clock set back)
        // counts as not fast and resets the timestamp.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < tiemSpane) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 防重复提交
     *
     * @param view
     * @param intervalTime 两次操作之间的时间间隔，秒为单位
     */
    public static void avoidDuplicateSubmit(final View view, int intervalTime) {
        // Negative intervals are ignored. Zero still disables the view until the posted runnable
        // runs on a later pass of the message loop.
        if (view == null || intervalTime < 0) {
            return;
        }

        // The previous enabled state is saved so the runnable restores it rather than forcing the
        // view enabled. A view that was already disabled stays disabled.
        final boolean isEnable = view.isEnabled();
        view.setEnabled(false);
        // The delay is in milliseconds, so intervalTime 2 waits 2000 ms.
        view.postDelayed(new Runnable() {

            @Override
            public void run() {
                view.setEnabled(isEnable);
            }
        }, intervalTime * 1000);
    }

    /**
     * 像素 <-> 根据手机屏幕密度转换
     */
    public static int dip2px(Context context, float dpValue) {
        // A null context falls back to the system display density. Adding 0.5 before the int cast
        // rounds to the nearest value for positive inputs: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28 px.
        final float scale = context == null ? Resources.getSystem().getDisplayMetrics().density : context
                .getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 像素dip转化为像素
     */
    public static int px2dip(Context context, float pxValue) {
        // Unlike dip2px, this needs a non-null context. 100 px at density 3.0 gives 33.33 + 0.5,
        // truncated to 33 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 判断一段字符串中是否有中文存在
     *
     * @param line
     * @return
     */
    public static boolean isContainChinese(String line) {
        // Null gives false. Otherwise the method returns true as soon as any char passes
        // isChinese, so an empty string gives false.
        if (line == null) {
            return false;
        }

        // 转为字符数组
        char[] cs = line.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            if (isChinese(cs[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取目标尺寸的图片地址
     *
     * @param imageUrl 原图请求url
     * @param width    目标宽度，单位像素点
     * @param height   目标高度，单位像素点
     * @return
     */
    public static String getTargetImagUrl(String imageUrl, int width, int height) {
        if (imageUrl == null) {
            return "";
        }
        // Any address starting with "http", including https, is treated as remote. Only addresses
        // with the image-host prefix get the resize query, and the contains check stops a second
        // call from appending it twice; width 160 and height 160 append
        // "?imageView2/2/w/160/h/160". Other remote addresses come back unchanged.
        if (imageUrl.startsWith("http")) {
            if (imageUrl.startsWith("http://img.cdn.example/")
                    && !imageUrl.contains("?imageView2/2/w/")) {
                return imageUrl + "?imageView2/2/w/" + width + "/h/" + height;
            }
            return imageUrl;
        }
        // Anything else is taken as a local file path and given the file scheme.
        imageUrl = getImageLoaderPath(imageUrl);
        return imageUrl;
    }

    public static String getImageLoaderPath(String imageUrl) {
        return "file://" + imageUrl;
    }

    /**
     * 更多图的缩略图
     *
     * @param imageUrl
     * @return
     */
    public static String getMoreThunailImageUrl(String imageUrl) {
        // A null imageUrl yields an empty string through getTargetImagUrl.
        return getTargetImagUrl(imageUrl, MORE_PIC_WIDHT, MORE_PIC_HEIGHT);
    }

    /**
     * 单张图的缩略图
     *
     * @param imageUrl
     * @return
     */
    public static String getOneThunailImageUrl(String imageUrl) {
        return getTargetImagUrl(imageUrl, ONE_PIC_WIDTH, ONE_PIC_HEIGHT);
    }

    /**
     * 详情页的图
     *
     * @param imageUrl
     * @return
     */
    public static String getDetailThunailImageUrl(String imageUrl) {
        // Unlike getTargetImagUrl, this adds no size query and requires a non-null imageUrl.
        if (imageUrl.startsWith("http")) {
            return imageUrl;
        }
        String s_imgUrl = "file://" + imageUrl;
        return s_imgUrl;
    }


    public static String getPath(Uri uri, Activity context) {
        // The Uri path is first tried directly as a file path. The media store is consulted only
        // if no such file exists, and the result can then be null or empty.
        String imagePath = uri.getPath();
        if (!new File(imagePath).exists()) {
            imagePath = getRealPathFromURI(uri, context);
        }
        return imagePath;
    }

    /**
     * 相册的文件路径
     *
     * @param contentUri
     * @return
     */
    public static String getRealPathFromURI(Uri contentUri, Activity context) {
        String res = "";
        if (new File(contentUri.getPath()).exists()) {
            res = contentUri.getPath();
        } else {
            // Queries the content provider for only the media store's file-path column.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.managedQuery(contentUri, proj, null, null,
                    null);
            if (cursor != null) {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                // An empty result set returns null before any read, because the cursor has no row
                // to read from.
                if (cursor.getCount() == 0) {
                    return null;
                }
                res = cursor.getString(column_index);
            } else {
                // With no cursor, only file Uris are handled: the scheme is stripped and the path
                // is normalised by resolveSdPath. Other schemes leave res as "".
                if (contentUri.getScheme().compareTo("file") == 0) { // file:///开头的uri
                    res = contentUri.toString().replace("file://", ""); // 替换file://
                    res = resolveSdPath(res);
                }
            }
        }
        return res;
    }

    private static String resolveSdPath(String localPath) {
        boolean isEmpty = TextUtils.isEmpty(localPath);
        String sdPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        // A path that starts with "/sdcard" but not with the real storage root is moved onto that
        // root; with root "/storage/emulated/0", "/sdcard/DCIM/a%20b.jpg" becomes
        // "/storage/emulated/0/DCIM/a%20b.jpg".
        if (!localPath.startsWith(sdPath)) {
            if (localPath.startsWith("/sdcard")) {
                localPath = sdPath + localPath.substring("/sdcard".length());
            }
        }
        try {
            // URL-decoding then turns "%20" into a space, giving ".../DCIM/a b.jpg". URLDecoder
            // also turns a literal "+" into a space. If the charset is not supported, the
            // undecoded path is kept.
            localPath = URLDecoder.decode(localPath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return localPath;
    }

    /**
     * 格式化时间
     *
     * @param context
     * @param timestamp
     * @return
     */
    public static String getFormatTime(Context context, int timestamp) {
        // Defaults to the month-day plus hour-minute form for timestamps older than a day.
        return getFormatTime(context, timestamp, false);
    }

    /**
     * 格式化时间
     *
     * @param context
     * @param timestamp
     * @param isJustdata
     * @return
     */
    public static String getFormatTime(Context context, int timestamp,
                                       boolean isJustdata) {
        String msg = "";
        try {
            int timestampOld = timestamp;
            // Both values are seconds since the epoch; the current time is cast to int to match
            // the parameter.
            int timestampNow = (int) (System.currentTimeMillis() / 1000);
            int minute = (timestampNow - timestampOld) / 60;
            // Anything up to five minutes old uses the fixed five-minute string. A future
            // timestamp gives a negative count, so it lands here too.
            if (minute <= 5) {
                msg = context.getString(R.string.time_5min);
            } else if (minute < 60) {
                // replaceAll treats "m" as a regular expression and puts the count in place of
                // every m in the resource text; 42 minutes inserts "42".
                msg = context.getString(R.string.time_min).replaceAll("m",
                        minute + "");
            } else if (minute < 60 * 24) {
                // Hours are whole and rounded down: 90 minutes gives 1, and 1439 gives 23.
                msg = context.getString(R.string.time_h).replaceAll("h",
                        (minute / 60) + "");
            } else {
                // From one day up, an absolute date is shown in the device time zone: MM-dd alone
                // when isJustdata is set, otherwise MM-dd HH:mm. Multiplying by 1000L is done in
                // long, so the millisecond value does not overflow int.
                Date date = new Date(timestamp * 1000L);
                if (isJustdata) {
                    DateFormat format = new SimpleDateFormat("MM-dd",
                            Locale.getDefault());
                    msg = format.format(date);
                } else {
                    DateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                            Locale.getDefault());
                    msg = format.format(date);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing string resource, leaves msg empty, so the method
            // returns "".
            e.printStackTrace();
        }
        return msg;
    }

    public static String getFormatLongTime(Context context, long timestamp,
                                           boolean isJustdata) {
        // Unlike getFormatTime, this ignores the timestamp's age. It always shows the seconds
        // timestamp as an absolute MM-dd or MM-dd HH:mm date in the default zone, and returns ""
        // on failure.
        String msg = "";
        try {
            long timestampOld = timestamp;
            long timestampNow = System.currentTimeMillis() / 1000;
            long minute = (timestampNow - timestampOld) / 60;

            Date date = new Date(timestamp * 1000L);
            if (isJustdata) {
                DateFormat format = new SimpleDateFormat("MM-dd",
                        Locale.getDefault());
                msg = format.format(date);
            } else {
                DateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                        Locale.getDefault());
                msg = format.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static String getFormatDetailTime(Context context, long timestamp,
                                             boolean isJustdata) {
        // Gives the same output as getFormatLongTime for the same arguments.
        String msg = "";
        try {
            long timestampOld = timestamp;
            long timestampNow = System.currentTimeMillis() / 1000;
            long minute = (timestampNow - timestampOld) / 60;

            Date date = new Date(timestamp * 1000L);
            if (isJustdata) {
                DateFormat format = new SimpleDateFormat("MM-dd",
                        Locale.getDefault());
                msg = format.format(date);
            } else {
                DateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                        Locale.getDefault());
                msg = format.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static String getYear(Date date) {
        // getYear, getMonth and getDays format in the device's default locale and time zone. Month
        // and day come back as two zero-padded digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    public static String getMonth(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM");
        return format.format(date);
    }

    public static String getDays(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("dd");
        return format.format(date);
    }


    /**
     * 秒数转成mm:ss
     *
     * @param secondCount
     * @return
     */
    public static String getTimeCountText(long secondCount) {
        // 时
        long hour = secondCount / 3600;
        // （总秒数-时*3600）/60 分钟
        long min = (secondCount % 3600) / 60;
        // 总秒数-时*3600-分钟*60 秒
        long second = secondCount % 3600 % 60;

        String secondText = "" + String.valueOf(second);

        // Hours are folded into minutes, so the result is always mm:ss with no cap on minutes.
        // 3725 seconds gives hour 1, min 2 and second 5, printed "62:05"; 65 gives "01:05".
        String minText = "" + String.valueOf(min + hour * 60);
        // A single-digit part gets one leading zero.
        if (minText.length() < 2) {
            minText = "0" + minText;
        }
        if (secondText.length() < 2) {
            secondText = "0" + secondText;
        }

        StringBuilder sb = new StringBuilder();
        return sb.append(minText).append(":").append(secondText).toString();
    }

    public static float getMoney(int money) {
        // Divides an amount in hundredths by 100 as a float; 1999 gives about 19.99, since a float
        // cannot hold every two-decimal value exactly.
        return money / 100f;
    }

    public static boolean isChinese(char c) {
        // Tests only the range U+4E00 to U+9FA5 of the CJK Unified Ideographs. Chinese
        // punctuation, later extension blocks and characters stored as surrogate pairs do not
        // match.
        return c >= 0x4E00 && c <= 0x9FA5;// 根据字符编码范围判断
    }
}
