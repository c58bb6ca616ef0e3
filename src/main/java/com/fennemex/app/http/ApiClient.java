package com.fennemex.app.http;

import android.content.Context;

import com.mobile.core.http.UrlHolder;
import com.mobile.core.http.anno.Command4Http;
import com.mobile.core.http.anno.HttpMethod;
import com.mobile.core.http.anno.ProtcolParam;
import com.mobile.core.http.event.IDataEvent;
import com.mobile.core.http.model.ModuleManager;

/**
 * 加密报文接口: 每个请求只带一个加密的 Content 字段, 结果回到调用线程的 IDataEvent
 */
public interface ApiClient {

	static ApiClient getInstance(Context context) {
		return ModuleManager.getHttpInstance4Interface(ApiClient.class, new UrlHolder() {
			@Override
			public String processUrl(String url) {
				return "http://mapi.tour.example/Api/" + url;
			}
		}, new HttpHeadCallBack(), null);
	}

	/**
	 * 支付域名上的接口, isSSL 为 true 时走 https
	 */
	static ApiClient getInstance(Context context, final boolean isSSL) {
		return ModuleManager.getHttpInstance4Interface(ApiClient.class, new UrlHolder() {
			@Override
			public String processUrl(String url) {
				return (isSSL ? "https://pay.tour.example/" : "http://pay.tour.example/") + url;
			}
		}, new HttpHeadCallBack(), null);
	}

	/** 通用转发: Content 内含 Path/ControllerName/ActionName/PostData */
	@Command4Http(method = HttpMethod.POST, url = "MobileCommon530/Post")
	void post(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileUser530/GetUserScanByUserID")
	void getScanRecords(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileUser530/DeleteUserScan")
	void deleteScanRecords(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileUser530/AddFavoriteProduct")
	void postAddFavorite(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileUser530/DeleteFavoriteProduct")
	void postRemoveFavorite(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetTemaiProductList")
	void getSaleMain(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetTemaiProductDetail")
	void postSaleDetail(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetTalkGoList")
	void getTalkGoList(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetNavLinkSecondLevel")
	void getDaohangSecondLevel(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetWeekendProduct")
	void requestWeekendTripProduct(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetMonthGoWhere")
	void getMonthGoWhere(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/VisaCountries")
	void requestVisaCountries(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/VisaToHandle")
	void requestVisaToHandle(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/SubmitCustomTour")
	void postRequest(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/UserShare")
	void postUserShare(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileOrder530/GetOrderDetail")
	void getOrderDetail(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileOrder530/CancelOrder")
	void cancelOrder(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileOrder530/CancelWantGoOrder")
	void cancelWantGoOrder(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileOrder530/GetCommentOrderInfo")
	void getCommentOrderInfo(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileOrder530/QueryPayResult")
	void queryPayResult(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileUser530/MarkMessage")
	void markMessage(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/UserCardChangePassWord")
	void changeCardPassword(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetUserSaveCardInfo")
	void searchChuZhiCard(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/ChangeUserSaveCard")
	void changeChuZhiCardPassword(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileOrder530/VerifyGiftCard")
	void verifyGiftCard(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	@Command4Http(method = HttpMethod.POST, url = "MobileOrder530/PayGiftCard")
	void payGiftCard(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	/** 支付域名(getInstance(context, isSSL)) */
	@Command4Http(method = HttpMethod.POST, url = "VerifyGiftCard")
	void verifyGiftCardSecure(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);

	/** 支付域名(getInstance(context, isSSL)) */
	@Command4Http(method = HttpMethod.POST, url = "PayGiftCardWithUser")
	void payGiftCardWithUser(IDataEvent<String> dataEvent, @ProtcolParam("Content") String content);
}
