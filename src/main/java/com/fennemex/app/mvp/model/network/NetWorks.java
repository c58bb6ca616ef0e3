/*
 * Wraps the app's HTTP backend as plain static calls. A private Retrofit interface declares each
 * endpoint, and one shared proxy built from the inherited Retrofit instance implements it. A
 * public static wrapper per endpoint passes the caller's RequestDTO and Observer to that proxy.
 * Every ReceiveDTO wrapper hands the resulting Observable to setSubscribe, or for getVersionInFo
 * to setSubscribe1, which choose the threads and subscribe; the request goes out at that moment
 * and the wrapper returns at once, so results reach the caller only through the Observer.
 * downloadPatchApk is the one streaming GET and builds its own chain that turns the body into an
 * InputStream. The shared proxy is the only state, created once when the class is first
 * initialized.
 */
package com.fennemex.app.mvp.model.network;

import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;

import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds no instance state: everything is static and reached through the inherited static
 * getRetrofit(), so the class serves as a namespace of request functions. Base URL, converters,
 * call adapter and HTTP client settings all come from that inherited Retrofit instance, so a
 * change there affects every endpoint declared here at once.
 */
public class NetWorks extends RetrofitUtils {

    /**
     * Built once, at class initialization, and shared by every wrapper; Retrofit's create returns
     * a proxy that turns each annotated method call into an HTTP request. Because this is a static
     * final initializer, an exception from getRetrofit() or create fails class initialization, and
     * every later use of NetWorks then throws NoClassDefFoundError rather than retrying. The
     * methods return rx.Observable, so the Retrofit instance must carry an RxJava call adapter;
     * without one, calling a service method throws instead of returning an Observable.
     */
    protected static final NetService service = getRetrofit().create(NetService.class);

