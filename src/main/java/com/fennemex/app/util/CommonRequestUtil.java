/*
 * Builds the fields shared by requests: start city id, a numeric channel code, the bound phone
 * number, a device id and the phone version. The device id comes from ScreenUtil only when the
 * "PhoneInfo" preferences lack one. It is then committed, so later calls reuse the same value.
 * getMarketChannel maps the build's market name to a code through an embedded JSON table and falls
 * back to "1000".
 */
package com.fennemex.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mcxiaoke.packer.helper.PackerNg;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class CommonRequestUtil {

    public static CommonRequestField buildCommonRequestField(Context context) {
        CommonRequestField commonRequestField = new CommonRequestField();
        // The concatenation turns the numeric city id into its decimal string.
        commonRequestField.setStartCity(CityHelper.cityId + "");
        commonRequestField.setClientSource(getMarketChannel());
        SharedPreferences preferences = context.getSharedPreferences("PhoneInfo", Context.MODE_PRIVATE);
        //手机绑定
        SharedPreferences preferences2 = context.getSharedPreferences("Rember_Phone", Context.MODE_PRIVATE);
        // Defaults to an empty string when no phone was saved; that value still goes through
        // LoginUtil.formatPhone.
        String phone = preferences2.getString("phone", "");
        commonRequestField.setUzaiPhone(LoginUtil.formatPhone(phone));
        String value = preferences.getString("PhoneID", null);
        if (value != null) {
            commonRequestField.setPhoneID(value);
        }
        else {
            String phoneID = ScreenUtil.getInstance().getPhoneId(context);
            // commit writes synchronously, so the id is stored before this method returns and the
            // next call takes the cached branch.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("PhoneID", phoneID);
            editor.commit();
            commonRequestField.setPhoneID(phoneID);
        }
        commonRequestField.setPhoneVersion(ScreenUtil.getInstance().getPhoneVersion(context));
        return commonRequestField;
    }

    /**
     * 获取渠道号
     */
    public static String getMarketChannel() {
        String channelMap = "{\"BaiDuMarket\":\"14\",\"91Market\":\"1\",\"AnZhuoMarket\":\"3\",\"XiaoMiMarket\":\"17\",\"TencentMarket\":\"9\"," +
                "\"ZhiHuiYunMarket\":\"8\",\"AnZhiMarket\":\"4\",\"JiFengMarket\":\"5\",\"AppChinaMarket\":\"6\",\"NDuoMarket\":\"10\",\"EoeMarket\":\"11\"," +
                "\"360Market\":\"13\",\"Lenovo\":\"36\",\"MuMaYiMarket\":\"22\",\"UCMarket\":\"21\",\"MeiZu\":\"32\",\"OPPO\":\"33\",\"VivoMarket\":\"51\",\"Uzai\":\"2\"" +
                ",\"PC-Uzai\":\"144\",\"ShenMa\":\"115\",\"BaiduSearch\":\"142\",\"360Search\":\"143\",\"SoGou\":\"144\",\"MoChuang\":\"50\",\"Weibo\":\"62\",\"BeiY1\":\"5\"" +
                ",\"BeiY2\":\"117\",\"BeiY3\":\"118\",\"BeiY4\":\"120\",\"BeiY5\":\"121\",\"BeiY6\":\"122\",\"BeiY7\":\"123\",\"BeiY8\":\"124\",\"BeiY9\":\"125\",\"BeiY10\":\"126\",\"BeiY11\":\"52\"" +
                ",\"BeiY12\":\"53\",\"BeiY13\":\"54\",\"BeiY14\":\"55\",\"BeiY15\":\"56\",\"BeiY16\":\"57\",\"BeiY17\":\"58\",\"BeiY18\":\"59\",\"BeiY19\":\"60\",\"BeiY20\":\"61\"" +
                ",\"GDTfeeds1\":\"128\",\"GDTfeeds2\":\"129\",\"GDTwm1\":\"130\",\"GDTwm2\":\"131\",\"FenSiTong1\":\"132\",\"FenSiTong2\":\"133\",\"TouTiaofeeds1\":\"136\"" +
                ",\"TouTiaofeeds2\":\"137\",\"TouTiaoxz1\":\"138\",\"TouTiaoxz2\":\"139\",\"YDZXfeeds1\":\"140\",\"YDZXfeeds2\":\"141\"}";

        // Code returned whenever the table lookup fails.
        String channel = "1000";
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(channelMap);
            // getString throws JSONException when the market name is not a key in the table. The
            // empty catch then leaves channel at "1000". The table is parsed again on every call.
            channel = object.getString(PackerNg.getMarket(BaseApplication.getContext()));
        }
        catch (JSONException e) {

        }
        return channel;
    }
}
