/*
 * Static helpers for reading network configuration: integer range checks with inclusive bounds,
 * null and emptiness checks for parsed objects, and readers that turn org.json values into Java
 * strings. Each range validator is independent and returns a boolean with no side effects.
 * optDecodedString reads a field and passes it through decodeBase64, which reports any decoding
 * failure to ErrorReporter and yields null. The array converters return null rather than an empty
 * result when the input is null or has no elements.
 */
package com.albetor.sdk.netconfig;

import android.util.Base64;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigUtils {

    private static int maxMode = 3;
    private static int levelNone;
    private static int levelLow = 1;
    private static int levelMiddle = 2;
    private static int levelHigh = 3;
    private static int typeFirst = 1;
    private static int typeSecond = 2;
    private static int typeThird = 3;
    private static int countOne = 1;
    private static int countTwo = 2;
    private static int countThree = 3;
    private static int countFour = 4;
    private static int countFive = 5;
    private static int orderFirst = 1;
    private static int orderSecond = 2;
    private static int orderThird = 3;
    private static String bizHost = "maabiz1.service.example";
    private static int plainPort = 6480;
    private static int securePort = 6443;
    private static String authHost = "mauth.service.example";
    private static String defaultHost = "maangh2.service.example";
    /**
     * 策略接口url
     */
    private static String authUrl = "http://mauth.service.example";
    private static final int NONE = 0;
    private static boolean enabled;
    private static int defaultDelay;
    private static int unlimited = -1;
    private static int defaultSendInterval = 60;
    private static int defaultTimeout = 60;
    private static String emptyValue = "";
    /**
     * proxy重定向配置key
     */
    private static String redirectSignal = "ws_cdn_signal=302_redirect";
    private static int minSignalInterval = 30;
    private static int strategyNone;
    private static int strategyOne = 1;
    private static int strategyTwo = 2;
    private static int strategyThree = 3;
    private static int strategyFour = 4;
    private static int strategyFive = 5;
    private static int strategySix = 6;
    private static int strategySeven = 7;
    private static int strategyEight = 8;
    private static int strategyNine = 9;
    private static int strategyTen = 10;
    private static int strategyEleven = 11;
    private static int strategyTwelve = 12;
    private static int priorityLow;
    private static int priorityMiddle = 1;
    private static int priorityHigh = 2;
    private static int policyNone;
    private static int policyFirst = 1;
    private static int policySecond = 2;
    private static final String DECODED_EMPTY = com.albetor.sdk.ssl.CommonUtils.decode("");

    /**
     * Zero is excluded and the upper bound is included, so 1, 2 and 3 pass while 0 and any
     * negative value fail.
     */
    static boolean isValidMode(int mode) {
        return mode > 0 && mode <= 3;
    }

    static boolean isValidLevel(int level) {
        return level >= 0 && level <= 3;
    }

    static boolean isValidCount(int count) {
        return count > 0 && count <= 5;
    }

    /**
     * Both ends are inclusive, so the thirteen values 0 through 12 pass and 13 fails.
     */
    static boolean isValidSlot(int index) {
        return index >= 0 && index <= 12;
    }

    /**
     * Only 4 through 8 inclusive pass; for example, 3 and 9 both fail.
     */
    static boolean isValidRange(int range) {
        return range >= 4 && range <= 8;
    }

    static boolean isValidType(int type) {
        return type >= 0 && type <= 2;
    }

    static boolean isValidState(int state) {
        return state >= 0 && state <= 3;
    }

    static boolean isValidFlag(int flag) {
        return flag >= 0 && flag <= 3;
    }

    /**
     * The lower bound is -1 rather than 0, so -1 passes along with every value from 0 up to 3600.
     */
    static boolean isValidDelay(int delay) {
        return delay >= -1 && delay <= 3600;
    }

    /**
     * 0 表示不限制；否则必须在当前时间之后且不超过给定的最大时长
     */
    static boolean isTimestampValid(long timestamp) {
        // Zero is accepted before the clock is read, so it skips both the future-time check and
        // the maximum-span check.
        if (timestamp == 0) {
            return true;
        }
        // Date.getTime gives milliseconds since the epoch, so the timestamp must be on the same
        // millisecond scale for the difference to mean anything.
        long now = new Date().getTime();
        long valid = timestamp - now;
        // The difference must be strictly positive, so a timestamp equal to or earlier than now
        // fails; now + 1000 gives 1000 and passes, while now - 1 gives -1 and fails.
        return valid > 0 && valid <= 1471228928L;
    }

    static boolean isValidMinutes(int minute) {
        return minute >= 5 && minute <= 525600;
    }

    /**
     * Zero fails because the lower check is strict; 86400 is the largest value that passes.
     */
    static boolean isValidSeconds(int second) {
        return second > 0 && second <= 86400;
    }

    static boolean isValidInterval(int min) {
        return min >= 30 && min <= 10080;
    }

    public static boolean isSignalReady(Signal signal) {
        return signal != null && signal.getData() != null;
    }

    /**
     * Only null is rejected, so an empty list still counts as present, unlike in hasItems.
     */
    public static boolean isListPresent(List<Node> list) {
        return list != null;
    }

    public static boolean hasItems(List<Rule> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * maxCount only has to differ from zero, so the -1 that UploadPolicy.isUnlimited treats as
     * unlimited passes, while the interval must be strictly positive.
     */
    public static boolean isPolicyValid(UploadPolicy policy) {
        return policy != null && policy.getMaxCount() != 0 && policy.getInterval() > 0;
    }

    public static boolean isValidPriority(int priority) {
        return priority >= 0 && priority <= 2;
    }

    public static boolean isValidPolicy(int policy) {
        return policy >= 0 && policy <= 2;
    }

    /**
     * 解析 Base64 编码字符串
     *
     * @param text Base64 加密的内容
     * @return null 如果发生错误
     */
    private static String decodeBase64(String text) {
        String result = null;
        try {
            // Uses Base64.DEFAULT decoding; malformed input makes Base64.decode throw, which lands
            // in the catch below.
            byte[] info = Base64.decode(text, Base64.DEFAULT);
            // The decoded bytes are turned into text with the platform default charset.
            result = new String(info);
        } catch (Throwable t) {
            // Every Throwable is reported and swallowed, so the caller sees only the null result.
            com.albetor.sdk.report.error.ErrorReporter.getInstance().report(t);
        }
        return result;
    }

    /**
     * 读取 Base64 编码的字符串参数并解码
     *
     * @param container 封装 JSON 参数
     * @param key       参数名称
     * @return null 如果不存在，解码失败时返回空字符串
     */
    static String optDecodedString(JSONObject container, String key, boolean decode) {
        String result = null;
        // Checking isNull as well keeps a JSON null from being read as text; a missing key and a
        // null value both leave result null.
        if (container.has(key) && !container.isNull(key)) {
            result = container.optString(key, null);
        }
        if (result != null) {
            // An empty value is returned unchanged, without any attempt to decode it.
            if (result.length() == 0) {
                return result;
            }
            result = decodeBase64(result);
            // A decoding failure becomes an empty string, so callers can tell an absent key (null)
            // from a present value that would not decode (empty string).
            if (result == null) {
                Object[] args = new Object[]{key};
                result = "";
            }
        } else {
            Object[] args = new Object[]{key};
        }
        return result;
    }

    /**
     * 判断数组是否有效。
     *
     * @param array 被判断的数组。
     * @return 有效返回 true，反之为 false。
     */
    static boolean hasElements(JSONArray array) {
        return array != null && array.length() > 0;
    }

    /**
     * 将 JSONArray 转为字符串数组
     *
     * @param jsonArray JSON 解析后的 JSON 数组
     * @return null 如果 `jsonArray` 为 null 或为空
     */
    static String[] toStringArray(JSONArray jsonArray) throws JSONException {
        String[] strArray = null;
        // Null or empty input returns null, never a zero-length array.
        if (jsonArray != null && jsonArray.length() != 0) {
            strArray = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                // A JSONException from getString propagates and abandons the whole conversion.
                strArray[i] = jsonArray.getString(i);
            }
        }
        return strArray;
    }

    /**
     * 将 JSONArray 转为字符串列表
     *
     * @param jsonArray JSON 解析后的 JSON 数组
     * @return null 如果 `jsonArray` 为 null 或为空
     */
    public static List<String> toStringList(JSONArray jsonArray) {
        List<String> strList = null;
        // As in toStringArray, null or empty input returns null rather than an empty list.
        if (jsonArray != null && jsonArray.length() != 0) {
            strList = new ArrayList<String>();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // An element whose getString throws is skipped, so the list can be shorter
                    // than the array; for an array of 3 where index 1 fails, the list holds 2
                    // strings.
                    strList.add(jsonArray.getString(i));
                } catch (JSONException e) {
                }
            }
        }
        return strList;
    }

}