    private interface NetService {
        /**
         * 获取启动页广告
         *
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct530/StartPic")
        Observable<ReceiveDTO> getStartPicPost(@Body RequestDTO requestDTO);

        /**
         * 可开通城市列表
         *
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileCommon/RequestWebApi/544")
        Observable<ReceiveDTO> getStartCityListPost(@Body RequestDTO requestDTO);

        /**
         * 获取搜索框内的热搜词汇
         *
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/HotSearchContent/540")
        Observable<ReceiveDTO> getHotSearchContentPost(@Body RequestDTO requestDTO);

        /**
         * 获取周游世界列表产品
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct/GetProductList/544")
        Observable<ReceiveDTO> getWeekProductList(@Body RequestDTO requestDTO);

        /**
         * 接口修改用户资料
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser500/ChangeUserInfo")
        Observable<ReceiveDTO> changeUserInfo(@Body RequestDTO requestDTO);

        /**
         * 检验邮箱是否可用
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/GetUpdateEmailCode/541")
        Observable<ReceiveDTO> checkEmial(@Body RequestDTO requestDTO);

        /**
         * 获取商品信息
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct/GetProductIndex/544")
        Observable<ReceiveDTO> getProductIndex(@Body RequestDTO requestDTO);

        /**
         * 获取某一天附近的周游世界产品
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct/GetProductPriceCalendar/544")
        Observable<ReceiveDTO> getWeekProductCalendarList(@Body RequestDTO requestDTO);

        /**
         * 注册用户信息
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser530/RegUser")
        Observable<ReceiveDTO> registerUser(@Body RequestDTO requestDTO);

        /**
         * 发送短信
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser530/SendMobileCheckCode")
        Observable<ReceiveDTO> sendMessageCode(@Body RequestDTO requestDTO);

        /**
         * 检验邀请码是否正确
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct530/SearchInvite")
        Observable<ReceiveDTO> checkInviteCode(@Body RequestDTO requestDTO);

        /**
         * 首页广告
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileCommon/GetAppIndex/541")
        Observable<ReceiveDTO> getAppIndex(@Body RequestDTO requestDTO);

        /**
         * 获取版本号
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileCommon450/GetVersionInfo")
        Observable<ReceiveDTO> getVersionInfo(@Body RequestDTO requestDTO);

        /**
         * 首页广告（列表、弹框）
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct530/StartAd")
        Observable<ReceiveDTO> getMainAdvInfo(@Body RequestDTO requestDTO);

        /**
         * 领取宝箱钥匙
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileActivity/GetChestKey/540")
        Observable<ReceiveDTO> getChestKey(@Body RequestDTO requestDTO);

        /**
         * 获取友币APP推荐的首页图片获取钥匙
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST
        Observable<ReceiveDTO> getUzaiPhone(@Body RequestDTO requestDTO, @Url String url);

        /**
         * 猜你喜欢
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct/GuessLike/541")
        Observable<ReceiveDTO> getGuessLike(@Body RequestDTO requestDTO);

        /**
         * 个人中心首页
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileCommon/RequestWebApi/544")
        Observable<ReceiveDTO> getIndexUser(@Body RequestDTO requestDTO);

        /**
         * 获取是否有领取流量卡的资格
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileActivity/IsOpenLiuliangActivity/541")
        Observable<ReceiveDTO> getIsOpenLiuliang(@Body RequestDTO requestDTO);

        /**
         * 获取最新会员的数据
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct450/MemberMassgeShow")
        Observable<ReceiveDTO> getMemberMassgeShow(@Body RequestDTO requestDTO);

        /**
         * 绑定第三方登录信息
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/UnionLoginBind/543")
        Observable<ReceiveDTO> unionLoginBind(@Body RequestDTO requestDTO);

        /**
         * 获取图形验证码
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileCommon/GetImgCode/543")
        Observable<ReceiveDTO> getImgCode(@Body RequestDTO requestDTO);

        /**
         * 绑定手机号的时候修改业务系统中用户数据中的openID
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/UpdateOpenIdByUserId/543")
        Observable<ReceiveDTO> updateOpenIdByUserId(@Body RequestDTO requestDTO);

        /**
         * 获取当前服务器时间
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST ("MobileCommon/ServiceTime/541")
        Observable<ReceiveDTO> getServiceTime(@Body RequestDTO requestDTO);

        /**
         * 向服务器发送手机信息
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST ("MobileCommon/RequestWebApi/544")
        Observable<ReceiveDTO> sendClientPhoneInfo(@Body RequestDTO requestDTO);

        /**
         * 三方授权，无账号的时候注册并且登陆
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST ("MobileUser/UnionLoginReq/543")
        Observable<ReceiveDTO> unionRegLoginReq(@Body RequestDTO requestDTO);


        /**
         * 修改密码
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/ChangePassWord/540")
        Observable<ReceiveDTO> getChangPassWord(@Body RequestDTO requestDTO);

        /**
         * 首页目的地以及频道
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST ("MobileCommon/GetNavLink/541")
        Observable<ReceiveDTO> getDestinationChannel(@Body RequestDTO requestDTO);

        /**
         * 获取商品预定信息
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct/GetProductReserveRule/544")
        Observable<ReceiveDTO> getProductReserveRule(@Body RequestDTO requestDTO);

        /**
         * 添加订单
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileOrder/CreateOrder/544")
        Observable<ReceiveDTO> createOrder(@Body RequestDTO requestDTO);

        /**
         * 获取产品列表
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct/GetProductList/542")
        Observable<ReceiveDTO> getProductList(@Body RequestDTO requestDTO);

        /**
         * 获取周边游列表产品
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct520/GetExtendSearchList")
        Observable<ReceiveDTO> getExtendSearchList(@Body RequestDTO requestDTO);

        /**
         * 修改手机号码发送
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/GetUpdateMobileCode/543")
        Observable<ReceiveDTO> getUpdateMobileCode(@Body RequestDTO requestDTO);

        /**
         * 确认修改手机号码
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/ConfirmUpdateMobileCode/543")
        Observable<ReceiveDTO> getConfirmUpdateMobileCode(@Body RequestDTO requestDTO);

        /**
         * 会员等级信息
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/GetLevelDesc/541")
        Observable<ReceiveDTO> getMemberLevelInfo(@Body RequestDTO requestDTO);

        /**
         * 用户消息提醒
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/UserMarkMessage/540")
        Observable<ReceiveDTO> getMarkMessage(@Body RequestDTO requestDTO);

        /**
         * 添加收藏
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser450/AddFavoriteProduct")
        Observable<ReceiveDTO> getAddFavoriteProduct(@Body RequestDTO requestDTO);

        /**
         * 取消收藏
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser450/DeleteFavoriteProduct")
        Observable<ReceiveDTO> getDeleteFavoriteProduct(@Body RequestDTO requestDTO);

        /**
         * 记录领取宝箱日志
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileActivity/RecordChestKey/540")
        Observable<ReceiveDTO> getRecordChestKey(@Body RequestDTO requestDTO);

        /**
         * 获取同目的活动时间
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileActivity/GetTmhProductSeckillTime/541")
        Observable<ReceiveDTO> getTmhProductSeckillTime(@Body RequestDTO requestDTO);

        /**
         * 获取商品详情
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct/GetProductIndex/545")
        Observable<ReceiveDTO> getProductDetailById(@Body RequestDTO requestDTO);

        /**
         * 获取商品价格
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct/GetProductPriceIndex/545")
        Observable<ReceiveDTO> getProductDetailPriceById(@Body RequestDTO requestDTO);

        /**
         * 首页
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileActivity/GetTmhIndex/541")
        Observable<ReceiveDTO> getTmhIndex(@Body RequestDTO requestDTO);

        /**
         * 活动规则
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileActivity/GetTmhRule/541")
        Observable<ReceiveDTO> getTmhRule(@Body RequestDTO requestDTO);

        /**
         * 同某活动同目的地产品列表
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileActivity/GetTmhProductList/541")
        Observable<ReceiveDTO> getTmhProductList(@Body RequestDTO requestDTO);

        /**
         * 通告信息
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct530/GetNotice")
        Observable<ReceiveDTO> getNotice(@Body RequestDTO requestDTO);

        /**
         * 我的致游拼单
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct/YouHuiItem/540")
        Observable<ReceiveDTO> getYouHuiPinDanContent(@Body RequestDTO requestDTO);

        /**
         * 获取订单列表
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileOrder/GetOrderList/544")
        Observable<ReceiveDTO> getOrderList(@Body RequestDTO requestDTO);

        /**
         * 获取行程单评论
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct501/GetTalkBackList")
        Observable<ReceiveDTO> getTalkBackList(@Body RequestDTO requestDTO);

        /**
         * 获取行程单
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct501/GetTravelLines")
        Observable<ReceiveDTO> getTravelLines(@Body RequestDTO requestDTO);

        /**
         * 获取登陆手机验证码
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/GetLoginMobileCode/543")
        Observable<ReceiveDTO> getLoginMobileCode(@Body RequestDTO requestDTO);

        /**
         * 根据openID获取用户信息
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/GetUnzaiUserByOpenId/543")
        Observable<ReceiveDTO> getUnzaiUserByOpenId(@Body RequestDTO requestDTO);

        /**
         * 确认登陆手机验证码
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/ConfirmLoginMobileCode/543")
        Observable<ReceiveDTO> getConfirmLoginMobileCode(@Body RequestDTO requestDTO);

        /**
         * 获取行程单详细列表
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct/GetTravelDetails/540")
        Observable<ReceiveDTO> getGetTravelDetails(@Body RequestDTO requestDTO);

        /**
         * 获取更多未读消息
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/GetUserMessage/540")
        Observable<ReceiveDTO> getUserMessage(@Body RequestDTO requestDTO);

        /**
         * 评论
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/AddPhoneCommen/542")
        Observable<ReceiveDTO> comment(@Body RequestDTO requestDTO);

        /**
         * 删除所有的收藏
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser450/DeleteAllFavoriteProduct")
        Observable<ReceiveDTO> deleteAllFavorite(@Body RequestDTO requestDTO);

        /**
         * 获取收藏列表
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser450/GetFavoriteProducts")
        Observable<ReceiveDTO> getFavoriteProducts(@Body RequestDTO requestDTO);

        /**
         * 标记阅读消息
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/UserMarkMessage/540")
        Observable<ReceiveDTO> markMessage(@Body RequestDTO requestDTO);

        /**
         * 获取用户可使用的积分
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileProduct530/GetUserScore")
        Observable<ReceiveDTO> getUserScore(@Body RequestDTO requestDTO);

        /**
         * 获取抵用券相关
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser500/GetDiYongQuanList")
        Observable<ReceiveDTO> getDiYongQuanList(@Body RequestDTO requestDTO);

        /**
         * 更新抵用券
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser500/UpdateDiYongQuanList")
        Observable<ReceiveDTO> updateDiYongQuanList(@Body RequestDTO requestDTO);

        /**
         * 获取发票列表
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/GetInvoiceHeaderList/543")
        Observable<ReceiveDTO> getInvoiceHeaderList(@Body RequestDTO requestDTO);

        /**
         * 修改发票抬头
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/InvoiceHeaderUpdate/543")
        Observable<ReceiveDTO> invoiceHeaderUpdate(@Body RequestDTO requestDTO);

        /**
         * 地址管理，地址列表
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/GetUserShoppingAddressList/543")
        Observable<ReceiveDTO> getUserShoppingAddressList(@Body RequestDTO requestDTO);

        /**
         * 地址管理（添加/修改/设置默认地址）
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/MarkUserShoppingAddress/543")
        Observable<ReceiveDTO> markUserShoppingAddress(@Body RequestDTO requestDTO);

        /**
         * 获取常旅客信息列表
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/TouristList/543")
        Observable<ReceiveDTO> getTouristList(@Body RequestDTO requestDTO);

        /**
         * 添加常旅客 、修改常旅客、设置默认常旅客
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser/TouristMsgUpdate/543")
        Observable<ReceiveDTO> touristMsgUpdate(@Body RequestDTO requestDTO);


        /**
         * 获取支付信息
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST
        Observable<ReceiveDTO> getAppPayData(@Url String url, @Body RequestDTO requestDTO);

        /**
         * 获取web数据 (朋友圈、首页弹出框等)
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileCommon/RequestWebApi/544")
        Observable<ReceiveDTO> getWebData(@Body RequestDTO requestDTO);

        /**
         * 修复bug获取数据
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileCommon/RequestWebApi/544")
        Observable<ReceiveDTO> getTinkerPatchData(@Body RequestDTO requestDTO);

        /**
         * 修复之后上传下载补丁包结果
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileCommon/RequestWebApi/544")
        Observable<ReceiveDTO> uploadPatchResult(@Body RequestDTO requestDTO);

        /**
         * 强制升级apk
         * @param url
         * @return
         */
        @Streaming
        @GET
        Observable<ResponseBody> downloadPatchApk(@Url String url);

