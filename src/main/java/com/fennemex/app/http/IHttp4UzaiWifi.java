/*
 * Declares seven POST calls as annotated methods. Plugin.getWifiHttp hands this interface to
 * ModuleManager, which returns an implementation whose methods post to the path in each
 * Command4Http url. Every method returns void and takes an IDataEvent<String> first, so a result
 * can only reach the caller through that event. Each ProtcolParam name is the key its argument is
 * sent under.
 */
package com.fennemex.app.http;

import com.mobile.core.http.anno.Command4Http;
import com.mobile.core.http.anno.HttpMethod;
import com.mobile.core.http.anno.ProtcolParam;
import com.mobile.core.http.event.IDataEvent;

/**
 * Every path begins with a slash and the base in Plugin.getWifiHttp has none at its end, so they
 * join with one separator. Every parameter, including UseTime, is a String and every call sends
 * UserID, so callers format numbers and ids before calling.
 */
public interface IHttp4UzaiWifi {
    /**
     * WIFI和APP打卡，WIFI返回卡号
     * */
    @Command4Http(method = HttpMethod.POST,url = "/Sign")
    void wifiSignForApp(IDataEvent<String> event, @ProtcolParam("UserID")String uid);

    /**
     * 通过UID获取WIFI的卡号密码
     * */
    @Command4Http(method = HttpMethod.POST,url = "/GetWiFi")
    void getWifiInfo(IDataEvent<String> event, @ProtcolParam("UserID")String uid);

    /**
     * 接收APP发送的卡类型名称/当前时长/UID
     * */
    @Command4Http(method = HttpMethod.POST,url = "/HeartBeat")
    void sendHeartBeat(IDataEvent<String> event,
                       @ProtcolParam("UserID")String uid,
                       @ProtcolParam("CardID")String cardid,
                       @ProtcolParam("CardNo")String cardno,
                       @ProtcolParam("CardType")String cardtype);

    /**
     * 释放卡
     * */
    @Command4Http(method = HttpMethod.POST,url = "/GiveBackWiFi")
    void giveBackWiFi(IDataEvent<String> event,
                      @ProtcolParam("UserID")String uid,
                      @ProtcolParam("CardID")String cardid,
                      @ProtcolParam("CardNo")String cardno);

    /**
     * 用户端异常日志
     * */
    @Command4Http(method = HttpMethod.POST,url = "/LoginAnomaly")
    void loginAnomaly(IDataEvent<String> event,
                      @ProtcolParam("UserID")String uid,
                      @ProtcolParam("CardID")String cardid,
                      @ProtcolParam("CardNo")String cardno,
                      @ProtcolParam("Message")String message,
                      @ProtcolParam("time_Remaining")String time_Remaining);

    /**
     * 查询剩余时长
     * */
    @Command4Http(method = HttpMethod.POST,url = "/UserRemainingTime")
    void getUserRemainingTime(IDataEvent<String> event,
                              @ProtcolParam("UserID")String uid);

    /**
     * 扣减剩余时长
     * */
    @Command4Http(method = HttpMethod.POST,url = "/DeductionUserRemaining")
    void deductionTime(IDataEvent<String> event,
                              @ProtcolParam("UserID")String uid,
                       @ProtcolParam("UseTime")String useTimeStr
    );
}
