/*
 * Prepares what web pages in the app's WebView receive: cookies, signed query parameters and
 * stored share data. syncLoginCookies writes login cookies through CookieManager from values in
 * SharedPreferences. buildSignedUrl splits a site URL's query, passes it through
 * splitToExplainInfos and buildQueryFromInfos, then lets buildParamString append the default
 * client parameters, some of them DES-encrypted with DesCipher. The set*Cookies methods write
 * device, user and city values through the Cookie class. All state lives in SharedPreferences, the
 * cookie stores and static fields of other classes.
 */
package com.fennemex.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ProductDetailsExplainInfo;
import com.fennemex.app.hybrid.core.Cookie;
import com.fennemex.app.mvp.greendao.DaoManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Cookie 辅助类：管理 WebView 请求携带的 Cookie 和签名参数。
 * 负责构建登录态 Cookie、URL 签名参数、分享数据持久化等。
 */
public class WebCookieHelper {

    private static String[] HEX_CHARS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * 同步登录状态 Cookie
     *
     * @param url       要写入 Cookie 的 url
     * @param isTourist 为 true 时只写入 userId
     */
    public static void syncLoginCookies(String url, Context context, boolean isTourist) {
        // createInstance must run before CookieSyncManager.getInstance() at the end of this
        // method, which throws IllegalStateException if no instance exists yet.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String cookieString = cookieManager.getCookie(url);

        String nocookie = "";
        if (UserInfoCheckUtil.ifLogin(context)) {
            SharedPreferences shared = context.getSharedPreferences(
                    "LoginStatus", Context.MODE_PRIVATE);
            String uzaiId = shared.getString("uzaiId", "0");
            String token = shared.getString("token", "");

            String username = new SharedPreferencesUtils(context, "XMPP").getString(
                    "UserName", "");
            String nickname = new SharedPreferencesUtils(context, "LoginStatus").getString(
                    "nickname", "");
            String realname = new SharedPreferencesUtils(context, "LoginStatus").getString(
                    "realname", "");
            String email = new SharedPreferencesUtils(context, "LoginStatus").getString(
                    "Email", "");
            String mobile = new SharedPreferencesUtils(context, "LoginStatus").getString(
                    "mobile", "");
            String UserLevelNum = new SharedPreferencesUtils(context, "LoginStatus")
                    .getString("UserLevelNum", "");

            // Only the three name fields are URL-encoded. Email and mobile go into the cookie
            // value unchanged.
            String userName = URLEncoder.encode(username);
            String NickName = URLEncoder.encode(nickname);
            String realNam = URLEncoder.encode(realname);
            // 如果后台的账户等级有变化,这里也得相应地适配
            String userGrade = "";
            if (!TextUtils.isEmpty(UserLevelNum)) {
                // parseInt throws NumberFormatException on a non-numeric stored level, and nothing
                // here catches it. Levels 1 to 6 map to A to F, for example "3" gives "C". Any
                // other number leaves userGrade empty.
                switch (Integer.parseInt(UserLevelNum)) {
                    case 1:
                        userGrade = "A";
                        break;
                    case 2:
                        userGrade = "B";
                        break;
                    case 3:
                        userGrade = "C";
                        break;
                    case 4:
                        userGrade = "D";
                        break;
                    case 5:
                        userGrade = "E";
                        break;
                    case 6:
                        userGrade = "F";
                        break;
                    default:
                        break;
                }
            }

            String utourid = new SharedPreferencesUtils(context, "LoginStatus").getString(
                    "utourid", "0");
            // MD5 over the concatenated user fields plus a fixed suffix, written below as the
            // uztonken cookie. Signed-out users get an empty value there.
            nocookie = StringDealUtil.getMD5Str(username + email + mobile + realname
                    + uzaiId + userGrade + utourid + "iazu");
            // Tourist mode sends only the user id. The full form packs many fields into one cookie
            // value, joined with '&'.
            if (isTourist) {
                cookieString = "userId=" + uzaiId;
            } else {
                cookieString = "userId=" + uzaiId + "&token=" + token
                        + "&phoneVersion="
                        + ScreenUtil.getInstance().getVersionName(context) + "&userName="
                        + userName + "&Email=" + email + "&Mobile=" + mobile
                        + "&realname=" + realNam + "&nickname=" + NickName
                        + "&headUrl=&islogin=1&userGrade=" + userGrade
                        + "&Uzaitoken=" + token + "&utourid=" + utourid;
            }
        } else {
            if (isTourist) {
                cookieString = "userId=0";
            } else {
                cookieString = "userId=0"
                        + "&token="
                        + "&phoneVersion="
                        + ScreenUtil.getInstance().getVersionName(context);
            }
        }

        // Each call sets one cookie for the parent domain with path /, so subdomains receive it
        // too.
        cookieManager.setCookie(url, "uzmSource=android;Domain=.fennemex.com;Path=/");
        cookieManager.setCookie(url, "domain=.fennemex.com;Domain=.fennemex.com;Path=/");
        cookieManager.setCookie(url, "appUser=" + cookieString + ";Domain=.fennemex.com;Path=/");
        // The same '&'-joined string is written under both the appUser and user names.
        cookieManager.setCookie(url, "user=" + cookieString + ";Domain=.fennemex.com;Path=/");

        cookieManager.setCookie(url, "uztonken=" + nocookie + ";Domain=.fennemex.com;Path=/");
        // Pushes the cookies set above to persistent storage.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 去掉 URL 中的 ?source=pctour
     *
     * @param data url
     * @return 去掉url中的?source=pctour 或&source=pctour后的url
     */
    public static String stripSourceParam(String data) {
        // A null data throws NullPointerException at contains. The catch swallows it, and the
        // method returns null.
        try {
            if (data.contains("?source=pctour")) {
                // "?source=pctour&" is replaced with "?" first so the next parameter keeps its
                // '?'. For example, "h/a?source=pctour&b=1" becomes "h/a?b=1", and
                // "h/a?source=pctour" becomes "h/a". replace acts on every occurrence.
                return data.replace("?source=pctour&", "?").replace("?source=pctour", "");
            }
            if (data.contains("&source=pctour")) {
                // For example, "h/a?b=1&source=pctour" becomes "h/a?b=1".
                return data.replace("&source=pctour", "");
            }
        } catch (Exception e) {

        }

        return data;
    }

    /**
     * 构建签名后的 URL（添加客户端公共参数）
     *
     * @param detailUrl 未签名的url
     * @param from      来源标识
     * @return 签名过后的url
     */
    public static String buildSignedUrl(String detailUrl, Context context,
                                        String from) {
        String changeurl = detailUrl;
        // Only URLs containing the site domain are rewritten. Any other URL is returned unchanged.
        if (detailUrl.contains("fennemex.com")) {
            CommonRequestField crf = CommonRequestUtil
                    .buildCommonRequestField(context);

            String splitTag = "?";
            // urlNameString is everything before the first '?', plus '?'. urlParaString is
            // everything after it. For example, "h/a?b=1" gives "h/a?" and "b=1". A URL without
            // '?' gets a trailing '?' and an empty parameter string.
            String urlNameString = detailUrl.split("\\" + splitTag)[0]
                    + splitTag;
            String urlParaString = "";
            if (detailUrl.split("\\" + splitTag).length > 1) {
                urlParaString = detailUrl.substring(detailUrl
                        .indexOf(splitTag) + 1);
            }
            // For these links changeurl keeps the value detailUrl, so the URL comes back
            // unchanged.
            if (urlParaString.contains("/AppDetail/")) {
                // 含 /AppDetail/ 的链接保持原样
            } else {
                String strs = "loginSucceedUrl=";
                // Everything after "loginSucceedUrl=" replaces both the base and the parameters,
                // so the outer page is dropped. For example, "h/login?loginSucceedUrl=h/d?id=5"
                // gives base "h/d?" and parameters "id=5".
                if (urlParaString.contains(strs)) {
                    // 取 loginSucceedUrl= 之后的地址重新拆分
                    String targetUrl = urlParaString.substring(urlParaString
                            .indexOf(strs) + strs.length());
                    urlNameString = targetUrl.split("\\" + splitTag)[0]
                            + splitTag;
                    if (targetUrl.split("\\" + splitTag).length > 1) {
                        urlParaString = targetUrl.substring(targetUrl
                                .indexOf(splitTag) + 1);
                    } else {
                        urlParaString = "";
                    }
                } else {
                    // A second '?' in the parameters moves the segment before it into the base.
                    // For example, parameters "x=1?y=2" on base "h/a?" give base "h/a?x=1?" and
                    // parameters "y=2".
                    if (urlParaString.contains("?")) {
                        urlNameString += urlParaString.split("\\" + splitTag)[0]
                                + splitTag;
                        if (urlParaString.split("\\" + splitTag).length > 1) {
                            urlParaString = urlParaString.substring(urlParaString
                                    .indexOf(splitTag) + 1);
                        }
                    }
                }
                // For example, "h/a?" becomes "h/a?source=android&version=...&appversion=...".
                if (TextUtils.isEmpty(urlParaString)) {
                    // 没有参数, 只拼接常规参数。
                    String jiegou = "";
                    jiegou += buildParamString("", context, from, crf);
                    changeurl = urlNameString + jiegou;
                } else {
                    // 处理参数
                    List<ProductDetailsExplainInfo> list = splitToExplainInfos(urlParaString);
                    if (!urlParaString.contains("para=def")) {
                        String name = "";
                        name = buildQueryFromInfos(list, context, from, crf,
                                    urlParaString);
                        String jiegou = "";

                        jiegou += buildParamString(name, context, from, crf);
                        changeurl = urlNameString + jiegou;
                    } else {
                        String jiegou = "";
                        String name = buildQueryFromInfos(list, context, from,
                                    crf, urlParaString);
                        jiegou += buildParamString(name, context, from, crf);
                        changeurl = urlNameString + jiegou;
                    }
                }
            }
            return changeurl;
        } else {
            return detailUrl;
        }
    }

    /**
     * Returns name, then '&', then each default parameter that name does not already contain. With
     * an empty name it returns only the defaults. Every test is a plain substring check on name.
     */
    private static String buildParamString(String name, Context context, String from,
                                          CommonRequestField crf) {
        String jiegou = "";
        String phoneId = crf.getPhoneID();
        String uzaiid = "0";
        String token = "";
        // When signed out, userid stays "0" and t stays empty.
        if (UserInfoCheckUtil.ifLogin(context)) {

            SharedPreferences prefs = context.getSharedPreferences("LoginStatus",
                    context.MODE_PRIVATE);
            uzaiid = prefs.getString("uzaiId", "0") + "";
            try {
                // The token is the user id DES-encrypted and Base64-encoded. URL encoding keeps
                // its '+', '/', '=' and newline characters intact as a query value. If encryption
                // fails, the token stays empty.
                token = DesCipher.desEncrypt(uzaiid.getBytes("UTF-8"),
                        "DES_KEY1");
                token = URLEncoder.encode(token);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Because of substring matching, any occurrence counts. For example, a name holding
        // "appversion=5" also satisfies the "version=" test, so no version parameter is added.
        boolean socket = !name.contains("source=android");
        if (socket) {
            jiegou += "source=android" + "&";
        }
        socket = !name.contains("version=");
        if (socket) {
            jiegou += "version="
                    + ScreenUtil.getInstance().getVersionName(context)
                    + "&";
        }
        socket = !name.contains("channel=");
        if (socket) {
            jiegou += "channel=" + CommonRequestUtil.getMarketChannel() + "&";
        }
        socket = !name.contains("phoneid=");
        if (socket) {
            jiegou += "phoneid=" + phoneId + "&";
        }
        socket = !name.contains("from=");
        if (socket) {
            jiegou += "from=" + from + "&";
        }
        socket = !name.contains("userid=");
        if (socket) {
            jiegou += "userid=" + uzaiid + "&";
        }
        // t is matched only at the start or after '&', because a bare "t=" substring also occurs
        // in values such as "cat=1".
        socket = !name.startsWith("t=") && !name.contains("&t=");
        if (socket) {
            jiegou += "t=" + token + "&";
        }
        socket = !name.contains("city=");
        if (socket) {
            jiegou += "city=" + CityHelper.cityId + "&";
        }
        socket = !name.contains("tamper=");
        if (socket) {
            // Concatenates version, channel, phone id, city id and user id between fixed markers.
            // If encryption fails, tam keeps this plain string. Unlike the token, the result is
            // appended without URL encoding.
            String tam = "app121"
                    + ScreenUtil.getInstance().getVersionName(context)
                    + "android"
                    + CommonRequestUtil.getMarketChannel()
                    + phoneId
                    + CityHelper.cityId
                    + uzaiid
                    + "uzai95";
            try {
                tam = DesCipher.desEncrypt(tam.getBytes("UTF-8"),
                        "DES_KEY2");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            jiegou += "tamper=" + tam + "&";
        }
        socket = !name.contains("devicetype");
        if (socket) {
            jiegou += "devicetype=android&";
        }
        socket = !name.contains("hybridversion");
        if (socket) {
            jiegou += "hybridversion=3&";
        }
        socket = !name.contains("appversion");
        if (socket) {
            jiegou += "appversion=" + new ScreenUtil().getVersionName(context)
                    + "&";
        }
        // Drops the trailing '&' left by the last appended parameter. An empty jiegou stays empty.
        if (jiegou.length() > 1
                && jiegou.substring(jiegou.length() - 1).equals("&")) {
            jiegou = jiegou.substring(0, jiegou.length() - 1);
        }
        // If jiegou is empty, the result is name followed by a bare '&'.
        if (!TextUtils.isEmpty(name)) {
            return name+"&"+jiegou;
        }
        return jiegou;

    }

    /**
     * Turns a query string into title and value pairs. With several '&' segments, empty segments
     * are skipped and the value is the text between the first and second '=': "a=b=c" gives title
     * "a" and value "b".
     */
    private static List<ProductDetailsExplainInfo> splitToExplainInfos(String name) {
        List<ProductDetailsExplainInfo> list = new ArrayList<ProductDetailsExplainInfo>();
        // split drops trailing empty strings, so "a=1&" has length 1 and takes the single-pair
        // branch below.
        if (name.split("&").length > 1) {
            for (String s : name.split("&")) {
                ProductDetailsExplainInfo info = new ProductDetailsExplainInfo();
                if (s.length() > 0) {
                    info.setTitle(s.split("=")[0]);
                    if (s.split("=").length > 1) {
                        info.setDesc(s.split("=")[1]);
                    } else {
                        info.setDesc("");
                    }
                    list.add(info);
                }
            }
        } else {
            ProductDetailsExplainInfo info = new ProductDetailsExplainInfo();
            info.setTitle(name.split("&")[0].split("=")[0]);
            name = name.split("&")[0];
            // Here the value is everything after the first '='. With no '=', indexOf gives -1 and
            // substring starts at 0, so "abc" yields title "abc" and value "abc".
            name = name.substring(name.indexOf("=") + 1);
            if (name.length() > 0) {
                info.setDesc(name);
            } else {
                info.setDesc("");
            }
            list.add(info);
        }
        return list;
    }

    /**
     * Rebuilds the query from the pairs. A value of "@" is a placeholder replaced by a client
     * value. Other pairs are copied as they are, except titles containing "tamper", which are
     * dropped so that buildParamString adds a fresh tamper.
     */
    private static String buildQueryFromInfos(List<ProductDetailsExplainInfo> list,
                                              Context context, String from, CommonRequestField crf,
                                              String name) {
        String queryString = "";
        String phoneId = crf.getPhoneID();
        SharedPreferences prefs = context.getSharedPreferences("LoginStatus",
                context.MODE_PRIVATE);
        String uzaiid = "0";
        String token = "";
        if (UserInfoCheckUtil.ifLogin(context)) {
            uzaiid = prefs.getString("uzaiId", "0") + "";
            try {
                token = DesCipher.desEncrypt(uzaiid.getBytes("UTF-8"),
                        "DES_KEY1");
                token = URLEncoder.encode(token);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < list.size(); i++) {
            boolean shouldAddAnd = false;
            ProductDetailsExplainInfo info = list.get(i);
            // getDesc must be non-null. splitToExplainInfos sets a value on every pair it creates.
            if (info.getDesc().equals("@")) {
                if (info.getTitle().equals("source")) {
                    // Checks are made against the original query string name, not the one being
                    // rebuilt, so a value already present there is not emitted again.
                    if (!name.contains(info.getTitle() + "=android")) {
                        queryString += info.getTitle() + "=android";
                        shouldAddAnd = true;
                    }
                } else if (info.getTitle().equals("version")
                        || info.getTitle().equals("phoneVersion")) {
                    if (!name.contains(info.getTitle() + "="
                            + ScreenUtil.getInstance().getVersionName(context))) {
                        queryString += info.getTitle()
                                + "="
                                + ScreenUtil.getInstance().getVersionName(context);
                        shouldAddAnd = true;
                    }
                } else if (info.getTitle().equals("channel")) {
                    String channel = CommonRequestUtil.getMarketChannel();
                    if (!name.contains(info.getTitle() + "=" + channel)) {
                        queryString += info.getTitle() + "=" + channel;
                        shouldAddAnd = true;
                    }
                } else if (info.getTitle().equals("phoneid")) {
                    if (!name.contains(info.getTitle() + "=" + phoneId)) {
                        queryString += info.getTitle() + "=" + phoneId;
                        shouldAddAnd = true;
                    }
                } else if (info.getTitle().equals("from")) {
                    if (!name.contains(info.getTitle() + "=" + from)) {
                        queryString += info.getTitle() + "=" + from;
                        shouldAddAnd = true;
                    }
                } else if (info.getTitle().equals("u")
                        || info.getTitle().equals("userId")) {
                    String check = "";
                    if (UserInfoCheckUtil.ifLogin(context)) {
                        check = "userid=" + uzaiid;
                    } else {
                        check = "userid=0";
                    }
                    if (!name.contains(check)) {
                        queryString += check;
                        shouldAddAnd = true;
                    }
                } else if (info.getTitle().equals("t")
                        || info.getTitle().equals("token")) {
                    // These keep their own title, for example "token=" plus the encrypted id, or
                    // an empty value when signed out.
                    String check = "";
                    if (UserInfoCheckUtil.ifLogin(context)) {
                        check = info.getTitle() + "=" + token;
                    } else {
                        check = info.getTitle() + "=";
                    }
                    if (!name.contains(check)) {
                        queryString += check;
                        shouldAddAnd = true;
                    }
                } else if (info.getTitle().equals("rd")) {
                    // rd is always emitted with a fresh random value, with no presence check.
                    queryString += info.getTitle() + "=" + EncrypeUtil.getTenRadom();
                    shouldAddAnd = true;
                } else if (info.getTitle().equals("city")) {
                    if (!name.contains(info.getTitle() + "="
                            + CityHelper.cityId)) {
                        queryString += info.getTitle() + "="
                                + CityHelper.cityId;
                        shouldAddAnd = true;
                    }
                }
            } else {
                // A pair with a non-placeholder value is copied verbatim. An '@' pair with an
                // unrecognised title produces nothing and no separator.
                if (!info.getTitle().contains("tamper")) {
                    queryString += info.getTitle() + "=" + info.getDesc();
                    shouldAddAnd = true;
                }
            }
            // A pair gets a trailing '&' if it produced output and is not the last element. If the
            // last element emits nothing, a trailing '&' remains. For example, [a=1, tamper=x]
            // gives "a=1&".
            if (list.size() > 0 && i == list.size() - 1) {
                // 最后一个不需要添加了
            } else {
                if (shouldAddAnd) {
                    queryString += "&";
                }
            }
        }
        return queryString;
    }

    /**
     * Parses "k=v&k2=v2" into a map, splitting each segment at its first '=' and turning '!' in
     * values into '&'. For example, "a=1&b=x!y" gives a=1 and b=x&y. Segments without '=' are
     * skipped, and a later duplicate key overwrites an earlier one.
     */
    public static HashMap<String, String> parseQueryToMap(String string) {
        HashMap<String, String> map = new HashMap<>();

        // The appended '&' ensures that indexOf always finds a terminator. Empty input becomes
        // "&", which yields an empty map. Null input becomes "null&", which also yields an empty
        // map.
        string += "&";
        int charPos = 0;
        while (string.length() > 0) {
            // charPos never changes from 0. Each pass reads up to the first '&' and then cuts the
            // string after it.
            String str = string.substring(charPos, string.indexOf("&"));
            if (str.contains("=")) {
                String key = str.substring(0, str.indexOf("="));
                String value = str.substring(str.indexOf("=") + 1, str.length());
                if (value.contains("!")) {
                    value = value.replace("!", "&");
                }
                map.put(key, value);
            }
            string = string.substring(string.indexOf("&") + 1,
                    string.length());
        }

        return map;

    }

    public static void saveShareData(Context context, int shareType,
                                     String shareValue, String imgUrl, String productName,
                                     String productUrl, String shareContent) {
        // An empty or null image URL falls back to a fixed default image.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "http://r.uzaicdn.com/content/m/v2/images/other/i1.png";
        }
        // The six values go into the "ShareData" preferences, overwriting those from any previous
        // share.
        SharedPreferencesUtils shareData = new SharedPreferencesUtils(context, "ShareData");
        shareData.putInt("ShareType", shareType);
        shareData.putString("ShareValue", shareValue);
        shareData.putString("ImageUrl", imgUrl);
        shareData.putString("ProductName", productName);
        shareData.putString("ProductUrl", productUrl);
        shareData.putString("ShareContent", shareContent);
    }

    /**
     * 设置设备相关cookies
     */
    public static void setDeviceCookies(Context context) {
        // Writes device and user cookies through Cookie. The user id is read from preferences
        // whether or not the user is signed in, with "0" as the default.
        CommonRequestField crf = CommonRequestUtil.buildCommonRequestField(context);
        Cookie cookie = new Cookie(context);
        cookie.setCookie("phonetype", crf.getPhoneType(), 0);
        cookie.setCookie("phoneversion", crf.getPhoneVersion(), 0);
        cookie.setCookie("phoneid", crf.getPhoneID(), 0);
        String uzaiid = context.getSharedPreferences("LoginStatus", context.MODE_PRIVATE).getString("uzaiId", "0") + "";
        cookie.setCookie("userid", uzaiid, 0);
        cookie.setCookie("devicetype", "android", 0);
        cookie.setCookie("systemversion", Build.VERSION.RELEASE, 0);
        cookie.setCookie("hybridversion", AppConfig.HYBRID_VERSION, 0);
        cookie.setCookie("phonetype", Build.MODEL, 0);

        String cookiestr = "";
        String mobile = new SharedPreferencesUtils(context, "LoginStatus").getString(
                "mobile", "");
        if (!TextUtils.isEmpty(mobile)) {
            // This compares references. It works as an emptiness test only because cookiestr
            // starts as the literal "" and each concatenation creates a new, non-empty string.
            if (cookiestr != "") {
                cookiestr += "&Mobile=" + mobile;
            } else {
                cookiestr += "Mobile=" + mobile;
            }
        }
        String userName = new SharedPreferencesUtils(context, "LoginStatus").getString(
                "userName", "");
        if (!TextUtils.isEmpty(userName)) {
            if (cookiestr != "") {
                cookiestr += "&realname=" + userName + "&nickname="
                        + userName;
            } else {
                cookiestr += "realname=" + userName + "&nickname="
                        + userName;
            }
        }
        String userLevelNum = new SharedPreferencesUtils(context, "LoginStatus")
                .getString("UserLevelNum", "");
        if (!TextUtils.isEmpty(userLevelNum)) {
            if (cookiestr != "") {
                // The user grade here is the stored number itself, for example "3", whereas
                // syncLoginCookies sends the letter "C".
                cookiestr += "&userGrade=" + userLevelNum;
            } else {
                cookiestr += "userGrade=" + userLevelNum;
            }
        }
        String email = new SharedPreferencesUtils(context, "LoginStatus").getString(
                "Email", "");
        if (!TextUtils.isEmpty(email)) {
            if (cookiestr != "") {
                cookiestr += "&Email=" + email;
            } else {
                cookiestr += "Email=" + email;
            }
        }
        // The user id is added only when it is neither "0" nor empty.
        if (!uzaiid.equals("0") && !TextUtils.isEmpty(uzaiid)) {
            if (cookiestr != "") {
                cookiestr += "&userid=" + uzaiid;
            } else {
                cookiestr += "userid=" + uzaiid;
            }
        }
        String token = context.getSharedPreferences("LoginStatus", context.MODE_PRIVATE).getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            if (cookiestr != "") {
                cookiestr += "&Uzaitoken=" + token;
            } else {
                cookiestr += "Uzaitoken=" + token;
            }
        }
        // '&'-joined user fields. The value is empty when nothing is stored.
        cookie.setCookie("user", cookiestr, 0);
        cookie.setCookie("appversion", new ScreenUtil().getVersionName(context) + "", 0);
    }

    /**
     * 设置城市相关cookies
     */
    public static void setCityCookies(Context context) {

        Cookie cookie = new Cookie(context);
        cookie.setCookie("province", context.getSharedPreferences("Location",
                context.MODE_PRIVATE).getString("LocationProvince", "北京市"), 0);
        cookie.setCookie("cityname", new SharedPreferencesUtils(context, "StartCity")
                .getString("name", "北京"), 0);
        String name = VersionUtil.formatCityName(context
                .getSharedPreferences("StartCity", context.MODE_PRIVATE)
                .getString("name", "北京"));
        // The default city name maps to id "1". Any other name is formatted first and then looked
        // up through DaoManager.
        String cityId = "北京".equals(name) ? 1
                + "" : DaoManager.getInstance().getCityIdByName(name);
        cookie.setCookie("cityid", cityId, 0);
        cookie.setCookie("bookingcityname", name, 0);
        // The booking city id is always "0". Only the name varies.
        cookie.setCookie("bookingcityid", "0", 0);
    }
    /**
     * 设置预订城市cookies
     */
    public static void setBookingCityCookie(Context context) {
        // Updates only the booking city name and id cookies, leaving the other city cookies
        // untouched.
        Cookie cookie = new Cookie(context);
        String name = VersionUtil.formatCityName(context
                .getSharedPreferences("StartCity", context.MODE_PRIVATE)
                .getString("name", "北京"));
        cookie.setCookie("bookingcityname", name, 0);
        cookie.setCookie("bookingcityid", "0", 0);
    }

    /**
     * 重置设备与城市cookies, 清空用户相关cookies
     */
    public static void setLoggedOutCookies(Context context) {
        // Rewrites device and city cookies and blanks userid and user. hybridversion is the
        // literal "2" here, while setDeviceCookies uses AppConfig.HYBRID_VERSION.
        CommonRequestField crf = CommonRequestUtil.buildCommonRequestField(context);
        Cookie cookie = new Cookie(context);
        cookie.setCookie("phonetype", crf.getPhoneType(), 0);
        cookie.setCookie("phoneversion", crf.getPhoneVersion(), 0);
        cookie.setCookie("phoneid", crf.getPhoneID(), 0);
        cookie.setCookie("userid", "", 0);
        cookie.setCookie("province", context.getSharedPreferences("Location",
                context.MODE_PRIVATE).getString("LocationProvince", "北京市"), 0);
        cookie.setCookie("cityname", new SharedPreferencesUtils(context, "StartCity")
                .getString("name", "北京"), 0);
        cookie.setCookie("devicetype", "android", 0);
        cookie.setCookie("systemversion", Build.VERSION.RELEASE, 0);
        cookie.setCookie("hybridversion", "2", 0);
        cookie.setCookie("user", "", 0);
        String name = VersionUtil.formatCityName(context
                .getSharedPreferences("StartCity", context.MODE_PRIVATE)
                .getString("name", "北京"));
        String cityId = "北京".equals(name) ? 1
                + "" : DaoManager.getInstance().getCityIdByName(name);
        cookie.setCookie("cityid", cityId, 0);
    }

    /**
     * 更新城市及预订城市cookies
     */
    public static void setCityCookiesForBooking(Context context) {
        // Writes the same cookies with the same values as setCityCookies.
        Cookie cookie = new Cookie(context);
        cookie.setCookie("province", context.getSharedPreferences("Location",
                context.MODE_PRIVATE).getString("LocationProvince", "北京市"), 0);
        cookie.setCookie("cityname", new SharedPreferencesUtils(context, "StartCity")
                .getString("name", "北京"), 0);
        String name = VersionUtil.formatCityName(context
                .getSharedPreferences("StartCity", context.MODE_PRIVATE)
                .getString("name", "北京"));
        String cityId = "北京".equals(name) ? 1
                + "" : DaoManager.getInstance().getCityIdByName(name);
        cookie.setCookie("cityid", cityId, 0);
        cookie.setCookie("bookingcityname", name, 0);
        cookie.setCookie("bookingcityid", "0", 0);
    }
    /**
     * Copies the booking city name stored through Cookie into CookieManager for productUrl.
     * Writing that name with setCityCookies, setBookingCityCookie or setCityCookiesForBooking
     * beforehand determines what is copied.
     */
    public static void setBookingCookies(Context context, String productUrl) {
        Cookie cookie = new Cookie(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        cookieManager.setCookie(
                productUrl,
                "bookingcityname="
                        + VersionUtil.decodeCityName(cookie
                        .getCookie("bookingcityname"))
                        + ";Domain=.fennemex.com;Path=/");
        cookieManager.setCookie(productUrl,
                "bookingcityid=0" + ";Domain=.fennemex.com;Path=/");
        cookieManager.setCookie(
                productUrl,
                "appversion="
                        + new ScreenUtil().getVersionName(context)
                        + ";Domain=.fennemex.com;Path=/");

        // CookieSyncManager.getInstance throws IllegalStateException unless createInstance ran
        // earlier in the process, for example in syncLoginCookies. This method does not create the
        // instance itself.
        CookieSyncManager.getInstance().sync();
    }
}