        /**
         * 版本更新以后下载上传结果
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileCommon/RequestWebApi/544")
        Observable<ReceiveDTO> versionInfo(@Body RequestDTO requestDTO);

        /**
         * 版本更新上传结果
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileCommon/RequestWebApi/544")
        Observable<ReceiveDTO> updateVersionResult(@Body RequestDTO requestDTO);

        /**
         * 通用的取数据方法
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileCommon/RequestWebApi/544")
        Observable<ReceiveDTO> getDataCommon(@Body RequestDTO requestDTO);

        /**
         * 切换城市之前的方法
         * @param requestDTO
         * @return
         */
        @Headers({"Accept: textml,application/xml,application/xhtml+xml,textml;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5", "Content-Type: application/json"})
        @POST("MobileUser500/GetIndexUser")
        Observable<ReceiveDTO> getIndexUserOld(@Body RequestDTO requestDTO);

    }

    /**
     * Pattern shared by every ReceiveDTO wrapper below. Asking the proxy for an Observable sends
     * nothing yet: the POST goes out when setSubscribe subscribes, and this method returns before
     * any response exists. subscriber then gets onNext with the parsed ReceiveDTO followed by
     * onCompleted, or onError on a network or non-2xx failure, all on the main thread. Nothing is
     * returned, so the call can be cancelled only if subscriber is itself an rx Subscriber that is
     * later unsubscribed.
     */
    public static void  getStartPic(RequestDTO t, Observer<ReceiveDTO> subscriber) {
        // The route lives only in the annotation on getStartPicPost; pointing this call elsewhere
        // means editing that annotation, not this wrapper, and every wrapper here follows the same
        // split.
        setSubscribe(service.getStartPicPost(t), subscriber);

    }

