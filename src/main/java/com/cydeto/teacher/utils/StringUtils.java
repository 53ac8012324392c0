/*
 * Static helpers that turn app data into display text and resources: phone validation and masking,
 * fixed lists of hours, minutes and languages, switch tables mapping a language code, an English
 * language name, a function code or a pinyin initial to a string or drawable, list joining,
 * text-baseline math and duration formatting. The numeric language codes 1 to 6 are shared by
 * getClassBg, getLanguageName, getSimpleLanguageName and getLanguageIcon. The English-name helpers
 * use the string keys that getLanguageE2C and getLanguageC2E convert between. The only state is
 * the public static arrays.
 */
package com.cydeto.teacher.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.cydeto.teacher.R;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Null or empty input returns false before the regex runs. Otherwise the whole string must
     * match a leading 1, one character from the bracketed class, then nine digits, 11 characters
     * in all. The pattern is compiled on every call.
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber))
            return false;
        String regex = "^[1]([3|4|5|6|7|8|9][0-9])[0-9]{8}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    /**
     * Masks the middle four digits of each 11-digit run, so "13812345678" becomes "138****5678".
     * Strings with no such run come back unchanged, and a null argument throws
     * NullPointerException.
     */
    public static String hidePhoneNumber(String phoneNumber) {
        String regex = "(\\d{3})\\d{4}(\\d{4})";
        return phoneNumber.replaceAll(regex, "$1****$2");
    }

    /**
     * Zero-padded hour labels "00" to "23", exposed through getHours.
     */
    public static String[] hours = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13",
            "14", "15", "16", "17", "18", "19", "20", "21", "22", "23",};
    /**
     * Minute labels in five-minute steps, 12 entries.
     */
    public static String[] minutes = {"00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};
    /**
     * Index i holds the same name that getLanguageName returns for code i + 1; for example,
     * languages[2] matches code 3.
     */
    public static String languages[] = {"日语", "韩语", "法语", "德语", "西班牙语", "汉语"};

    /**
     * Arrays.asList returns a fixed-size view backed by the public array, so set() on the list
     * writes into hours, while add or remove throws UnsupportedOperationException.
     */
    public static List<String> getHours() {
        return Arrays.asList(hours);
    }

    public static List<String> getMinutes() {
        return Arrays.asList(minutes);
    }

    public static List<String> getAllLanguages() {
        return Arrays.asList(languages);
    }

    /**
     * Maps language codes 1 to 6 to class background images. Any other code, including 0, falls
     * back to bg_edit_photo.
     */
    public static int getClassBg(int language) {
        int resId;
        switch (language) {
            case 1:
                resId = R.drawable.img_class_japan;
                break;
            case 2:
                resId = R.drawable.img_class_korea;
                break;
            case 4:
                resId = R.drawable.img_class_germany;
                break;
            case 3:
                resId = R.drawable.img_class_france;
                break;
            case 5:
                resId = R.drawable.img_class_spain;
                break;
            case 6:
                resId = R.drawable.img_class_china;
                break;
            default:
                resId = R.drawable.bg_edit_photo;
                break;
        }
        return resId;
    }

    /**
     * Uses the same codes as getClassBg. Unknown codes return null, so callers that display the
     * result must handle that case.
     */
    public static String getLanguageName(int language) {
        String name;
        switch (language) {
            case 1:
                name = "日语";
                break;
            case 2:
                name = "韩语";
                break;
            case 4:
                name = "德语";
                break;
            case 3:
                name = "法语";
                break;
            case 5:
                name = "西班牙语";
                break;
            case 6:
                name = "汉语";
                break;
            default:
                name = null;
                break;
        }
        return name;
    }


    /**
     * Returns a one-character form of the getLanguageName result; unknown codes return null.
     */
    public static String getSimpleLanguageName(int language) {
        String name;
        switch (language) {
            case 1:
                name = "日";
                break;
            case 2:
                name = "韩";
                break;
            case 4:
                name = "德";
                break;
            case 3:
                name = "法";
                break;
            case 5:
                name = "西";
                break;
            case 6:
                name = "汉";
                break;
            default:
                name = null;
                break;
        }
        return name;
    }

    /**
     * Only type 1 has an icon. Every other type returns 0, which is not a valid resource id.
     */
    public static int getHomeworkTypeIcon(int type) {
        int resId;
        switch (type) {
            case 1:
                resId = R.drawable.img_voicehomework_voicehomework;
                break;
            default:
                resId = 0;
                break;
        }
        return resId;
    }

    /**
     * The keys must match the spellings used by getLanguageC2E exactly, because a string switch
     * compares with equals. Unmatched names return 0, and a null argument throws
     * NullPointerException.
     */
    public static int getHomeworkLanguageIcon(String language) {
        int resId;
        switch (language) {
            case "Japanese":
                resId = R.drawable.icon_voicehomework_japanese;
                break;
            case "Spanish":
                resId = R.drawable.icon_voicehomework_spanish;
                break;
            case "Korean":
                resId = R.drawable.icon_voicehomework_korean;
                break;
            case "German":
                resId = R.drawable.icon_voicehomework_german;
                break;
            case "Franch":
                resId = R.drawable.icon_voicehomework_french;
                break;
            case "Chinese":
                resId = R.drawable.icon_voicehomework_chinese;
                break;
            default:
                resId = 0;
                break;
        }
        return resId;
    }

    /**
     * Loads the icon through Context.getDrawable on each call. Codes outside 1 to 6 return null
     * without touching the context.
     */
    public static Drawable getLanguageIcon(int language, Context context) {
        Drawable drawable;
        switch (language) {
            case 1:
                drawable = context.getDrawable(R.drawable.icon_class_japanese);
                break;
            case 2:
                drawable = context.getDrawable(R.drawable.icon_class_korean);
                break;
            case 3:
                drawable = context.getDrawable(R.drawable.icon_class_french);
                break;
            case 4:
                drawable = context.getDrawable(R.drawable.icon_class_german);
                break;
            case 5:
                drawable = context.getDrawable(R.drawable.icon_class_spanish);
                break;
            case 6:
                drawable = context.getDrawable(R.drawable.icon_class_chinese);
                break;
            default:
                drawable = null;
                break;
        }
        return drawable;
    }

    /**
     * Inverse of getLanguageC2E: each of the six English keys maps back to its Chinese name. Any
     * other key returns null, and null input throws NullPointerException.
     */
    public static String getLanguageE2C(String language) {
        String languageName;
        switch (language) {
            case "Japanese":
                languageName = "日语";
                break;
            case "Korean":
                languageName = "韩语";
                break;
            case "Franch":
                languageName = "法语";
                break;
            case "German":
                languageName = "德语";
                break;
            case "Spanish":
                languageName = "西班牙语";
                break;
            case "Chinese":
                languageName = "汉语";
                break;
            default:
                languageName = null;
                break;
        }
        return languageName;
    }

    /**
     * For each entry of languages, getLanguageE2C(getLanguageC2E(x)) returns x; names outside that
     * list return null.
     */
    public static String getLanguageC2E(String language) {
        String languageName;
        switch (language) {
            case "日语":
                languageName = "Japanese";
                break;
            case "韩语":
                languageName = "Korean";
                break;
            case "法语":
                languageName = "Franch";
                break;
            case "德语":
                languageName = "German";
                break;
            case "西班牙语":
                languageName = "Spanish";
                break;
            case "汉语":
                languageName = "Chinese";
                break;
            default:
                languageName = null;
                break;
        }
        return languageName;
    }


    /**
     * Maps a function code to an icon drawable. Unknown codes return 0, and null throws
     * NullPointerException.
     */
    public static int getFunctionIcon(String code) {
        int resId;
        switch (code) {
            case "JZ":
                resId = R.drawable.icon_home_carryover;
                break;
            case "ZY":
                resId = R.drawable.icon_home_homework;
                break;
            case "KQ":
                resId = R.drawable.icon_home_attendance;
                break;
            case "YK":
                resId = R.drawable.icon_home_exam;
                break;
            case "LY":
                resId = R.drawable.icon_home_record;
                break;
            case "PJ":
                resId = R.drawable.icon_home_rating;
                break;
            case "BJSW":
                resId = R.drawable.icon_function_transaction;
                break;
            default:
                resId = 0;
                break;
        }
        return resId;
    }


    /**
     * Buckets the lower-cased first character into three-letter groups, from a-c for
     * shape_circle_1 to v-x for shape_circle_8, with y and z sharing shape_circle_9. For example,
     * "Zhang" gives "z" and so shape_circle_9. Empty or null input, digits and non-Latin first
     * characters all fall back to shape_circle_1.
     */
    public static int getBackgroundColorByPinyin(String pinyin) {
        if (TextUtils.isEmpty(pinyin))
            return R.drawable.shape_circle_1;
        String header = pinyin.substring(0, 1).toLowerCase();
        int color;
        switch (header) {
            case "a":
            case "b":
            case "c":
                color = R.drawable.shape_circle_1;
                break;
            case "d":
            case "e":
            case "f":
                color = R.drawable.shape_circle_2;

                break;
            case "g":
            case "h":
            case "i":
                color = R.drawable.shape_circle_3;

                break;
            case "j":
            case "k":
            case "l":
                color = R.drawable.shape_circle_4;

                break;
            case "m":
            case "n":
            case "o":
                color = R.drawable.shape_circle_5;

                break;
            case "p":
            case "q":
            case "r":
                color = R.drawable.shape_circle_6;

                break;
            case "s":
            case "t":
            case "u":
                color = R.drawable.shape_circle_7;

                break;
            case "v":
            case "w":
            case "x":
                color = R.drawable.shape_circle_8;

                break;

            case "y":
            case "z":
                color = R.drawable.shape_circle_9;
                break;
            default:
                color = R.drawable.shape_circle_1;
                break;
        }
        return color;
    }

    /**
     * Puts s between elements with no trailing separator, so [1, 2, 3] with "," gives "1,2,3". An
     * empty list gives "", and null elements appear as "null". The result is also passed to Log.e,
     * which prints only in debug mode.
     */
    public static String ListToString(List<?> list, String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i < list.size() - 1) {
                sb.append(s);
            }
        }
        Log.e(sb.toString());
        return sb.toString();
    }

    /**
     * Builds the same joined string as ListToString but does not log it.
     */
    public static String list2String(List list, String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i < list.size() - 1) {
                sb.append(list.get(i));
                sb.append(s);
            } else {
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }


    /**
     * Turns a vertical centre y into a baseline for drawing text. Top is negative and bottom
     * positive relative to the baseline, so the text's height is bottom - top. Adding half the
     * height to y reaches the text's bottom edge, and subtracting bottom moves back up to the
     * baseline. For example, with top -20, bottom 6 and y 100, the result is 100 + 13 - 6 = 107.
     */
    public static float getTextBaseLineByCenter(float y, TextPaint textPaint) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return y + (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom;
    }


    /**
     * Splits a millisecond duration into days, hours, minutes and seconds by repeated division and
     * subtraction. The input is expected to be non-negative.
     */
    public static String formatTime(long time) {
        StringBuilder sb = new StringBuilder();
        String days;
        long nowTime;
        // The divisor 86,400,000 is computed in int arithmetic and fits in an int. The product
        // with day is a long because day is a long.
        long day = time / (24 * 60 * 60 * 1000);
        nowTime = time - (day * 24 * 60 * 60 * 1000);
        long hour = nowTime / (60 * 60 * 1000);
        nowTime = nowTime - hour * 60 * 60 * 1000;
        long minute = nowTime / (60 * 1000);
        nowTime = nowTime - minute * 60 * 1000;
        long second = nowTime / 1000;
        nowTime = nowTime - second * 1000;
        long millisecond = nowTime;
        // Each field is zero-padded to two digits, and values of 10 or more are printed as they
        // are.
        if (day < 10) {
            days = "0" + day;
        } else {
            days = "" + day;
        }
        String hours;
        if (hour < 10) {
            hours = "0" + hour;
        } else {
            hours = "" + hour;
        }
        String minutes;
        if (minute < 10) {
            minutes = "0" + minute;
        } else {
            minutes = "" + minute;
        }
        String seconds;
        if (second < 10) {
            seconds = "0" + second;
        } else {
            seconds = "" + second;
        }
        String ms;
        if (millisecond < 10) {
            ms = "0" + millisecond;
        } else {
            ms = "" + millisecond;
        }
        if (millisecond < 100) {
            ms = "" + millisecond;
        } else {
            ms = "" + millisecond;

        }
        // Under one day the output is mm:ss if under an hour, otherwise HH:mm:ss. From one day up,
        // Integer.valueOf drops the day padding, followed by "d", two spaces and HH:mm:ss. For
        // example, 90,061,000 ms gives "1d  01:01:01", and 65,000 ms gives "01:05".
        if (day < 1) {
            if (hour < 1) {
                sb.append(minutes).append(":").append(seconds);
            } else {
                sb.append(hours).append(":").append(minutes).append(":").append(seconds);
            }
        } else {
            sb.append(Integer.valueOf(days)).append("d").append("  ").append(hours).append(":").append(minutes)
                    .append(":").append(seconds);
        }
        return sb.toString();
    }
}
