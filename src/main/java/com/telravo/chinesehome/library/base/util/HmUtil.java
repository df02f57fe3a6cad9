/*
 * Static helpers shared by the app's screens: null-tolerant parsing of numbers, strings and server
 * JSON, city lookups passed through to CityManager, date and relative-time labels, score and
 * status labels, phone and password checks, image URL suffixes, conversion of rgb() colors in HTML
 * fragments to hex, and QR bitmap creation. Every member is static and the class holds no mutable
 * state. The relative-time methods all round both timestamps to whole seconds through
 * transferLongToDate and a SimpleDateFormat parse, then compare the difference with the MINUTE,
 * HOUR and DAY millisecond constants. getInfoMap and getStr feed isRequestSuccess.
 */
package com.telravo.chinesehome.library.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telravo.chinesehome.library.base.BaseApp;
import com.telravo.chinesehome.library.base.bean.BaseInfoMap;
import com.telravo.chinesehome.library.base.city.bean.City;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.VersionManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HmUtil {

    /**
     * Durations in milliseconds, used as the bucket limits by the relative-time label methods.
     */
    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Parses the value's toString() text; null or unparsable text gives 0, for example "abc" gives
     * 0.0.
     */
    public static double getDouble(Object str) {
        double res = 0;
        if (str != null) {
            try {
                res = Double.valueOf(str.toString());
            } catch (Exception e) {
            }
        }

        return res;
    }

    /**
     * Integer.valueOf rejects decimal text, so "3.7" falls into the catch and returns 0, as do
     * null and any other unparsable value.
     */
    public static int getInt(Object str) {
        int res = 0;
        if (str != null) {
            try {
                res = Integer.valueOf(str.toString());
            } catch (Exception e) {
            }
        }

        return res;

    }

    public static City getSelectedCity() {
        return CityManager.getInstance().getSelectedCity();
    }

    public static City getLocatedCity() {
        return CityManager.getInstance().getLocatedCity();
    }

    public static String getSelectedCityId() {
        City city = getSelectedCity();
        // Gives "" rather than null when no city is selected, so callers can append the result
        // without a null check.
        return city != null ? city.city_id + "" : "";
    }

    public static String getLocatedCityId() {
        City city = getLocatedCity();
        return city != null ? city.city_id + "" : "";
    }

    public static String getLocatedCityLat() {
        return CityManager.getLocatedLat();
    }

    public static String getLocatedCityLon() {
        return CityManager.getLocatedLon();
    }

    /**
     * Builds "A", then the OS release with its dots removed and left-padded with zeros to four
     * characters, then PROJECT_CODE, "0312" and the channel. For example, release "8.1.0" becomes
     * "810" and then "0810"; release "10" becomes "0010". A release that is already four or more
     * digits is not padded.
     */
    public static String getAppId(Context context) {
        StringBuilder appId = new StringBuilder("");
        appId.append("A");
        String android_sys_no = Build.VERSION.RELEASE.replace(".", "");
        // The pad count comes from the original release length and is fixed before the loop
        // starts, so prepending zeros does not change how many times the loop runs.
        for (int i = 0; i < (4 - Build.VERSION.RELEASE.replace(".", "").length()); i++) {
            if (i < (4 - Build.VERSION.RELEASE.replace(".", "").length())) {
                android_sys_no = "0" + android_sys_no;
            }
        }
        appId.append(android_sys_no);
        appId.append(VersionManager.PROJECT_CODE);
        appId.append("0312");
        String channel = ChannelUtil.getChannel(context);
        // When ChannelUtil returns no channel, the fixed token "ANDROIDS" takes its place, so the
        // id always ends in a non-empty part.
        if (TextUtils.isEmpty(channel)) {
            appId.append("ANDROIDS");
        } else {
            appId.append(channel);
        }
        return appId.toString();
    }

    /**
     * Uses the application context, so it works from code that has no Activity. Null or empty text
     * shows nothing.
     */
    public static void showToast(String file) {
        if (!TextUtils.isEmpty(file)) {
            Toast.makeText(BaseApp.getAppContext(), file, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true for invalid input. A valid number is "1", then one or more digits from 3 to 8,
     * then exactly nine digits. For example, "13812345678" gives false, and null or "" gives true.
     */
    public static Boolean isInvalidPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            if (phone.matches("^[1][3-8]+\\d{9}$")) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Posts to the default EventBus, so only subscribers passed to registerEventBus receive the
     * event.
     */
    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Returns true for invalid input. A valid password is 6 to 16 letters or digits and cannot be
     * all digits or all letters. For example, "abc123" gives false, and "123456" and "abcdef" give
     * true.
     */
    public static Boolean isInvalidPassword(String password) {
        if (!TextUtils.isEmpty(password)) {
            if (password.matches("^^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Trims trailing zeros only when the text has a dot. For example, 2.50f becomes "2.50" and
     * then "2.5"; 3.0f becomes "3." and then "3".
     */
    public static String removeFloatTail(float num) {
        String num_str = num + "";
        if (num_str.indexOf(".") > 0) {
            num_str = num_str.replaceAll("0+?$", "");//去掉多余的0
            num_str = num_str.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return num_str;
    }

    /**
     * Same trimming as removeFloatTail, but on text the caller supplies. A null argument throws on
     * indexOf.
     */
    public static String StrFloatTail(String data) {
        if (data.indexOf(".") > 0) {
            data = data.replaceAll("0+?$", "");//去掉多余的0
            data = data.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return data;
    }

    /**
     * True only when the "infoMap" object parses and its "flag" value, read through getStr, equals
     * BaseInfoMap.FLAG_SUCCESS. A null response or a missing "flag" gives false.
     */
    public static boolean isRequestSuccess(JSONObject jsonObject) {
        HashMap hashMap = getInfoMap(jsonObject);
        if (hashMap != null && BaseInfoMap.FLAG_SUCCESS.equals(getStr(hashMap.get("flag")))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 去除浮点结尾处的零
     */
    public static String priceFormat(float price) {
        // A fractional price keeps two decimals and a whole price keeps none. For example, 12.5f
        // gives "12.50" and 12.0f gives "12".
        String p = price + "";
        if ((price - Math.round(price)) != 0) {
            p = String.format("%.2f", price);
        } else {
            p = Math.round(price) + "";
        }
        return p;
    }

    /**
     * Copies every key of the response's "infoMap" object into a HashMap. A null argument returns
     * null. A missing key or any other exception in the loop is printed and also returns null, so
     * callers must check for null.
     */
    public static HashMap<String, Object> getInfoMap(JSONObject resultObj) {
        HashMap<String, Object> infoMap = null;
        if (resultObj != null) {
            try {
                JSONObject infoObj = resultObj.getJSONObject("infoMap");
                infoMap = new HashMap<String, Object>();
                for (int i = 0; i < infoObj.names().length(); i++) {
                    if (infoObj.names() != null) {
                        if (infoObj.get(infoObj.names().getString(i)) == null) {
                            infoMap.put(infoObj.names().getString(i), "");
                        } else {
                            infoMap.put(infoObj.names().getString(i), infoObj.get(infoObj.names().getString(i)));
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                infoMap = null;
            }
        }

        return infoMap;
    }

    /**
     * Maps both Java null and the text "null" to "". The text "null" is what org.json's
     * JSONObject.NULL gives from toString(), so JSON nulls become empty strings.
     */
    public static String getStr(Object str) {
        if (str == null) {
            return "";
        } else {
            if ("null".equals(str.toString())) {
                return "";
            }
            return str.toString();
        }
    }

    /**
     * Works like getInfoMap, but reads only element 0 of the "resultList" array. An empty or
     * missing array is caught and returns null.
     */
    public static HashMap<String, Object> getResultList(JSONObject resultObj) {
        HashMap<String, Object> resultList = null;
        if (resultObj != null) {
            try {
                JSONObject infoObj = (JSONObject) resultObj.getJSONArray("resultList").get(0);
                resultList = new HashMap<String, Object>();
                for (int i = 0; i < infoObj.names().length(); i++) {
                    if (infoObj.names() != null) {
                        if (infoObj.get(infoObj.names().getString(i)) == null) {
                            resultList.put(infoObj.names().getString(i), "");
                        } else {
                            resultList.put(infoObj.names().getString(i), infoObj.get(infoObj.names().getString(i)));
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                resultList = null;
            }
        }

        return resultList;
    }

    public static Boolean isEmpty(String text) {
        // TextUtils.getTrimmedLength ignores leading and trailing whitespace, so "   " counts as
        // empty, which the plain TextUtils.isEmpty check would not do.
        if (text == null || TextUtils.getTrimmedLength(text) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Zero or negative times give "". An empty pattern falls back to "yyyy-MM-dd HH:mm", which
     * timeDifferenceReturnHour relies on for its older-than-a-day case.
     */
    public static String formatTime(String format, long timeInMillis) {
        if (timeInMillis <= 0) {
            return "";
        }
        Date date = new Date(timeInMillis);
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Returns null when the text does not match "yyyy-MM-dd". A null argument also throws inside
     * parse.
     */
    public static Date strToDate(String dateStr) {
        //注意format的格式要与日期String的格式相匹配
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * The pattern has no year, so SimpleDateFormat fills the year from its default of 1970. The
     * result is only useful for comparing month and day.
     */
    public static Date strToMMdd(String dateStr) {
        //注意format的格式要与日期String的格式相匹配
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Counts matches of the separator regex as the number of pieces minus one. String.split drops
     * trailing empty pieces, so "a,b,c" with "," gives 2, but "a,b," gives 1.
     */
    public static int matchStringBySplit(String str, String RegRX) {
        String[] arr = str.split(RegRX);
        System.out.println("匹配个数为" + (arr.length - 1));
        return arr.length - 1;
    }

    /**
     * The Long is unboxed, so passing null throws a NullPointerException.
     */
    public static String transferLongToDate(String dateFormat, Long millSec) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(millSec);
        return sdf.format(date);
    }

    /**
     * Both timestamps are formatted to whole seconds and parsed back, so the milliseconds are
     * dropped before subtracting; the result is {@code to} minus {@code from}, or 0 if parsing fails.
     */
    public static long compare_date(long from, long to) {
        DateFormat dayformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diff = 0;
        try {
            Date toDate = dayformat.parse(transferLongToDate("yyyy-MM-dd HH:mm:ss", to));
            Date fromDate = dayformat.parse(transferLongToDate("yyyy-MM-dd HH:mm:ss", from));
            diff = toDate.getTime() - fromDate.getTime();
        } catch (Exception e) {
        }
        return diff;
    }

    public static void registerEventBus(Object object) {
        EventBus.getDefault().register(object);
    }

    public static void unRegisterEventBus(Object object) {
        EventBus.getDefault().unregister(object);
    }

    /**
     * Expects a millisecond timestamp as text and divides it to seconds before comparing against
     * the fixed cut-off in the code. Empty input gives false, and non-numeric text makes
     * Long.parseLong throw.
     */
    public static boolean isOnOrAfter2016(String create_time) {
        if (!StringUtil.isEmpty(create_time)) {
            long currentTime;
            long time = Long.parseLong(create_time) / 1000;
            currentTime = time - 1451577600;
            if (currentTime >= 0) {//2016-01-01 00:00:00
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Diff is now_time minus time2, with both first rounded to whole seconds. Integer division by
     * DAY truncates toward zero, so 36 hours gives 1 and minus 30 hours gives -1. Anything under a
     * full day, or a parse failure that leaves diff at 0, yields the same-day label.
     */
    public static String timeDifferenceReturnDay(long now_time, long time2) {
        DateFormat dayformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diff = 0;
        try {
            Date d1 = dayformat.parse(transferLongToDate("yyyy-MM-dd HH:mm:ss", now_time));
            Date d2 = dayformat.parse(transferLongToDate("yyyy-MM-dd HH:mm:ss", time2));
            diff = d1.getTime() - d2.getTime();
        } catch (Exception e) {
        }
        long days = diff / DAY;
        String time = "";
        if (days == 0) {
            time = "当天";
        } else {
            time = days + "天后";
        }
        return time;
    }


    /**
     * Buckets the gap after rounding both times to seconds. Any gap under a minute, including a
     * negative one, shows as one minute. For example, 150000 ms gives 2 minutes, and 5400000 ms
     * gives 1 hour, because each bucket uses truncating division.
     */
    public static String timeCommmentReturnDay(long now_time, long time2) {
        DateFormat dayformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diff = 0;
        try {
            Date d1 = dayformat.parse(transferLongToDate("yyyy-MM-dd HH:mm:ss", now_time));
            Date d2 = dayformat.parse(transferLongToDate("yyyy-MM-dd HH:mm:ss", time2));
            diff = d1.getTime() - d2.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String time = "";
        if (diff < MINUTE) {
            time = "用户1分钟后追加评论";
        } else if (diff < HOUR) {
            time = "用户" + (int) (diff / MINUTE) + "分钟后追加评论";
        } else if (diff < DAY) {
            time = "用户" + (int) (diff / HOUR) + "小时后追加评论";
        } else {
            time = "用户" + (int) (diff / DAY) + "天后追加评论";
        }
        return time;
    }

    /**
     * Gaps under a day become minute or hour labels as in timeCommmentReturnDay. A day or more
     * shows time2 in formatTime's default pattern instead, and that is "" if time2 is not
     * positive.
     */
    public static String timeDifferenceReturnHour(long now_time, long time2) {
        DateFormat dayformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diff = 0;
        try {
            Date d1 = dayformat.parse(transferLongToDate("yyyy-MM-dd HH:mm:ss", now_time));
            Date d2 = dayformat.parse(transferLongToDate("yyyy-MM-dd HH:mm:ss", time2));
            diff = d1.getTime() - d2.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String time = "";
        if (diff < MINUTE) {
            time = 1 + "分钟前更新";
        } else if (diff < HOUR) {
            time = diff / MINUTE + "分钟前更新";
        } else if (diff < DAY) {
            time = diff / HOUR + "小时前更新";
        } else {
            time = formatTime("", time2);
        }
        return time;
    }

    /**
     * Exactly 5 gets the top label. Each lower label covers the half-open band [n, n+1), so 4.5
     * maps to the score-4 text. Scores below 1, above 5 or NaN fall through to a single space.
     */
    public static String getScoreStr(float comment_score) {
        String make_order_comment_to_score_score5 = "非常好，值得推荐";
        String make_order_comment_to_score_score4 = "很好，是我想要的";
        String make_order_comment_to_score_score3 = "一般，还过得去";
        String make_order_comment_to_score_score2 = "差，不忍说你";
        String make_order_comment_to_score_score1 = "非常差，再练练吧";

        if (comment_score == 5) {
            return make_order_comment_to_score_score5;
        }
        if (comment_score >= 4 && comment_score < 5) {
            return make_order_comment_to_score_score4;
        }
        if (comment_score >= 3 && comment_score < 4) {
            return make_order_comment_to_score_score3;
        }
        if (comment_score >= 2 && comment_score < 3) {
            return make_order_comment_to_score_score2;
        }
        if (comment_score >= 1 && comment_score < 2) {
            return make_order_comment_to_score_score1;
        }
        return " ";
    }

    /**
     * Same buckets and truncation as timeCommmentReturnDay, but returns only the number and its
     * unit. A parse failure leaves diff at 0, which shows as one minute.
     */
    public static String timeAwardReturnDay(long now_time, long time2) {
        DateFormat dayformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diff = 0;
        try {
            Date d1 = dayformat.parse(transferLongToDate("yyyy-MM-dd HH:mm:ss", now_time));
            Date d2 = dayformat.parse(transferLongToDate("yyyy-MM-dd HH:mm:ss", time2));
            diff = d1.getTime() - d2.getTime();
        } catch (Exception e) {
        }
        String time = "";
        if (diff < MINUTE) {
            time = 1 + "分钟";
        } else if (diff < HOUR) {
            time = (int) (diff / MINUTE) + "分钟";
        } else if (diff < DAY) {
            time = (int) (diff / HOUR) + "小时";
        } else {
            time = (int) (diff / DAY) + "天";
        }
        return time;
    }

    /**
     * Short labels with the same score bands and fallbacks as getScoreStr.
     */
    public static String getsmallScoreStr(float comment_score) {
        String make_order_comment_to_score_score5 = "非常好";
        String make_order_comment_to_score_score4 = "较好";
        String make_order_comment_to_score_score3 = "一般";
        String make_order_comment_to_score_score2 = "较差";
        String make_order_comment_to_score_score1 = "非常差";

        if (comment_score == 5) {
            return make_order_comment_to_score_score5;
        }
        if (comment_score >= 4 && comment_score < 5) {
            return make_order_comment_to_score_score4;
        }
        if (comment_score >= 3 && comment_score < 4) {
            return make_order_comment_to_score_score3;
        }
        if (comment_score >= 2 && comment_score < 3) {
            return make_order_comment_to_score_score2;
        }
        if (comment_score >= 1 && comment_score < 2) {
            return make_order_comment_to_score_score1;
        }
        return " ";
    }

    /**
     * 将时间戳转化为时间
     *
     * @param timestampString 秒级时间戳
     */
    public static String TimeStamp2Date(String timestampString) {

        // Multiplies seconds by 1000 to get milliseconds. For example, "1" becomes 1000 ms.
        // Non-numeric text throws NumberFormatException.
        Long timestamp = Long.parseLong(timestampString) * 1000;
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(timestamp));
    }

    /**
     * 把电话中间四位替换成****
     */
    public static String hidlenMobile4Among(String mobile) {
        // Keeps the first three and last four digits of each eleven-digit run, for example
        // "13812345678" becomes "138****5678". Text with no such run comes back unchanged, and
        // null throws.
        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static String getSharecontent(String data) {
        // Null or empty share text is replaced by a fixed default sentence.
        if (TextUtils.isEmpty(data)) {
            return "示例品牌让您享有愉悦的家居生活体验";
        } else {
            return data;
        }
    }

    /**
     * 根据URL和图片宽高获取缩略图的URL
     */
    public static String getThumbImageUrl(String url, int image_width, int image_height) {
        // Both sizes zero means the size is unknown, so the image is bounded to a 600 by 600 box.
        // Otherwise only images wider than 600 get a suffix, with the height scaled in proportion.
        // For example, 1200x800 gives scale 0.5 and "/w/600/h/400". Widths of 600 or less, or a
        // zero width with a nonzero height, leave the URL unchanged.
        if (image_width == 0 && image_height == 0) {
            url = url + "?imageView2/2/w/600/h/600";
        } else {
            if (image_width > 600) {
                float scale = 600f / image_width;
                int thumb_height = (int) (image_height * scale);
                url = url + "?imageView2/2/w/" + 600 + "/h/" + thumb_height;
            }
        }
        return url;
    }

    public static String getUserHeadImageUrl(String original_url) {
        String hxjb_img_host = "https://img.cdn-host.example";
        String thumb_url;
        // Only URLs on the hard-coded image host get the 200 by 200 suffix. Null, empty or
        // other-host URLs come back unchanged.
        if (TextUtils.isEmpty(original_url) || !original_url.startsWith(hxjb_img_host)) {
            thumb_url = original_url;
        } else {
            thumb_url = original_url + "?imageView2/2/w/200/h/200";
        }
        return thumb_url;
    }


    public static void addMiddleLineToTextView(TextView textView) {
        // setFlags replaces every existing paint flag with strike-through alone, which is why
        // anti-aliasing has to be switched back on afterwards.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        textView.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * 获取体验券状态
     */
    public static String getOrderStatusName(String order_status, String order_user_status) {
        // A switch on a null String throws a NullPointerException, so order_status must not be
        // null. Unknown codes, and status "2" with a user status other than "1", "0" or "-1",
        // return "".
        String satausName = "";
        switch (order_status) {
            case "1":
                satausName = "待付款";
                break;
            case "2":
                if (order_user_status != null && "1".equals(order_user_status)) {
                    satausName = "已完成";
                } else if (order_user_status != null && "-1".equals(order_user_status)) {
                    satausName = "可使用";
                } else if (order_user_status != null && "0".equals(order_user_status)) {
                    satausName = "可使用";
                }
                break;
            case "3":
                satausName = "已使用";
                break;
            case "4":
                satausName = "已取消";
                break;
            case "5":
                satausName = "已取消";
                break;
        }
        return satausName;
    }

    /**
     * 将页面内的rgb代码转为hex代码
     */
    public static String replaceRgbToHexStr(String noRegexStr) {
        // Matches the whole fragment style="color: rgb(r,g,b); with no spaces after the commas. It
        // is replaced by color="<hex>" style=" so the rest of the style moves into a new
        // attribute. For example, <span style="color: rgb(255,0,0);"> ends up as <font color="…"
        // style="">.
        String regex = "style\\=\\\"color\\:\\s+rgb\\([0-9]{1,3},[0-9]{1,3},[0-9]{1,3}\\)\\;";
        Pattern p = Pattern.compile(regex);
        Matcher matcher = p.matcher(noRegexStr);
        String regex2 = "rgb\\([0-9]{1,3},[0-9]{1,3},[0-9]{1,3}\\)";
        // The matcher keeps scanning the original input while the replacements build up in
        // noRegexStr. String.replace rewrites every copy of a fragment at once, so finding a
        // repeated fragment again changes nothing.
        while (matcher.find()) {
            Pattern p2 = Pattern.compile(regex2);
            Matcher matcher2 = p2.matcher(matcher.group());
            String str = "";
            // If more than one rgb() were inside a match, only the last conversion would be kept.
            // The outer pattern allows just one.
            while (matcher2.find()) {
                str = ColorUtils.rgb2Hex(matcher2.group());
            }
            noRegexStr = noRegexStr.replace(matcher.group(), "color=\"" + str + "\" style=\"");
        }
        // Replaces every "span" substring in the result, in tags and in text alike.
        return noRegexStr.replace("span", "font");
    }

    /**
     * 将页面内的rgb代码转为hex代码
     */
    public static String replaceRgbToHexStr2(String noRegexStr) {
        // Variant for rgb values with whitespace after each comma. The match stops at ")", so the
        // trailing ";" stays inside the new style attribute, for example as style=";".
        String regex = "style\\=\\\"color\\:\\s+rgb\\([0-9]{1,3},\\s+[0-9]{1,3},\\s+[0-9]{1,3}\\)";
        Pattern p = Pattern.compile(regex);
        Matcher matcher = p.matcher(noRegexStr);
        String regex2 = "rgb\\([0-9]{1,3},\\s+[0-9]{1,3},\\s+[0-9]{1,3}\\)";
        while (matcher.find()) {
            Pattern p2 = Pattern.compile(regex2);
            Matcher matcher2 = p2.matcher(matcher.group());
            String str = "";
            while (matcher2.find()) {
                str = ColorUtils.rgb2Hex(matcher2.group());
            }
            noRegexStr = noRegexStr.replace(matcher.group(), "color=\"" + str + "\" style=\"");
        }
        return noRegexStr.replace("span", "font");
    }

    /**
     * 讲html片段中rgb色彩代码转成hex
     */
    public static String formatHtml(String orignal) {
        // Null or empty input is returned as is. Text with no "rgb(" skips the loop.
        if (TextUtils.isEmpty(orignal)) {
            return orignal;
        }
        if (orignal.contains("rgb(")) {
            int index = 0;
            int circleCount = 0;
            // At most 100 passes. When the span or rgb position checks fail, index does not move,
            // so the cap is what ends the loop in that case.
            while (true) {
                if (circleCount++ >= 100) {
                    break;
                }
                int nextFontIndex = orignal.indexOf("<span", index);
                if (nextFontIndex >= 0) { //<span>存在
                    // Both this search and the rgb( search start at index, not at the found <span,
                    // so the rgb( must lie between the next <span and the first </span> after
                    // index.
                    int nextFontEndIndex = orignal.indexOf("</span>", index); //第一个</span>的位置
                    if (nextFontEndIndex > nextFontIndex) { //</span>存在
                        int nextRgbIndex = orignal.indexOf("rgb(", index);
                        if (nextRgbIndex > nextFontIndex && nextRgbIndex < nextFontEndIndex) { //rgb在当前<span>和</span>两者之间
                            int nextRgbIndexEnd = orignal.indexOf(")", nextRgbIndex);
                            String rgbSub = orignal.substring("rgb(".length() + nextRgbIndex, nextRgbIndexEnd);
                            // Splits on commas with optional surrounding whitespace. Each part
                            // must be a plain integer, or Integer.valueOf throws and the exception
                            // leaves the method.
                            String[] rgbArray = rgbSub.split("\\s*,\\s*");
                            if (rgbArray != null && rgbArray.length == 3) {
                                String red = Integer.toHexString(Integer.valueOf(rgbArray[0]));
                                String green = Integer.toHexString(Integer.valueOf(rgbArray[1]));
                                String blue = Integer.toHexString(Integer.valueOf(rgbArray[2]));

                                StringBuilder hex = new StringBuilder();
                                hex.append("#");
                                // Pads each single hex digit to two, so rgb(255, 8, 0) gives "ff",
                                // "08", "00" and then "#ff0800".
                                if (red.length() < 2) {
                                    hex.append("0");
                                }
                                hex.append(red);
                                if (green.length() < 2) {
                                    hex.append("0");
                                }
                                hex.append(green);
                                if (blue.length() < 2) {
                                    hex.append("0");
                                }
                                hex.append(blue);

                                orignal = orignal.replace("rgb(" + rgbSub + ")", hex.toString());
                                // Moves past the start of this span so the next pass looks for the
                                // following <span.
                                index = nextFontIndex + 1;
                            }
                        }
                    }
                } else { //不存在<span>
                    // With no <span left after index, any remaining rgb( is converted in place,
                    // and the search resumes two characters after its closing parenthesis.
                    int nextRgbIndex = orignal.indexOf("rgb(", index);
                    if (nextRgbIndex > 0) { //rgb颜色code存在
                        int nextRgbIndexEnd = orignal.indexOf(")", nextRgbIndex);
                        String rgbSub = orignal.substring("rgb(".length() + nextRgbIndex, nextRgbIndexEnd);
                        String[] rgbArray = rgbSub.split("\\s*,\\s*");
                        if (rgbArray != null && rgbArray.length == 3) {
                            String red = Integer.toHexString(Integer.valueOf(rgbArray[0]));
                            String green = Integer.toHexString(Integer.valueOf(rgbArray[1]));
                            String blue = Integer.toHexString(Integer.valueOf(rgbArray[2]));

                            StringBuilder hex = new StringBuilder();
                            hex.append("#");
                            if (red.length() < 2) {
                                hex.append("0");
                            }
                            hex.append(red);
                            if (green.length() < 2) {
                                hex.append("0");
                            }
                            hex.append(green);
                            if (blue.length() < 2) {
                                hex.append("0");
                            }
                            hex.append(blue);

                            orignal = orignal.replace("rgb(" + rgbSub + ")", hex.toString());
                            index = nextRgbIndexEnd + 2;
                        }
                    } else { //rgb代码不存在
                        break;
                    }
                }
            }
        }
        return orignal;
    }


    /**
     * 生成二维码图片
     */
    public static Bitmap encodeAsBitmap(String str) {
        // Encodes a fixed 200 by 200 QR code with MultiFormatWriter's default hints.
        BitMatrix result = null;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            result = multiFormatWriter.encode(str, BarcodeFormat.QR_CODE,
                    200, 200);
            int w = result.getWidth();
            int h = result.getHeight();
            int[] pixels = new int[w * h];
            // Row-major fill: the pixel at (x, y) goes to index y*w + x, black for a set module
            // and opaque white otherwise, which matches what setPixels expects with stride w.
            for (int y = 0; y < h; y++) {
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    pixels[offset + x] = result.get(x, y) ? 0xFF000000
                            : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is printed. An IllegalArgumentException, which ZXing throws for
            // example on empty content, is swallowed. Both cases return null.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
        }
        return null;
    }

    public static Bitmap createQRImage(String url, final int width, final int height) {
        try {
            // Null or empty content returns null before ZXing is called.
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable hints = new Hashtable();
            // The UTF-8 character-set hint lets non-ASCII content be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, width, height, hints);
            // The pixel array and loops use the requested width and height, so only that region of
            // the matrix is read.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Codes "2" and "3" share the used label. A null code throws in the switch, and any other code
     * gives "".
     */
    public static String getPrivilegedCodeStatus(String use_status) {
        String privilegedCodeStatus = "";
        switch (use_status) {
            case "-2":
                privilegedCodeStatus = "购买中";
                break;
            case "-1":
                privilegedCodeStatus = "用户取消购买";
                break;
            case "1":
                privilegedCodeStatus = "未使用";
                break;
            case "2":
                privilegedCodeStatus = "已使用";
                break;
            case "3":
                privilegedCodeStatus = "已使用";
                break;
            case "4":
                privilegedCodeStatus = "退款成功";
                break;
            case "5":
                privilegedCodeStatus = "退款中";
                break;
        }
        return privilegedCodeStatus;
    }
}