    /**
     * Goes to the shared RequestWebApi/544 path, also used by getIndexUser, sendClientPhoneInfo,
     * getWebData and getNetDataCommon. The contents of t, not the wrapper chosen, decide what
     * comes back: the same t passed to getNetDataCommon produces an identical HTTP request.
     */
    public static void getStartCityList(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getStartCityListPost(t), subscriber);
    }

    /**
     * Calls the proxy method getHotSearchContentPost. Only this one and the two wrappers above map
     * to proxy methods carrying a Post suffix.
     */
    public static void getHotSearchContent(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getHotSearchContentPost(t), subscriber);
    }

    /**
     * Posts to MobileProduct/GetProductList/544, while getProductList posts to the same action
     * ending in 542. These are separate server routes, so swapping one wrapper for the other
     * changes which route handles t.
     */
    public static void getWeekProductList(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getWeekProductList(t), subscriber);
    }

    /**
     * One of four wrappers on the MobileUser500 prefix, with getDiYongQuanList,
     * updateDiYongQuanList and getIndexUserOld; like the rest it adds nothing to t before sending
     * it.
     */
    public static void changeUserInfo(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.changeUserInfo(t), subscriber);
    }

    /**
     * The public name is checkEmail, while the proxy method it calls is spelled checkEmial.
     * Renaming one does not rename the other, and a text search for one spelling misses the other.
     */
    public static void checkEmail(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.checkEmial(t), subscriber);
    }

    /**
     * Posts to MobileProduct/GetProductIndex/544. getProductDetailById posts to the same action
     * ending in 545, so the two wrappers reach different routes even though the paths look alike.
     */
    public static void getProductIndex(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getProductIndex(t), subscriber);
    }

    /**
     * Goes to GetProductPriceCalendar/544, a different action from the GetProductPriceIndex/545
     * route that getProductDetailPriceById and getPrice reach.
     */
    public static void getWeekProductCalendarList(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getWeekProductCalendarList(t), subscriber);
    }

    /**
     * The public name registUser maps to the proxy method registerUser, which posts to
     * MobileUser530/RegUser.
     */
    public static void registUser(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.registerUser(t), subscriber);
    }

    /**
     * Posts to MobileUser530/SendMobileCheckCode, a route separate from those reached by
     * getLoginMobileCode and getUpdateMobileCode, so each of these wrappers must be given a t
     * built for its own route.
     */
    public static void sendMessageCode(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.sendMessageCode(t), subscriber);
    }

    /**
     * One of five calls on the MobileProduct530 prefix, together with StartPic, StartAd, GetNotice
     * and GetUserScore; a change of that prefix on the server has to be mirrored in each
     * annotation separately.
     */
    public static void checkInviteCode(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.checkInviteCode(t), subscriber);
    }

    public static void getAppIndex(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getAppIndex(t), subscriber);
    }

    /**
     * Its name differs from getVersionInFo only in the case of one letter, but the two are
     * different calls. This one posts to MobileCommon450/GetVersionInfo and delivers on the main
     * thread. getVersionInFo posts to the shared RequestWebApi/544 path and delivers on a
     * background thread.
     */
    public static void getVersionInfo(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getVersionInfo(t), subscriber);
    }

    public static void getMainAdvInfo(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getMainAdvInfo(t), subscriber);
    }

    /**
     * getRecordChestKey reaches a separate route, MobileActivity/RecordChestKey/540. The wrappers
     * do not link the two calls or order them, so any order between them is left to the caller.
     */
    public static void getChestKey(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getChestKey(t), subscriber);
    }

    public static void getUzaiPhone(RequestDTO t, String url, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getUzaiPhone(t, url), subscriber);
    }

    public static void getGuessLike(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getGuessLike(t), subscriber);
    }

    /**
     * Posts to the shared RequestWebApi/544 path. getIndexUserOld reaches
     * MobileUser500/GetIndexUser instead, so choosing between the two wrappers chooses the server
     * route, and t has to suit whichever route is chosen.
     */
    public static void getIndexUser(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getIndexUser(t), subscriber);
    }

    public static void getIsOpenLiuliang(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getIsOpenLiuliang(t), subscriber);
    }

    /**
     * The public name getMemberMassageShow calls the proxy method getMemberMassgeShow. The
     * spellings differ, so searching for one will not find the other.
     */
    public static void getMemberMassageShow(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getMemberMassgeShow(t), subscriber);
    }

    /**
     * unionLoginBind, unionRegLoginReq, updateOpenIdByUserId and getUnzaiUserByOpenId all post to
     * MobileUser routes ending in 543. No wrapper here sequences them or keeps a result between
     * them, so any order among them is up to the caller.
     */
    public static void unionLoginBind(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.unionLoginBind(t), subscriber);
    }

    public static void getImgCode(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getImgCode(t), subscriber);
    }

    public static void updateOpenIdByUserId(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.updateOpenIdByUserId(t), subscriber);
    }

    public static void getServiceTime(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getServiceTime(t), subscriber);
    }

    /**
     * Another caller of the shared RequestWebApi/544 path. The request is built entirely from t,
     * so the fields t carries are all the server receives from this call.
     */
    public static void  sendClientPhoneInfo(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.sendClientPhoneInfo(t), subscriber);
    }

    public static void unionRegLoginReq(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.unionRegLoginReq(t), subscriber);
    }

    public static void getChangPassWord(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getChangPassWord(t), subscriber);
    }

    public static void getDestinationChannel(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getDestinationChannel(t), subscriber);
    }

    public static void getProductReserveRule(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getProductReserveRule(t), subscriber);
    }

    /**
     * Each call subscribes once and so issues its own request: two calls send two CreateOrder
     * requests, because nothing here remembers an earlier call or merges repeats.
     */
    public static void createOrder(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.createOrder(t), subscriber);
    }

    /**
     * Same action as getWeekProductList but on the route ending in 542. The results of the two are
     * not cached or shared between them.
     */
    public static void getProductList(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getProductList(t), subscriber);
    }

    public static void getExtendSearchList(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getExtendSearchList(t), subscriber);
    }

    /**
     * First call of a pair with getConfirmUpdateMobileCode. The wrappers keep no state between the
     * two calls, so anything the confirm request needs from this one must be carried in its own
     * RequestDTO by the caller.
     */
    public static void getUpdateMobileCode(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getUpdateMobileCode(t), subscriber);
    }
    public static void getConfirmUpdateMobileCode(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getConfirmUpdateMobileCode(t), subscriber);
    }
    public static void getMemberLevelInfo(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getMemberLevelInfo(t), subscriber);
    }
    /**
     * Posts to MobileUser/UserMarkMessage/540, the same path markMessage uses, so for the same t
     * these two wrappers send identical requests.
     */
    public static void getMarkMessage(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getMarkMessage(t), subscriber);
    }
    /**
     * The favourite calls, this one, getDeleteFavoriteProduct, deleteAllFavorite and
     * getFavoriteProducts, all use the MobileUser450 prefix. A list fetched earlier through
     * getFavoriteProducts is not updated by this call, so the caller must refresh it.
     */
    public static void getAddFavoriteProduct(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getAddFavoriteProduct(t), subscriber);
    }
    public static void getDeleteFavoriteProduct(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getDeleteFavoriteProduct(t), subscriber);
    }
    public static void getRecordChestKey(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getRecordChestKey(t), subscriber);
    }
    public static void getTmhProductSeckillTime(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getTmhProductSeckillTime(t), subscriber);
    }
    public static void getProductDetailById(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getProductDetailById(t), subscriber);
    }
    /**
     * getPrice further down calls the same proxy method, so the two wrappers are exact duplicates
     * and produce the same request for the same t.
     */
    public static void getProductDetailPriceById(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getProductDetailPriceById(t), subscriber);
    }
    public static void getTmhIndex(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getTmhIndex(t), subscriber);
    }
    public static void getTmhRule(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getTmhRule(t), subscriber);
    }
    public static void getTmhProductList(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getTmhProductList(t), subscriber);
    }
    public static void getNotice(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getNotice(t), subscriber);
    }

    public static void getYouHuiPinDanContent(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getYouHuiPinDanContent(t), subscriber);
    }

    public static void getOrderList(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getOrderList(t), subscriber);
    }

    public static void getPrice(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getProductDetailPriceById(t), subscriber);
    }

    public static void getTalkBackList(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getTalkBackList(t), subscriber);
    }

    public static void getTravelLines(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getTravelLines(t), subscriber);
    }

    /**
     * First call of a pair with getConfirmLoginMobileCode. As with the mobile-update pair, nothing
     * is kept between the two calls, so the confirm request depends only on the RequestDTO the
     * caller builds for it.
     */
    public static void getLoginMobileCode(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getLoginMobileCode(t), subscriber);
    }

    public static void getUnzaiUserByOpenId(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getUnzaiUserByOpenId(t), subscriber);
    }

    public static void getConfirmLoginMobileCode(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getConfirmLoginMobileCode(t), subscriber);
    }

    public static void getGetTravelDetails(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getGetTravelDetails(t), subscriber);
    }

    public static void getUserMessage(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getUserMessage(t), subscriber);
    }

    public static void comment(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.comment(t), subscriber);
    }

    public static void deleteAllFavorite(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.deleteAllFavorite(t), subscriber);
    }

    public static void getFavoriteProducts(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getFavoriteProducts(t), subscriber);
    }

    public static void markMessage(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.markMessage(t), subscriber);
    }
    public static void getUserScore(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getUserScore(t), subscriber);
    }
    public static void getDiYongQuanList(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getDiYongQuanList(t), subscriber);
    }

    public static void updateDiYongQuanList(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.updateDiYongQuanList(t), subscriber);
    }

    public static void getInvoiceHeaderList(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getInvoiceHeaderList(t), subscriber);
    }

    public static void invoiceHeaderUpdate(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.invoiceHeaderUpdate(t), subscriber);
    }

    public static void getUserShoppingAddressList(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getUserShoppingAddressList(t), subscriber);
    }

    public static void markUserShoppingAddress(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.markUserShoppingAddress(t), subscriber);
    }

    public static void getTouristList(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.getTouristList(t), subscriber);
    }

    public static void touristMsgUpdate(RequestDTO t, Observer<ReceiveDTO> subscriber){
        setSubscribe(service.touristMsgUpdate(t), subscriber);
    }


    /**
     * The single place where every ReceiveDTO wrapper in this class, except getVersionInFo, chains
     * its call. It applies two subscribeOn(...) steps, then observeOn(AndroidSchedulers.mainThread()), and only
     * then subscribes s. s is subscribed last, so any step added must go before the final subscribe(s).
     */
    public static <T> void setSubscribe(Observable<T> o, Observer<T> s) {
        // Of the two subscribeOn steps, the one nearest the source, Schedulers.io(), supplies the
        // thread that runs the request; the newThread step only decides where the outer
        // subscription starts. observeOn then moves onNext, onError and onCompleted to the main
        // thread, so Observers may touch views but must not block there. The Subscription returned
        // by subscribe(s) is dropped, so cancelling works only through s itself when s is a
        // Subscriber.
        o.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     *
     * 与 setSubscribe 相同，但结果不回到主线程
     * @param o
     * @param s
     * @param <T>
     */
    public static <T> void setSubscribe1(Observable<T> o, Observer<T> s) {
        // Identical to setSubscribe except for the third step, which uses Schedulers.newThread() instead of
        // AndroidSchedulers.mainThread(). Per the existing note, s therefore does not receive its results back on
        // the main thread. Callers must not touch views from s directly.
        o.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(s);
    }

    /**
     * 获取web页面的数据
     * @param t
     * @param subscriber
     */
    public static void getWebData(RequestDTO t, Observer<ReceiveDTO> subscriber) {
        // Shares RequestWebApi/544 with getNetDataCommon, getTinkerPatchData and others. With the
        // same t, these wrappers send identical requests and differ only in name.
        setSubscribe(service.getWebData(t), subscriber);
    }

    /**
     * 获取支付信息
     */
    public static void getAppPayData(RequestDTO t, Observer<ReceiveDTO> subscriber) {
        // Bypasses the base URL: a fixed absolute address is passed to the @Url parameter, so
        // changing the Retrofit base URL does not move this call. The interface declares url
        // before the body, the reverse of getUzaiPhone. That works because Retrofit binds each
        // argument by its annotation, not by its position.
        setSubscribe(service.getAppPayData("https://pay.example//GetAppPayData", t), subscriber);
    }

    /**
     * 修复bug获取数据
     *
     * @param requestDTO
     * @param subscriber
     */
    public static void getTinkerPatchData(RequestDTO requestDTO, Observer<ReceiveDTO> subscriber) {
        // Goes to the shared RequestWebApi/544 route. Nothing in the request but t sets it apart
        // from getWebData or getNetDataCommon, and the result still arrives on the main thread.
        setSubscribe(service.getTinkerPatchData(requestDTO), subscriber);
    }

    /**
     * 修复之后上传下载补丁包结果
     *
     * @param requestDTO
     * @param subscriber
     */
    public static void uploadPatchResult(RequestDTO requestDTO, Observer<ReceiveDTO> subscriber) {
        // Reports through the same shared route as the previous wrapper. Reporting is a separate
        // call, so nothing here ties it to an earlier getTinkerPatchData or downloadPatchApk; the
        // caller must issue it after those finish.
        setSubscribe(service.uploadPatchResult(requestDTO), subscriber);
    }

    /**
     * 下载apk更新补丁包更新代码
     * @param url
     * @param subscriber
     */
    public static void downloadPatchApk(String url, Subscriber subscriber){
        // Builds its own chain instead of using setSubscribe. @Streaming on the interface keeps
        // the body from being read into memory first, so the bytes are still on the network when
        // onNext fires. unsubscribeOn(io) runs the unsubscribe work, which for a Retrofit call
        // cancels the HTTP request, on an io thread. Of the two observeOn steps, the later one,
        // newThread, is where subscriber receives the InputStream and any error, including a
        // non-2xx response. subscriber is a raw Subscriber, so a subscriber typed for anything
        // other than InputStream fails only at runtime.
        service.downloadPatchApk(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, InputStream>() {
                    // Runs on the io thread that received the response, before either observeOn.
                    // It only hands out the body's stream and reads nothing, so all byte transfer
                    // happens later, inside subscriber.
                    @Override
                    public InputStream call(ResponseBody responseBody) {
                        // From here the stream belongs to subscriber. It must read the stream and
                        // then close it, because nothing in this chain closes the ResponseBody,
                        // and an unclosed body holds on to its connection.
                        return responseBody.byteStream();
                    }
                }).observeOn(Schedulers.computation())
                .observeOn(Schedulers.newThread())
                .subscribe(subscriber);
    }

    /**
     * 下载过之后上传结果
     *
     * @param requestDTO
     * @param subscriber
     */
    public static void getVersionInFo(RequestDTO requestDTO, Observer<ReceiveDTO> subscriber) {
        // The only ReceiveDTO wrapper routed through setSubscribe1, so subscriber runs on a new
        // background thread. Any view update must be posted back to the main thread by the caller.
        setSubscribe1(service.versionInfo(requestDTO), subscriber);
    }

    /**
     * 版本更新上传更新结果
     * @param requestDTO
     * @param subscriber
     */
    public static void uploadVersionUpdataResult(RequestDTO requestDTO, Observer<ReceiveDTO> subscriber) {
        // Posts to the same shared path as getVersionInFo but through setSubscribe. With the same
        // t, the two send the same request and differ only in the thread subscriber is called on.
        setSubscribe(service.updateVersionResult(requestDTO), subscriber);
    }

    /**
     * 通用的获取数据方法
     * @param requestDTO
     * @param subscriber
     */
    public static void getNetDataCommon(RequestDTO requestDTO, Observer<ReceiveDTO> subscriber) {
        // Generic entry point for the shared RequestWebApi/544 route. Every wrapper bound to that
        // path sends the same request as this one for the same t, so the route's behaviour is set
        // by t alone; the one outward difference is getVersionInFo delivering off the main thread.
        setSubscribe(service.getDataCommon(requestDTO), subscriber);
    }

    /**
     * 老的切换城市之前的方法。
     * @param requestDTO
     * @param subscriber
     */
    public static void getIndexUserOld(RequestDTO requestDTO, Observer<ReceiveDTO> subscriber) {
        // Reaches MobileUser500/GetIndexUser rather than the shared route getIndexUser uses.
        // Nothing here converts a RequestDTO between the two routes, so t must be built for the
        // route this wrapper reaches.
        setSubscribe(service.getIndexUserOld(requestDTO),subscriber);
    }
}
