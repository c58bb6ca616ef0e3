/*
 * Builds the cookies and query strings that in-app web pages receive, and also holds a few view
 * and storage helpers. setCookie writes the login state as cookies for one URL. getWebviewUrl
 * splits a URL at its first "?" and turns the query into title/desc pairs with getCanShuList.
 * getCanShuUrl then resolves the pairs whose value is "@", and addDefaultParameter appends each
 * common parameter the query still lacks. Login state comes from UserInfoCheckUtil.ifLogin and the
 * "LoginStatus" preferences, whose "uzaiId" entry is both the user id and the input DESUtil
 * encrypts into the token. The app version, channel and CityHelper.cityId are read again on every
 * call.
 */
package com.fennemex.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ProductDetailsExplainInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * H5页面cookie管理
 */
public class CookieUtil {

    private static String[] HexCode = { "0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "a", "b", "c", "d", "e", "f" };

    /**
     * 设置cookie
     * @param url
     * @param context
     * @param bl
     */
    public static void setCookie(String url, Context context, boolean bl) {

        // 往cookie中添加域名
        CookieSyncManager.createInstance(context);
        // CookieSyncManager.createInstance must run before the getInstance().sync() call at the
        // end of this method. Accepting cookies is switched on so the values set below are kept.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.getCookie(url);

        // bl picks the short form. true sends only the user id, false adds a token and the phone
        // version. Logged-out users get id 0 either way, e.g. bl false with version 5.2 gives
        // "userId=0&token=&phoneVersion=5.2".
        String appUser = bl ? "userId=0" : "userId=0&token=&phoneVersion="
                + PhoneInfoUtil.getInstance().getVersion(context) + "";
        if (UserInfoCheckUtil.ifLogin(context)) {
            SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
            // The default "0" covers a missing entry. A stored value that is not a number makes
            // Long.parseLong throw NumberFormatException out of this method.
            long userId = Long.parseLong(settings.getString("uzaiId", "0"));
            String token = settings.getString("token", "");
            if (bl) {
                appUser = "userId=" + userId;
            } else {
                // The token here is the raw stored preference value, unlike the URL builders
                // below, which send a DES-encrypted form of the user id.
                appUser = "userId=" + userId + "&token=" + token
                        + "&phoneVersion="
                        + PhoneInfoUtil.getInstance().getVersion(context)
                        + "";
            }
        }
        cookieManager.setCookie(url, "uzmSource=android");
        cookieManager.setCookie(url, "domain=.travel.example");

        // The whole appUser string, including its own & and = characters, becomes the value of one
        // appUser cookie, e.g. "appUser=userId=42&token=abc&phoneVersion=5.2".
        cookieManager.setCookie(url, "appUser=" + appUser); // 放入cookie

        // Pushes the cookies just set from memory to storage, so a WebView loading the URL
        // afterwards can read them.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 设置url-可能会删除source=pctour参数
     * @param url
     * @return String
     */
    public static String setUrlNoSource(String url) {
        // Any exception, such as from a null url, is swallowed, and the input is returned as it
        // was, so null gives null.
        try {
            // A leading source parameter goes with the & after it, keeping the "?", e.g.
            // "a?source=pctour&x=1" becomes "a?x=1" and "a?source=pctour" becomes "a". A later one
            // goes with the & before it, e.g. "a?x=1&source=pctour" becomes "a?x=1".
            if (url.contains("?source=pctour")) {
                url = url.replace("?source=pctour&", "?").replace("?source=pctour", "");
            } else if (url.contains("&source=pctour")) {
                url = url.replace("&source=pctour", "");
            }
        } catch (Exception e) {
        }
        return url;
    }



    /**
     * 获取WebviewUrl
     * @param url
     * @param context
     * @param comeFrom
     *               来自
     * @return String
     */
    public static String getWebviewUrl(String url, Context context,
                                       String comeFrom) {


        // The common request fields supply the phone id to both parameter builders below.
        CommonRequestField commonRequestField = CommReqFieldValuePackag
                .getCommReqField(context);

        //如果url不为空 先处理url
        String canshuString = "";
        String urlPart0 = "";
        urlPart0 = url.split("\\?")[0] + "?";

        if (url.split("\\?").length > 1) {
            // The query is everything after the first "?", so any later "?" stays inside it.
            canshuString = url.substring(url.indexOf("?") + 1);
        }

        //特殊处理  一些老的接口走这里
        if (canshuString.contains("loginSucceedUrl=")) {
            //截取loginSucceedUrl=后面参数
            String loginSucceedUrl = canshuString.substring(canshuString
                    .indexOf("loginSucceedUrl=") + "loginSucceedUrl=".length());
            urlPart0 = loginSucceedUrl.split("\\?")[0] + "?";
            if (loginSucceedUrl.split("\\?").length > 1) {
                canshuString = loginSucceedUrl.substring(loginSucceedUrl
                        .indexOf("?") + 1);
            } else {
                canshuString = "";
            }
        }

        String result = "";
        if(TextUtils.isEmpty(canshuString)){
            result = urlPart0 + addDefaultParameter("", context, comeFrom, commonRequestField);
        }else{
            List<ProductDetailsExplainInfo> list = getCanShuList(canshuString);
            if (!canshuString.contains("para=def")) {
                result = urlPart0 + addDefaultParameter(getCanShuUrl(list, context, comeFrom, commonRequestField, canshuString), context, comeFrom, commonRequestField);
            } else {
                result = urlPart0 + addDefaultParameter(getCanShuUrl(list, context, comeFrom, commonRequestField, canshuString), context, comeFrom, commonRequestField);
            }
        }

        return result;
    }



    /***
     * 追加默认公共参数
     * @param hadCanshu 已有可参数
     * @param context
     * @param comeFrom 跳转来自
     * @param commonRequestField 公共可参数实体
     * @return
     */
    private static String addDefaultParameter(String hadCanshu,Context context,String comeFrom,CommonRequestField commonRequestField) {
        //添加默认参数
        String defaultCanshu = "";
        // userId stays "0" and token stays empty for a logged-out user. Both are used in the t,
        // userid and tamper values below.
        String phoneid = commonRequestField.getPhoneID();
        String userId = "0";
        //获取用户登录信息
        SharedPreferences settings;
        String token = "";
        // When logged in, the token is the DES3-CBC encryption of the user id as a decimal string.
        // If encryption throws, the stack trace is printed and the token stays empty.
        if (UserInfoCheckUtil.ifLogin(context)) {
            settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
            userId = "" + Long.parseLong(settings.getString("uzaiId", "0"));
            String uzaiId = userId;
            String desKey = "DES_TOKEN_KEY_PLACEHOLDER";
            try {
                token = DESUtil.des3EncodeCBC(
                        uzaiId.getBytes("UTF-8"), desKey);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // A default is added only when its name does not already occur in hadCanshu. The test is a
        // substring search anywhere in the string, not a match on whole parameter names.
        if (!hadCanshu.contains("source=")) {
            defaultCanshu = defaultCanshu + "source=android&";
        }
        if (!hadCanshu.contains("version=")) {
            defaultCanshu = defaultCanshu + "version="
                    + PhoneInfoUtil.getInstance().getVersion(context) + "&";
        }
        if (!hadCanshu.contains("channel=")) {
            //添加渠道参数
            String appFrom = CommReqFieldValuePackag.FROM;
            defaultCanshu = defaultCanshu + "channel=" + appFrom + "&";
        }
        if (!hadCanshu.contains("phoneid=")) {
            defaultCanshu = defaultCanshu + "phoneid=" + phoneid + "&";
        }
        if (!hadCanshu.contains("from=")) {
            defaultCanshu = defaultCanshu + "from=" + comeFrom + "&";
        }
        if (!hadCanshu.contains("userid=")) {
            defaultCanshu = defaultCanshu + "userid=" + userId + "&";
        }
        // Putting "&" in front means "t=" only counts at the start of a parameter. This way names
        // ending in t, such as "at=", do not block the token.
        if (!("&" + hadCanshu).contains("&t=")) {
            defaultCanshu = defaultCanshu + "t=" + URLEncoder.encode(token) + "&";
        }
        if (!hadCanshu.contains("city=")) {
            defaultCanshu = defaultCanshu + "city=" + CityHelper.cityId
                    + "&";
        }
        if (!hadCanshu.contains("tamper=")) {
            // The tamper input joins a fixed prefix, app version, "android", channel, phone id,
            // city id, user id and a fixed suffix, then is replaced by its DES3-CBC encryption. If
            // encryption throws, the joined text is sent unencrypted.
            String tamper = "app121"
                    + PhoneInfoUtil.getInstance().getVersion(context)
                    + "android" + CommReqFieldValuePackag.FROM + phoneid
                    + CityHelper.cityId + userId + "TAMPER_SALT_PLACEHOLDER";

            String desKey = "DES_TAMPER_KEY_PLACEHOLDER";
            try {
                tamper = DESUtil.des3EncodeCBC(
                        tamper.getBytes("UTF-8"), desKey);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            defaultCanshu = defaultCanshu + "tamper=" + tamper + "&";
        }

        // Removes the & left after the last default that was appended.
        if (defaultCanshu.length() > 1
                && defaultCanshu.substring(defaultCanshu.length() - 1).equals(
                "&")) {
            defaultCanshu = defaultCanshu.substring(0,
                    defaultCanshu.length() - 1);
        }

        // Existing parameters come first, joined by &, e.g. hadCanshu "id=7" gives
        // "id=7&source=android&version=...".
        if (!TextUtils.isEmpty(hadCanshu)) {
            defaultCanshu = hadCanshu + "&" + defaultCanshu;
        }

        //添加结束
        return defaultCanshu;

    }

    /**
     * Splits a query into title/desc pairs in their original order, one ProductDetailsExplainInfo
     * per parameter. Repeated names are all kept.
     */
    private static List<ProductDetailsExplainInfo> getCanShuList(String canshuString) {
        List<ProductDetailsExplainInfo> canshulist = new ArrayList<ProductDetailsExplainInfo>();
        String canshus[] = canshuString.split("&");
        // With several parameters, empty pieces from doubled & are skipped. The value is only the
        // text between the first and second =, so "a=b=c" gives desc "b", and "a=" gives desc "".
        if (canshus.length > 1) {
            for (String string : canshus) {
                ProductDetailsExplainInfo info = new ProductDetailsExplainInfo();
                if (string.length() > 0) {
                    info.setTitle(string.split("=")[0]);
                    if (string.split("=").length > 1) {
                        info.setDesc(string.split("=")[1]);
                    } else {
                        info.setDesc("");
                    }

                    canshulist.add(info);
                }

            }
        } else {
            // A single parameter keeps everything after its first =, so "a=b=c" gives desc "b=c".
            // With no = at all, indexOf returns -1 and "abc" gives title and desc both "abc".
            ProductDetailsExplainInfo info = new ProductDetailsExplainInfo();
            info.setTitle(canshus[0].split("=")[0]);
            String desc = canshus[0].substring(canshus[0].indexOf("=") + 1);
            if (desc.length() > 0) {
                info.setDesc(desc);
            } else {
                info.setDesc("");
            }

            canshulist.add(info);
        }


        return canshulist;
    }

    /**
     * Rebuilds the query from the parsed pairs in order. Fixed values are copied unchanged, and
     * values written as "@" are filled in from app state.
     */
    private static String getCanShuUrl(List<ProductDetailsExplainInfo> list,
                                       Context context, String comeFrom,
                                       CommonRequestField commonRequestField, String oldUrl) {
        String url = "";

        String phoneid = commonRequestField.getPhoneID();
        SharedPreferences settings;
        String userId = "0";
        String token = "";
        //获取用户登录信息


        if (UserInfoCheckUtil.ifLogin(context)) {
            settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
            userId = "" + Long.parseLong(settings.getString("uzaiId", "0"));
            String uzaiId = userId;
            String desKey = "DES_TOKEN_KEY_PLACEHOLDER";
            try {
                token = DESUtil.des3EncodeCBC(
                        uzaiId.getBytes("UTF-8"), desKey);
                // The token is URL-encoded once here, before the loop uses it. addDefaultParameter
                // instead encodes it where it appends it.
                token = URLEncoder.encode(token);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        for (int i = 0; i < list.size(); i++) {
            ProductDetailsExplainInfo info = list.get(i);
            // Only the exact value "@" triggers substitution, and any other value, even empty, is
            // copied as title=value. An "@" under a name not handled below writes no pair, only
            // the separator.
            if (!info.getDesc().equals("@")) {//不等于 @就是写死的数值
                url = url + info.getTitle() + "=" + info.getDesc();
            } else {//对应的就是动态的数值
                if (info.getTitle().equals("source")) {
                    // A dynamic value is written only if oldUrl does not already hold the same
                    // name=value text. When it does, this pair writes nothing but still gets its
                    // &, e.g. "source=@&source=android" becomes "&source=android".
                    if (!oldUrl.contains(info.getTitle() + "=" + "android")) {
                        url = url + info.getTitle() + "=" + "android";
                    }

                } else if (info.getTitle().equals("version")
                        || info.getTitle().equals("phoneVersion")) {
                    if (!oldUrl.contains(info.getTitle()
                            + "="
                            + PhoneInfoUtil.getInstance().getVersion(context))) {
                        url = url + info.getTitle() + "="
                                + PhoneInfoUtil.getInstance().getVersion(context);
                    }

                } else if (info.getTitle().equals("channel")) {
                    if (!oldUrl.contains(info.getTitle() + "="
                            + CommReqFieldValuePackag.FROM)) {
                        url = url + info.getTitle() + "="
                                + CommReqFieldValuePackag.FROM;
                    }

                } else if (info.getTitle().equals("phoneid")) {
                    if (!oldUrl.contains(info.getTitle() + "=" + phoneid)) {
                        url = url + info.getTitle() + "=" + phoneid;
                    }

                } else if (info.getTitle().equals("from")) {
                    if (!oldUrl.contains(info.getTitle() + "=" + comeFrom)) {
                        url = url + info.getTitle() + "=" + comeFrom;
                    }

                } else if (info.getTitle().equals("u")
                        || info.getTitle().equals("userId")) {

                    // Both u and userId come out under the name userid: the stored id when logged
                    // in, otherwise 0. For example "u=@" becomes "userid=42".
                    String ss2 = info.getTitle() + "=";
                    if (UserInfoCheckUtil.ifLogin(context)) {
                        ss2 = "userid=" + userId;
                    } else {
                        ss2 = "userid=" + 0;
                    }
                    if (!oldUrl.contains(ss2)) {
                        url = url + ss2;
                    }
                } else if (info.getTitle().equals("t")
                        || info.getTitle().equals("token")) {
                    // When logged out the pair is written with an empty value, e.g. "t=", unless
                    // oldUrl already contains that text.
                    String ss2 = info.getTitle() + "=";
                    if (UserInfoCheckUtil.ifLogin(context)) {
                        ss2 = info.getTitle() + "=" + token;
                    }
                    if (!oldUrl.contains(ss2)) {
                        url = url + ss2;
                    }
                } else if (info.getTitle().equals("rd")) {//动态值的随机数
                    // rd gets a new random value on every call, with no check against oldUrl.
                    url = url + info.getTitle() + "="
                            + EncrypeUtil.getTenRadom();
                } else if (info.getTitle().equals("city")) {
                    if (!oldUrl.contains(info.getTitle() + "=" + CityHelper.cityId
                    )) {
                        url = url + info.getTitle() + "="
                                + CityHelper.cityId;
                    }

                }
            }


            // Every pair except the last is followed by &, so the result has no trailing
            // separator.
            if (list.size() > 0 && i == list.size() - 1) {
                url = url + "";
            } else {
                url = url + "&";
            }
        }


        return url;
    }

    /***
     * 生成 &userid=xxx&t=xxx 参数串，未登录时为 &userid=0&t=
     * @param context
     * @return
     */
    private static String setIdAndToken(Context context) {
        // Starts as the logged-out form "&userid=0&t=". If encryption throws, that form is
        // returned even for a logged-in user.
        String ss2 = "&userid=" + 0 + "&t=";
        if (UserInfoCheckUtil.ifLogin(context)) {
            SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
            String uzaiId = "" + Long.parseLong(settings.getString("uzaiId", "0"));
            String desKey = "DES_TOKEN_KEY_PLACEHOLDER";

            try {
                String token = DESUtil.des3EncodeCBC(uzaiId.getBytes("UTF-8"), desKey);
                ss2 = "&userid=" + uzaiId + "&t=" + URLEncoder.encode(token);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ss2;
    }


    /**
     * 解决scrollView内嵌套listView后显示不全的问题
     * 重新计算ListView的高度，解决ScrollView和ListView两个View都有滚动的效果，在嵌套使用时起冲突的问题
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {

        // 获取ListView对应的Adapter

        ListAdapter listAdapter = listView.getAdapter();


        // 如果没有设置数据适配器，则ListView没有子项，返回。
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;

        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目

            // Each item view is inflated fresh, with no recycled view. It is measured no wider
            // than the list and with an unspecified height spec (0), so its natural height is
            // counted.
            View listItem = listAdapter.getView(i, null, listView); //计算子项View 的宽高

            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                    View.MeasureSpec.AT_MOST);
            listItem.measure(desiredWidth, 0);
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }


        //listView.getDividerHeight()获取子项间分隔符占用的高度

        //params.height最后得到整个ListView完整显示需要的高度

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between items, so count - 1 of them are added. Three items of 100 px
        // with 2 px dividers give 304 px, and an empty adapter gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));

        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        // The margin line above needs MarginLayoutParams and throws ClassCastException for other
        // param types. Setting the params again requests a new layout with the new height.
        listView.setLayoutParams(params);
    }


    /**
     * 解析从登陆界面返回String
     *
     * @param request_token
     */
    public static HashMap<String, String> ParseTokenString(String request_token) {
        HashMap<String, String> tokens;
        String decodedString;
        tokens = new HashMap<String, String>();
        // The added & means every pair, the last one included, ends with a separator, so
        // indexOf("&") always finds one inside the loop. A null input becomes "null&" and gives an
        // empty map.
        decodedString = request_token + "&";
        String key_value, key, value;
        while (decodedString.length() > 0) {
            key_value = decodedString.substring(0,
                    decodedString.indexOf("&"));
            // Pieces without = are skipped. A value keeps everything after its first =, and a
            // repeated key keeps its last value, e.g. "a=1&b&a=x=y" gives {a=x=y}.
            if (key_value.contains("=")) {
                key = key_value.substring(0, key_value.indexOf("="));
                value = key_value.substring(key_value.indexOf("=") + 1,
                        key_value.length());
                tokens.put(key, value);
            }
            decodedString = decodedString.substring(decodedString
                    .indexOf("&") + 1, decodedString.length());
        }
        return tokens;
    }


    public static void setShareData(final Activity context, int type,
                                    String shareValue, String imageUrl, String productName,
                                    String productUrl, String shareContent) {
        // Stores the share type and five strings under fixed keys in a preference store named
        // "ShareData".
        SharedPreferencesUtils sp = new SharedPreferencesUtils(context, "ShareData");
        sp.putInt("ShareType", type);
        sp.putString("ShareValue", shareValue);
        sp.putString("ImageUrl", imageUrl);
        sp.putString("ProductName", productName);
        sp.putString("ProductUrl", productUrl);
        sp.putString("ShareContent", shareContent);
    }
}
