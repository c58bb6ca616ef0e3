/*
 * Declares the client side of a set of remote HTTP calls, one abstract method per server path, for
 * login, registration, passwords, products, search, orders, vouchers, visas and user data. Each
 * method is declared void and receives an IDataEvent<String> as its first argument, so the typed
 * result is a String delivered through that object rather than a return value. The @Command4Http
 * annotation binds each method to a relative path and to POST, the only method used here. The
 * remaining arguments are named request fields through @ProtcolParam. They take one of two shapes:
 * a single field named Content carrying the whole request, or a flat list of separate fields.
 */
package com.fennemex.app.http;

import com.mobile.core.http.anno.Command4Http;
import com.mobile.core.http.anno.HttpMethod;
import com.mobile.core.http.anno.ProtcolParam;
import com.mobile.core.http.event.IDataEvent;

public interface IHttp4Uzai{

	/**
	 * 登录
	 */
	@Command4Http(url = "MobileUser530/Login", method = HttpMethod.POST)
	void getUzaiLogin(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);

	/**
	 * 注册
	 */
	@Command4Http(url = "MobileUser530/RegUser", method = HttpMethod.POST)
	void registUser(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	/**
	 * 获取验证码
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileUser530/SendMobileCheckCode")
	public void messageCode(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	/**
	 * 获取手机验证码
	 * @param mobile 手机号
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileUser511/SendMobileCheckCode")
	public void sendMobileCheckCode(IDataEvent<String> dataEvent,
			@ProtcolParam("Mobile") String mobile,
			@ProtcolParam("ClientSource") String clientSource,
			@ProtcolParam("PhoneVersion") String phoneVersion,
			@ProtcolParam("PhoneType") String phoneType,
			@ProtcolParam("StartCity") String startCity,
			@ProtcolParam("PhoneID") String phoneId);
	/**
     * 校验验证码并修改密码
     */
    @Command4Http(method = HttpMethod.POST, url = "MobileUser530/CheckCodeAndChangePwd")
    public void getCheckCodeAndChangePwd(IDataEvent<String> dataEvent,
                               @ProtcolParam("Content") String content);
	/**
     * 发送找回密码邮件
     * @param emailAddress 邮箱
     */
	@Command4Http(method = HttpMethod.POST, url = "MobileUser511/SendEmailForFindPassword")
	public void sendEmailForFindPassword(IDataEvent<String> dataEvent,
			@ProtcolParam("EmailAddress") String emailAddress,
			@ProtcolParam("ClientSource") String clientSource,
			@ProtcolParam("PhoneVersion") String phoneVersion,
			@ProtcolParam("PhoneType") String phoneType,
			@ProtcolParam("StartCity") String startCity,
			@ProtcolParam("PhoneID") String phoneId);
    /**
     * 修改会员密码
     */
    @Command4Http(method = HttpMethod.POST, url = "MobileUser530/ChangePassWord")
    public void changePassword(IDataEvent<String> dataEvent,
                               @ProtcolParam("Content") String content);

	/**
	 * 修改用户信息
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileUser500/ChangeUserInfo")
	public void changeUserInfo(IDataEvent<String> dataEvent,
			@ProtcolParam("userID") long userID,
			@ProtcolParam("uzaiToken") String uzaiToken,
			@ProtcolParam("Sex") int Sex,
			@ProtcolParam("Bday") String Bday,
			@ProtcolParam("RealName") String RealName,
			@ProtcolParam("PictureName") String PictureName,
			@ProtcolParam("PictureStream") String PictureStream,
			@ProtcolParam("PictureRemark") String PictureRemark,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);
	/**
	 * 第三方登录
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileUser530/UnionLogin")
	public void getUnionLogin(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	/**
	 * 搜索栏推荐词
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct450/GetSearchRecommendKeyWords")
	public void getSearchRecommendKeyWords(IDataEvent<String> dataEvent,
			@ProtcolParam("TravelClassID") String TravelClassID,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);
	/**
	 * 上传设备信息
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileCommon450/SendClientPhoneInfo")
	public void getSendClientPhoneInfo(IDataEvent<String> dataEvent,
			@ProtcolParam("UzaiID") long UzaiID,
			@ProtcolParam("PhoneToken") String PhoneToken,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("PhoneID") String PhoneID);
	/**
	 * 启动页图片
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/StartPic")
	public void getStartPic(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	/**
	 * 获得分类
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct500/GetTreeClass")
	public void getTreeClass(IDataEvent<String> dataEvent,
			@ProtcolParam("SearchContent") String SearchContent,
			@ProtcolParam("TravelClassType") String TravelClassType,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneID") String PhoneID);
	/**
	 * 高级搜索条件
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct450/GetAdvancedSearchCondition")
	public void getAdvancedSearchConditon(IDataEvent<String> dataEvent,
			@ProtcolParam("SearchContent") String SearchContent,
			@ProtcolParam("StartCityCondition") String StartCityCondition,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("TravelClassType") String TravelClassType);
	/**
	 * 首页分类列表
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct500/GetProductClassList")
	public void productClassList(IDataEvent<String> dataEvent,
			@ProtcolParam("UzaiTravelClassID") int UzaiTravelClassID,
			@ProtcolParam("IsLocalTravel") int IsLocalTravel,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);
	/**
	 * 获取全部产品分类
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct450/GetAllProductClassList")
	public void productClassListAll(IDataEvent<String> dataEvent,
			@ProtcolParam("IsShowRecom") String IsShowRecom,
			@ProtcolParam("ShowCity") String ShowCity,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);

	/**
	 * 按分类获取产品列表
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct500/GetProductListByCategory")
	public void getProductListByCategory(IDataEvent<String> dataEvent,
			@ProtcolParam("SubjectCondition") String SubjectCondition,
			@ProtcolParam("Count") int Count,
			@ProtcolParam("ProductTypeCondition") String ProductTypeCondition,
			@ProtcolParam("SearchContent") String SearchContent,
			@ProtcolParam("OrderBy") int OrderBy,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("GoDateCondition") String GoDateCondition,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("TravelClassID") String TravelClassID,
			@ProtcolParam("StartIndex") int StartIndex,
			@ProtcolParam("Days") int Days,
			@ProtcolParam("ReqImageSize") String[] ReqImageSize,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("QueryType") int QueryType,
			@ProtcolParam("PriceRangeID") int PriceRangeID,
			@ProtcolParam("DayRangeID") int DayRangeID,
			@ProtcolParam("Keyword") String Keyword);
	/**
	 * 获取特卖产品详情
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetTemaiProductDetail")
	public void getTemaiProductDetail(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	/**
	 * 获取特卖产品列表
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetTemaiProductList")
	public void getTemaiProductList(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	
	
	/**
	 * 搜索邀请
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/SearchInvite")
	public void getSearchInvite(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	
	
	/**
	 * 获取特卖数量
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetTemaiCutNum")
	public void getTemaiCutNum(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	
	/**
	 * 按条件搜索产品
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct520/SearchProductByCondition")
	public void getSearchProductByCondition(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	
	
	/**
	 * 获取机票和酒店
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetFreeTrafficAndHotle")
	public void getGetFreeTrafficAndHotle(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	
	/**
	 * 扩展搜索项
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct520/GetExtendSearchList")
	public void getExtendSearchList(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	
	
	/**
	 * 获取用户订单信息
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct520/GetUserOrder")
	public void getUserOrder(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	
	

	/**
	 * 获取导航链接列表
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetNavlinkList")
	public void getNavlinkList(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	
	
/**
	 * 获取本周新数据
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetNewWeekData")
	public void getNewWeekData(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	
	
	/**
	 * 获取用户保存的卡信息
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetUserSaveCardInfo")
	public void getUserSaveCardInfo(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);

	/**
	 * 修改用户保存的卡
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/ChangeUserSaveCard")
	public void getChangeUserSaveCard(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	
	

	/**
	 * 获取跟团行程
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetGenTuanTrip")
	public void getGenTuanTrip(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	
	
	
	/**
	 * 获取首页数据
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct520/GetIndex")
	public void getIndex(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	
	
	/**
	 * 分页获取抵用券列表
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileUser500/GetDiYongQuanList")
	public void getDiYongQuanList(IDataEvent<String> dataEvent,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("PhoneMac") String PhoneMac,
			@ProtcolParam("PhoneIdfa") String PhoneIdfa,
			@ProtcolParam("UserID") long UserID,
			@ProtcolParam("UzaiToken") String UzaiToken,
			@ProtcolParam("Type") int Type,
			@ProtcolParam("StartIndex") int StartIndex,
			@ProtcolParam("Count") int Count);

	/**
	 * 更新抵用券
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileUser500/UpdateDiYongQuanList")
	public void updateDiYongQuanList(IDataEvent<String> dataEvent,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("PhoneMac") String PhoneMac,
			@ProtcolParam("PhoneIdfa") String PhoneIdfa,
			@ProtcolParam("UserID") long UserID,
			@ProtcolParam("UzaiToken") String UzaiToken,
			@ProtcolParam("QuanID") String QuanID);

	/**
	 * 限时抢购列表
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct500/GetFlashSaleList")
	public void getFlashSaleList(IDataEvent<String> dataEvent,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("Width") int Width,
			@ProtcolParam("StartIndex") int StartIndex,
			@ProtcolParam("Count") int Count,
			@ProtcolParam("OrderBy") int OrderBy);

	/**
	 * 每日详情
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct500/DailyDesc")
	public void getDailyDesc(IDataEvent<String> dataEvent,
			@ProtcolParam("ID") long ID,
			@ProtcolParam("Width") int Width,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);

	/**
	 * 费用说明
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct501/GetExplanationOfCost")
	public void getExplanationOfCost(IDataEvent<String> dataEvent,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ProductID") int ProductID);

	/**
	 * 获取航班信息
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct501/GetFlight")
	public void getFlight(IDataEvent<String> dataEvent,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("tripid") int tripid,
			@ProtcolParam("godate") String godate,
			@ProtcolParam("DateType") int DateType);

	/**
	 * 获取酒店信息
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct501/GetHotelInfo")
	public void getHotelInfo(IDataEvent<String> dataEvent,
			@ProtcolParam("tripid") long tripid,
			@ProtcolParam("godate") String godate,
			@ProtcolParam("Width") int Width,
			@ProtcolParam("DateType") int DateType,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);

	/**
	 * 根据产品获取酒店
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct501/GetProductHotelByPID")
	public void getProductHotelByPID(IDataEvent<String> dataEvent,
			@ProtcolParam("tripid") long tripid,
			@ProtcolParam("godate") String godate,
			@ProtcolParam("Width") int Width,
			@ProtcolParam("DateType") int DateType,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);

	/**
	 * 获取特价产品列表
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct500/GetCheapProductList")
	public void getCheapProductList(IDataEvent<String> dataEvent,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("Width") int Width,
			@ProtcolParam("StartIndex") int StartIndex,
			@ProtcolParam("Count") int Count,
			@ProtcolParam("OrderBy") int OrderBy);

	/**
	 * 获取特价产品列表及热门搜索
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetCheapProductListAddHotSearch")
	public void getCheapProductListAddHotSearch(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	/**
	 * 获取行程线路
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct501/GetTravelLines")
	public void getTravelLines(IDataEvent<String> dataEvent,
			@ProtcolParam("ProductID") long ProductID,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);
	/**
	 * 获取优惠信息
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct501/GetYouHuiInfo")
	public void getYouHuiInfo(IDataEvent<String> dataEvent,
			@ProtcolParam("UserID") long UserID,
			 @ProtcolParam("tripid") long tripid,
			 @ProtcolParam("Tclassid") int Tclassid,
			 @ProtcolParam("PhoneType") String PhoneType,
			 @ProtcolParam("PhoneID") String PhoneID,
			 @ProtcolParam("ClientSource") String ClientSource,
			 @ProtcolParam("PhoneVersion") String PhoneVersion,
			 @ProtcolParam("StartCity") String StartCity);
	/**
	 * 预订须知
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct501/GetNeedToKnowOfBook")
	public void getNeedToKnowOfBook(IDataEvent<String> dataEvent,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ProductID") int ProductID,
			@ProtcolParam("Tclassid") int Tclassid);

	/**
	 * 签证须知
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct501/GetNeedToKnowOfVisa")
	public void getNeedToKnowOfVisa(IDataEvent<String> dataEvent,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ProductID") int ProductID);
	
	
	/**
	 * 获取出发城市列表
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileCommon512/GetStartCity")
	public void getStartCityList(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	/**
	 * 获取通知
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetNotice")
	public void getNotice(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	
	
	/**
	 * 获取目的地分类
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct520/GetDestinationClass")
	public void getDestinationClass(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String content);
	
	

	/**
	 * 达人列表
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct500/GetAllUzaiDaRenListPage")
	public void getAllUzaiDaRenListPage(IDataEvent<String> dataEvent,
			@ProtcolParam("DaRenReqImageSize") String DaRenReqImageSize,
			@ProtcolParam("PhoneToken") String PhoneToken,
			@ProtcolParam("PageIndex") int PageIndex,
			@ProtcolParam("PageSize") int PageSize,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);

	/**
	 * 达人详情
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct450/GetByIdUzaiDaRenPage")
	public void getByIdUzaiDaRenPage(IDataEvent<String> dataEvent,
			@ProtcolParam("DaRenReqImageSize") String DaRenReqImageSize,
			@ProtcolParam("DaRenReqDatailsImageSize") String DaRenReqDatailsImageSize,
			@ProtcolParam("DaRenID") String DaRenID,
			@ProtcolParam("PhoneToken") String PhoneToken,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);

	/**
	 * 达人顶
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct450/UzaiDaRenDingNum")
	public void getUzaiDaRenDingNum(IDataEvent<String> dataEvent,
			@ProtcolParam("DaRenID") long DaRenID,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);

	/**
	 * 会员消息
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct450/MemberMassgeShow")
	public void getMemberMassageShow(IDataEvent<String> dataEvent,
			@ProtcolParam("UserID") long UserID,
			@ProtcolParam("PhoneToken") String PhoneToken,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);

	/**
	 * 获取用户首页信息
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileUser500/GetIndexUser")
	public void getIndexUser(IDataEvent<String> dataEvent,
			@ProtcolParam("userID") long userID,
			@ProtcolParam("uzaiToken") String uzaiToken,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);

	/**
	 * 超级自由行
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetEasyGo")
	public void getEasyGo(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String Content);
	

	/**
	 * 签证国家
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct450/VisaCountries")
	public void getVisaCountries(IDataEvent<String> dataEvent,
			@ProtcolParam("PhoneToken") String PhoneToken,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);

	/**
	 * 签证领区
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct450/VisaArea")
	public void getVisaArea(IDataEvent<String> dataEvent,
			@ProtcolParam("PhoneToken") String PhoneToken,
			@ProtcolParam("VisaCountryID") int VisaCountryID,
			@ProtcolParam("CityName") String CityName,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);

	/**
	 * 优选特价产品
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct450/GetPreferentialSelectionProduct")
	public void getPreferentialSelectionProduct(IDataEvent<String> dataEvent,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("SearchType") int SearchType,
			@ProtcolParam("ProductImageHeight") String ProductImageHeight,
			@ProtcolParam("ProductImageWidth") String ProductImageWidth);
	

	/**
	 * 城市选择
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileUser450/GetAreaCustomList")
	public void getAreaCustomList(IDataEvent<String> dataEvent,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("ClientSource") String ClientSource);
	

	/**
	 * 广告产品列表
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct450/GetAdvertProductList")
	public void getAdvertProductList(IDataEvent<String> dataEvent,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("Count") String Count,
			@ProtcolParam("TreeName") String TreeName,
			@ProtcolParam("SearchType") int SearchType,
			@ProtcolParam("ProductImageHeight") String ProductImageHeight,
			@ProtcolParam("ProductImageWidth") String ProductImageWidth,
			@ProtcolParam("StartIndex") int StartIndex);
	/**
	 *获取晒图获奖列表
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct450/GetAllReadUzaiShareWinning")
	public void getAllReadUzaiShareWinning(IDataEvent<String> dataEvent,
			@ProtcolParam("UserID") long UserID,
			@ProtcolParam("PageIndex") int PageIndex,
			@ProtcolParam("PageSize") int PageSize,
			@ProtcolParam("PhoneToken") String PhoneToken,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);
	/**
	 * 获取浏览历史记录列表
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileUser450/GetScanRecordsByUserID")
	public void getScanRecordsByUserID(IDataEvent<String> dataEvent,
			@ProtcolParam("ImageHeigth") int ImageHeigth,
			@ProtcolParam("ImageWidth") int ImageWidth,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("StartIndex") int StartIndex,
			@ProtcolParam("Count") int Count,
			@ProtcolParam("UserID") long UserID,
			@ProtcolParam("UzaiToken") String UzaiToken);
	/**
	 *	添加收藏商品
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileUser450/AddFavoriteProduct")
	public void addFavoriteProduct(IDataEvent<String> dataEvent,
			@ProtcolParam("UserID") long UserID,
			@ProtcolParam("UzaiToken") String UzaiToken,
			@ProtcolParam("ProductID") long ProductID,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);
	/**
	 *删除收藏商品
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileUser450/DeleteFavoriteProduct")
	public void deleteFavoriteProduct(IDataEvent<String> dataEvent,
			@ProtcolParam("UserID") long UserID,
			@ProtcolParam("UzaiToken") String UzaiToken,
			@ProtcolParam("ProductID") long ProductID,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);
	/**
	 *获取订单列表
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileOrder450/GetV5OrderListByUserID")
	public void getOrderListByUserID(IDataEvent<String> dataEvent,
			@ProtcolParam("ReqImageSize") String[] ReqImageSize,
			@ProtcolParam("StartCity") String StartCity,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("StartIndex") int StartIndex,
			@ProtcolParam("Count") int Count,
			@ProtcolParam("ListCondition") int ListCondition,
			@ProtcolParam("UserID") long UserID,
			@ProtcolParam("UzaiToken") String UzaiToken,
			@ProtcolParam("OrderType") int OrderType);
	/**
	 *获取活动产品列表
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct450/GetProductListByPhoneActivityCategory")
	public void getProductListByPhoneActivityCategory(IDataEvent<String> dataEvent,
			@ProtcolParam("StartIndex") String StartIndex,
			@ProtcolParam("Count") String Count,
			@ProtcolParam("CategoryId") Long CategoryId,
			@ProtcolParam("reqImageSize") String[] reqImageSize,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);
	/**
	 *获取活动分类
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct450/GetPhoneActivityCategoryByLink")
	public void getPhoneActivityCategoryByLink(IDataEvent<String> dataEvent,
			@ProtcolParam("ReqImageSize") String ReqImageSize,
			@ProtcolParam("StartIndex") String StartIndex,
			@ProtcolParam("Count") String Count,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);
	/**
	 *详情页
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetProductDetailById")
	public void getProductDetailById(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String Content);
	
	/**
	 * 详情页跟团信息
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct501/GetProductDetailByID")
	public void getProductDetailByID(IDataEvent<String> dataEvent,
									 @ProtcolParam("UserID") long UserID,
									 @ProtcolParam("UzaiTravelClass") String UzaiTravelClass,
									 @ProtcolParam("ProductID") long ProductID,
									 @ProtcolParam("ProductPicWidth") int ProductPicWidth,
									 @ProtcolParam("OtherPicWidth") int OtherPicWidth,
									 @ProtcolParam("PhoneType") String PhoneType,
									 @ProtcolParam("PhoneID") String PhoneID,
									 @ProtcolParam("ClientSource") String ClientSource,
									 @ProtcolParam("PhoneVersion") String PhoneVersion,
									 @ProtcolParam("StartCity") String StartCity
									);
	/**
	 *分享记录
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct450/UserShare")
	public void getUserShare(IDataEvent<String> dataEvent,
			@ProtcolParam("UserId") long UserId,
			@ProtcolParam("ShareType") int ShareType,
			@ProtcolParam("ShareValue") String ShareValue,
			@ProtcolParam("ShareChannel") String ShareChannel,
			@ProtcolParam("ShareContent") String ShareContent,
			@ProtcolParam("PhoneType") String PhoneType,
			@ProtcolParam("PhoneID") String PhoneID,
			@ProtcolParam("ClientSource") String ClientSource,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("StartCity") String StartCity);

	/**
	 * 获取用户积分
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetUserScore")
	public void getUserScore(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String Content);


	/**
	 * 获取用户浏览记录
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileUser530/GetUserScanByUserID")
	public void getUserScanByUserID(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String Content);

	/**
	 * 修改用户卡密码
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/UserCardChangePassWord")
	public void getUserCardChangePassWord(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String Content);

	/**
	 * 获取用户UCode
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/GetUserUCode")
	public void getUserUCode(IDataEvent<String> dataEvent,
			@ProtcolParam("Content") String Content);

	/**
	 * 获取行程产品分类列表
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct500/GetTripProductClassList")
	public void getTripProductClassList(IDataEvent<String> dataEvent,
								  @ProtcolParam("UzaiTravelClassID") int uzaiTravelClassID,
								  @ProtcolParam("IsLocalTravel") int isLocalTravel,
								  @ProtcolParam("PhoneType") String phoneType,
								  @ProtcolParam("PhoneID") String phoneID,
								  @ProtcolParam("ClientSource") String clientSource,
								  @ProtcolParam("PhoneVersion") String phoneVersion,
								  @ProtcolParam("StartCity") String startCity);


	/**
	 * 获取点评列表
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct501/GetTalkBackList")
	public void getTalkBackList(IDataEvent<String> dataEvent,
								   @ProtcolParam("ClientSource") String clientSource,
								   @ProtcolParam("PhoneVersion") String phoneVersion,
								   @ProtcolParam("PhoneType") String phoneType,
								   @ProtcolParam("StartCity") String startCity,
								   @ProtcolParam("PhoneID") String phoneID,
								   @ProtcolParam("ProductID") long productID,
								   @ProtcolParam("StartIndex") int startIndex,
								   @ProtcolParam("Count") int count,
								   @ProtcolParam("UserCommentImgHeight") int userCommentImgHeight,
								   @ProtcolParam("UserCommentImgWidth") int userCommentImgWidth);


	/**
	 * 获取版本信息
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileCommon450/GetVersionInfo")
	public void versionInfo(IDataEvent<String> dataEvent,
			@ProtcolParam("PhoneVersion") String PhoneVersion,
			@ProtcolParam("ClientSource") String clientSource,
			@ProtcolParam("PhoneType") String phoneType,
			@ProtcolParam("StartCity") String startCity,
			@ProtcolParam("PhoneID") String phoneID
			);

	/**
	 * 游客信息更新
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileUser530/TouristUpdate")
    public void touristUpdate (IDataEvent<String> dataEvent,
							   @ProtcolParam("Content") String Content);

	/**
	 * 提交订单
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct530/SubmitOrder")
	public void submitOrder(IDataEvent<String> dataEvent,
							@ProtcolParam("Content") String Content);

	/**
	 * 获取旅行小屋首页
	 */
	@Command4Http(method = HttpMethod.POST, url = "MobileProduct540/GetTravelHouseHome")
	public void getTravelHouseHome(IDataEvent<String> dataEvent,
							@ProtcolParam("Content") String Content);

}
