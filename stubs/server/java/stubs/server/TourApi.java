/**
 * Stand-in back end's endpoints: each answer is computed from the request and stubs/server/data.json
 * (look-ups by id, keyword and filter search, paging, login against its users); orders, favourites,
 * contacts, feedback, comments, likes, read marks, shares, card passwords and bindings and cleared browsing
 * history are stored in memory and returned later.
 * Payment endpoints answer unpaid. Any other endpoint answers an error (code 404) that the app shows.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import stubs.server.TourServer.Req;

public final class TourApi {

    /** A business error: MC (or ErrorMessage.ID, or ErrorCode) code and the message shown to the user. */
    static final class ApiError extends RuntimeException {
        final int code;
        /** What the refusal carries for the app to act on (an image code asked, a session to confirm), or null. */
        final Object result;

        ApiError(int code, String message) {
            this(code, message, null);
        }

        ApiError(int code, String message, Object result) {
            super(message);
            this.code = code;
            this.result = result;
        }
    }

    /** ErrorMessage ID / MC the app reads as "log in again". */
    static final int RELOGIN = 1005;
    /** Code of an endpoint the stand-in does not know. */
    static final int NO_ROUTE = 404;

    private final JSONObject data;
    private final List<JSONObject> products = new ArrayList<>();
    private final List<JSONObject> users = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> coupons = new ArrayList<>();
    private final List<JSONObject> messages = new ArrayList<>();
    private final List<JSONObject> contacts = new ArrayList<>();
    private final List<JSONObject> favourites = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final List<JSONObject> comments = new ArrayList<>();
    private final List<JSONObject> giftCards = new ArrayList<>();
    private final List<JSONObject> saveCards = new ArrayList<>();
    private final List<JSONObject> memberCards = new ArrayList<>();
    private final List<JSONObject> scans = new ArrayList<>();
    private final List<JSONObject> shares = new ArrayList<>();
    private final List<JSONObject> customTours = new ArrayList<>();
    private final List<JSONObject> subscriptions = new ArrayList<>();
    private final List<JSONObject> specialUsers = new ArrayList<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Image codes by key (the mobile number for GetAuthCode, a key of their own for GetImgCode). */
    private final Map<String, String> imgCodes = new java.util.LinkedHashMap<>();
    /** Codes sent to a number and not yet used (and failed bindings of a name): from the second on, an image code is asked. */
    private final Map<String, Integer> unusedSends = new HashMap<>();
    /** Bound sign-in accounts: "type/openId" -> user id. */
    private final Map<String, Long> openIds = new HashMap<>();
    private final List<JSONObject> addresses = new ArrayList<>();
    private final List<JSONObject> invoiceHeaders = new ArrayList<>();
    private final List<JSONObject> favouriteTopics = new ArrayList<>();
    private final Map<Long, Integer> likes = new HashMap<>();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 80001;

    TourApi(File file) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        products.addAll(list(data, "products"));
        for (JSONObject u : list(data, "users")) {
            users.add(copy(u));
            tokens.put(u.getString("token"), u.getLongValue("id"));
        }
        for (JSONObject o : list(data, "orders")) {
            orders.add(copy(o));
        }
        for (JSONObject o : list(data, "coupons")) {
            coupons.add(copy(o));
        }
        for (JSONObject o : list(data, "messages")) {
            messages.add(copy(o));
        }
        for (JSONObject o : list(data, "contacts")) {
            contacts.add(copy(o));
        }
        for (JSONObject o : list(data, "favourites")) {
            favourites.add(copy(o));
        }
        for (JSONObject o : list(data, "giftCards")) {
            giftCards.add(copy(o));
        }
        for (JSONObject o : list(data, "saveCards")) {
            saveCards.add(copy(o));
        }
        for (JSONObject o : list(data, "memberCards")) {
            memberCards.add(copy(o));
        }
        for (JSONObject o : list(data, "scans")) {
            scans.add(copy(o));
        }
        for (JSONObject o : list(data, "addresses")) {
            addresses.add(copy(o));
        }
        for (JSONObject o : list(data, "invoiceHeaders")) {
            invoiceHeaders.add(copy(o));
        }
        for (JSONObject o : list(data, "favouriteTopics")) {
            favouriteTopics.add(copy(o));
        }
        routes();
    }

    // ---------------------------------------------------------------- what tests may read back

    public synchronized List<JSONObject> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized List<JSONObject> favourites() {
        return new ArrayList<>(favourites);
    }

    public synchronized List<JSONObject> contacts() {
        return new ArrayList<>(contacts);
    }

    public synchronized List<JSONObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<JSONObject> comments() {
        return new ArrayList<>(comments);
    }

    public synchronized List<JSONObject> shares() {
        return new ArrayList<>(shares);
    }

    public synchronized List<JSONObject> users() {
        return new ArrayList<>(users);
    }

    public synchronized List<JSONObject> addresses() {
        return new ArrayList<>(addresses);
    }

    public synchronized List<JSONObject> invoiceHeaders() {
        return new ArrayList<>(invoiceHeaders);
    }

    /** The image code drawn last (of any key). */
    public synchronized String lastImgCode() {
        String last = null;
        for (String code : imgCodes.values()) {
            last = code;
        }
        return last;
    }

    /** The image code last shown for a key (a mobile number, or a GetImgCode key). */
    public synchronized String imgCode(String key) {
        return imgCodes.get(key);
    }

    public synchronized List<JSONObject> customTours() {
        return new ArrayList<>(customTours);
    }

    public synchronized List<JSONObject> specialUsers() {
        return new ArrayList<>(specialUsers);
    }

    /** The last check code "sent by SMS" to a mobile number (also printed on the server's console). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // ---------------------------------------------------------------- routing

    synchronized Object call(Req r) {
        String[] keys = {r.controller + r.version + "/" + r.action, r.controller + "/" + r.action, r.action};
        for (String k : keys) {
            Function<Req, Object> h = routes.get(k);
            if (h != null) {
                return h.apply(r);
            }
        }
        System.err.println("tour stand-in: no route for " + keys[0]);
        throw new ApiError(NO_ROUTE, "暂不支持该服务（" + keys[0] + "）");
    }

    private void on(Function<Req, Object> handler, String... keys) {
        for (String k : keys) {
            routes.put(k.toLowerCase(), handler);
        }
    }

    private void routes() {
        on(this::index, "mobileproduct/getindex");
        on(this::startPic, "startpic");
        on(this::versionInfo, "getversioninfo");
        on(this::destinations, "getdestinationclass");
        on(this::easyGo, "geteasygo");
        on(this::experts, "getalluzaidarenlistpage");
        on(this::expertLike, "uzaidarendingnum");
        on(this::indexUser, "mobileuser/getindexuser", "web/getindexuser");
        on(this::productDetail, "mobileproduct530/getproductdetailbyid");
        on(this::notice, "getnotice");
        on(this::productPrice, "mobileproduct/getproductpriceindex");
        on(this::reserveRule, "getproductreserverule");
        on(this::trafficAndHotel, "getfreetrafficandhotle");
        on(this::trip, "getgentuantrip");
        on(this::talkBacks, "gettalkbacklist");
        on(this::addComment, "addphonecommen", "order.svc/commentorder");
        on(this::searchHome, "getcheapproductlistaddhotsearch");
        on(this::hotSearch, "hotsearchcontent");
        on(this::search, "searchproductbycondition", "getproductlist", "product.svc/getproductlistbysearchplus");
        on(this::startCities, "mobilecommon/getstartcity", "web/getstartcity");
        on(this::startCityList, "getstartcitylist");
        on(this::hotCities, "user.svc/gethotcity");
        on(this::login, "mobileuser/login", "web/userlogin");
        on(this::sendCode, "sendmobilecheckcode", "web/getauthcode", "getloginmobilecode");
        on(this::dynamicLogin, "web/dynamiclogin", "confirmloginmobilecode");
        on(this::register, "reguser");
        on(this::changePassword, "changepassword", "web/changeuserpassword", "checkcodeandchangepwd");
        on(this::orderList, "getv5orderlistbyuserid", "order.svc/getorderlistbyuserid");
        on(this::orderListNew, "mobileorder/getorderlist", "web/getorderlist");
        on(this::createOrder, "order.svc/createorder", "mobileorder/createorder", "submitorder");
        on(this::cancelOrder, "cancelorder");
        on(this::cancelWantGoOrder, "mobileorder/cancelwantgoorder");
        on(this::addFavourite, "addfavoriteproduct");
        on(this::deleteFavourite, "deletefavoriteproduct", "deleteallfavoriteproduct");
        on(this::favouriteList, "getfavoriteproducts");
        on(this::touristUpdate, "touristupdate");
        on(this::touristList, "touristlist");
        on(this::touristMsgUpdate, "touristmsgupdate");
        on(this::addFeedback, "common.svc/addsystemfeedback", "web/updatefeedback");
        on(this::userMessages, "getusermessage");
        on(this::markMessage, "usermarkmessage");
        on(this::unreadCount, "user.svc/unreadmembermessage");
        on(this::coupons, "getdiyongquanlist");
        on(this::readCoupons, "updatediyongquanlist");
        on(this::unpaid, "web/getapppayrequesturl", "order.svc/billforpay", "mobileorder/querypayresult");
        on(this::giftCard, "mobileorder/verifygiftcard", "mobileorder/paygiftcard");

        // older home, browse, search, catalogue
        on(this::navLinks, "mobilecommon/getnavlink");
        on(this::extendSearch, "mobileproduct520/getextendsearchlist");
        on(this::regionNav, "getnavlinksecondlevel");
        on(this::weekend, "getweekendproduct");
        on(this::monthGoWhere, "getmonthgowhere");
        on(this::visaCountries, "visacountries");
        on(this::visaToHandle, "visatohandle", "mobileproduct450/visaarea");
        on(this::customTour, "submitcustomtour");
        on(this::productClasses, "product.svc/getproductclasslist");
        on(this::productsByClass, "getnewlyproductlistbyclass");
        on(this::cheapList, "mobileproduct/getcheapproductlist");
        on(this::preferential, "getpreferentialselectionproduct");
        on(this::advertProducts, "getadvertproductlist");
        on(this::weather, "common.svc/gettravalaiminfo");
        on(this::subscribeWeather, "common.svc/subscribetotheweather");
        on(this::travelDream, "user.svc/gettraveldream");
        on(this::modifyTravelDream, "user.svc/modifytraveldream");
        on(this::specialUser, "common.svc/requestspecialuser");
        on(this::travelHouse, "gettravelhousehome");
        on(this::classTree, "mobileproduct/getproductclasslist");
        on(this::searchConditions, "getadvancedsearchcondition");

        // older product detail, dates, reviews, flash sale, questions
        on(this::addCallRecord, "addcallrecord");
        on(this::offers, "getyouhuiinfo");
        on(this::travelLines, "gettravellines");
        on(this::orderComment, "getcommentorderinfo");
        on(this::talkBacksFromItem, "product.svc/gettalkbacklist");
        on(this::addConsultation, "addconsultation");
        on(this::consultations, "getconsultationbyproductcode", "getconsultationbyuserid");
        on(this::sales, "gettemaiproductlist");
        on(this::saleDetail, "gettemaiproductdetail");
        on(this::saleFavourite, "mobileuser530/addfavoriteproduct", "mobileuser530/deletefavoriteproduct");
        on(this::saleCopies, "gettemaicutnum");
        on(this::saleOrder, "mobileproduct530/submitorder");
        on(this::productDetailOld, "mobileproduct501/getproductdetailbyid");
        on(this::productHotels, "getproducthotelbypid");
        on(this::hotelInfo, "gethotelinfo");
        on(this::flights, "getflight");
        on(r -> noticesOf(r, "费用"), "getexplanationofcost");
        on(r -> noticesOf(r, "须知"), "getneedtoknowofbook");
        on(this::visaNotice, "getneedtoknowofvisa");

        // orders and payment
        on(this::payConfig, "getpayconfig", "getapppaydata");
        on(this::giftCardSecure, "verifygiftcard", "paygiftcardwithuser");
        on(this::orderDetail, "order.svc/getorderdetail");
        on(this::orderDetailNew, "mobileorder/getorderdetail", "web/getorderdetail");
        on(this::teamFeedback, "mobileorder/addorderfeedback");
        on(this::cardGateway, "payment");

        // account tab, settings, share, web pages, deep links
        on(this::userScore, "getuserscore");
        on(this::userUCoins, "getuserucode");
        on(this::saveCardInfo, "getusersavecardinfo");
        on(this::changeSaveCard, "changeusersavecard");
        on(this::memberCardPassword, "usercardchangepassword");
        on(this::bindMemberCard, "user.svc/validusercardandbind");
        on(this::scanRecords, "getuserscanbyuserid");
        on(this::deleteScans, "deleteuserscan");
        on(this::memberMessages, "getallreaduzaisharewinning");
        on(this::markMessage, "mobileuser/markmessage");
        on(this::messagesShown, "membermassgeshow");
        on(this::notices, "common.svc/getnoticeboardlist");
        on(this::helpInfos, "common.svc/gethelpinfolist");
        on(this::userShare, "mobileproduct/usershare");

        // mvp home, channels, lists, detail, weekend
        on(this::appIndexInfo, "web/getappindexinfo");
        on(this::productRecommend, "web/getproductrecommend");
        on(this::flashSaleList, "mobileactivity/gettmhproductlist");
        on(this::flashSaleIndex, "mobileactivity/gettmhindex");
        on(this::homeAds, "mobileproduct530/startad");
        on(this::flashSaleRules, "mobileactivity/gettmhrule");
        on(this::weekendListOrSearch, "mobileproduct/getproductlist");
        on(this::spotOrProduct, "mobileproduct/getproductindex");
        on(this::packageCalendar, "mobileproduct/getproductpricecalendar");
        on(this::hotDestinations, "web/gethotdestination");
        on(this::searchFilter, "web/getsearchfilter");
        on(this::querySearchResult, "web/querysearchresult");
        on(this::scanHistory, "web/getuzaiscanrecords");
        on(this::travelDetails, "mobileproduct/gettraveldetails");
        on(this::offerItems, "mobileproduct/youhuiitem");
        on(this::rankingGroups, "web/getrankingpolymerizationlist");
        on(this::tourChannel, "web/gettourchannel");
        on(this::hybridOrder, "web/createorder");
        on(this::findLabels, "web/getlabellist");
        on(this::findSubjects, "web/getsubjectlist");
        on(this::rankingLists, "web/getrankingchannellist");
        on(this::deleteScans, "web/deleteuzaiscanrecords");

        // mvp login, register, passwords, personal info, account features
        on(this::imgCode, "mobilecommon/getimgcode");
        on(this::serviceTime, "mobilecommon/servicetime");
        on(this::unionLoginBind, "mobileuser/unionloginbind");
        on(this::unionRegister, "mobileuser/unionloginreq");
        on(this::updateOpenId, "mobileuser/updateopenidbyuserid");
        on(this::userByOpenId, "mobileuser/getunzaiuserbyopenid");
        on(this::changeUserInfo, "changeuserinfo");
        on(this::emailCode, "mobileuser/getupdateemailcode");
        on(this::mobileCode, "mobileuser/getupdatemobilecode");
        on(this::confirmMobile, "mobileuser/confirmupdatemobilecode", "web/updatemobile");
        on(this::levelDesc, "mobileuser/getleveldesc");
        on(this::addresses, "mobileuser/getusershoppingaddresslist");
        on(this::markAddress, "mobileuser/markusershoppingaddress");
        on(this::invoiceHeaders, "mobileuser/getinvoiceheaderlist");
        on(this::invoiceHeaderUpdate, "mobileuser/invoiceheaderupdate");
        on(this::phoneFeedback, "mobileuser/addphonecommen");
        on(this::favouriteTopics, "web/pagedlist");
        on(this::cancelTopic, "web/cancel", "web/canceluserall");

        // services: push, radar, Wi-Fi, background, crash reports
        on(this::clientPhoneInfo, "sendclientphoneinfo");
        on(this::boundPhoneInfo, "web/saveuzaiphoneinfo");
        on(this::topicProducts, "product.svc/getproductlistbytopics");
        on(this::commentCount, "user.svc/getusercommentcount");
        on(this::clientException, "catchuzaitravelclientexception");
        on(this::wifiSign, "sign");
        on(this::wifiCard, "getwifi");
        on(this::wifiHeartBeat, "heartbeat");
        on(this::wifiGiveBack, "givebackwifi");
        on(this::wifiAnomaly, "loginanomaly");
        on(this::wifiTime, "userremainingtime");
        on(this::wifiDeduct, "deductionuserremaining");
    }

    // ---------------------------------------------------------------- home, splash, version

    private Object index(Req r) {
        List<JSONObject> ps = productsFrom(r);
        JSONArray top = new JSONArray();
        JSONArray middle = new JSONArray();
        JSONArray cheap = new JSONArray();
        JSONArray albumTop = new JSONArray();
        JSONArray albumMiddle = new JSONArray();
        JSONArray albumBottom = new JSONArray();
        for (int i = 0; i < ps.size(); i++) {
            JSONObject p = ps.get(i);
            (i < 4 ? top : middle).add(phoneProduct(p, r));
            if (p.getIntValue("special") == 1) {
                cheap.add(phoneProduct(p, r));
                albumBottom.add(album(p));
            }
            if (i < 3) {
                albumTop.add(album(p));
            } else if (i < 6) {
                albumMiddle.add(album(p));
            }
        }
        JSONArray whereGo = new JSONArray();
        for (JSONObject nav : list(data, "navLinks")) {
            for (JSONObject d : list(nav, "children")) {
                whereGo.add(o("ID", d.get("id"), "name", d.get("name"), "desc", nav.get("name") + "·" + d.get("type"),
                        "picUrl", d.get("icon"), "productUrl", ""));
            }
        }
        JSONObject home = data.getJSONObject("home");
        JSONArray extend = new JSONArray();
        for (JSONObject x : list(home, "extends")) {
            extend.add(o("name", x.get("name"), "imgUrl", x.get("img"), "htmlUrl", x.get("url")));
        }
        return o("PhoneProductTop", top, "PhoneProductMiddle", middle, "PhoneAlbumTop", albumTop, "PhoneAlbumMiddle", albumMiddle,
                "PhoneAlbumBottom", albumBottom, "PhoneWhereGo", o("Product", whereGo), "PhoneProductTeJia", cheap,
                "ListExtend1", extend, "Extend2", o("name", home.get("weekend"), "imgUrl", home.get("weekendImg")));
    }

    private JSONObject album(JSONObject p) {
        return o("ID", p.get("id"), "TopicsID", p.get("id"), "Name", p.get("name"), "TopicsName", p.get("name"),
                "TopicsImgUrl", p.get("pic"), "TopicsImgUrlHorizontal", p.get("pic"), "HotTree", p.get("destination"),
                "Type", p.getIntValue("albumType"), "ActivityUrl", p.getString("albumUrl"), "ProductID", String.valueOf(p.get("id")), "UserAlreadyShare", 0,
                "UzaiTravelClassID", travelClass(p), "IsShare", 0, "ShareContent", p.get("name"));
    }

    private JSONObject phoneProduct(JSONObject p, Req r) {
        return o("ID", p.get("id"), "ProductName", p.get("name"), "ClassName", p.get("type"), "ClassID", travelClass(p),
                "PictureURL", p.get("pic"), "ProductType", p.get("classId"), "MinPrice", String.valueOf(p.get("price")),
                "StartCity", cityName(r), "GoTravelNum", String.valueOf(p.get("goTravelNum")), "TreeName", p.get("destination"),
                "LocationName", p.get("destination"));
    }

    private Object startPic(Req r) {
        JSONArray pics = new JSONArray();
        for (JSONObject s : list(data, "startPics")) {
            pics.add(o("URL", s.get("url"), "IsZoom", s.get("zoom"), "HtmlURL", s.get("html"), "StartTime", s.get("start"),
                    "EndTime", s.get("end")));
        }
        return o("List", pics);
    }

    /** The newest version held in the data file (the app compares it with its own and offers the upgrade). */
    private Object versionInfo(Req r) {
        JSONObject ver = data.getJSONObject("version");
        return o("APPleEnable", 0, "LastVersionNO", ver.get("number"), "IsForceUpdate", ver.get("force"), "LastVersionUpdateLog", ver.get("log"),
                "DownLoadUrl", ver.get("downloadUrl"), "LastMainVersionNO", ver.get("main"), "InvokeMothed", "GetVersionInfo");
    }

    /** The newest version's package, served at the data file's download URL: the APK the build makes (null for any other path). */
    byte[] download(String path) throws IOException {
        if (!data.getJSONObject("version").getString("downloadUrl").endsWith(path)) {
            return null;
        }
        return Files.readAllBytes(TourServer.upgradePackage().toPath());
    }

    // ---------------------------------------------------------------- destinations, lists

    private Object destinations(Req r) {
        int navId = r.intv(0, "NavLinkID");
        JSONArray groups = new JSONArray();
        List<JSONObject> navs = list(data, "navLinks");
        for (int i = 0; i < navs.size(); i++) {
            JSONObject nav = navs.get(i);
            boolean chosen = navId == 0 ? i == 0 : nav.getIntValue("id") == navId;
            if (navId != 0 && !chosen) {
                continue;
            }
            JSONArray subs = new JSONArray();
            if (chosen) {
                for (JSONObject d : list(nav, "children")) {
                    subs.add(o("ID", d.get("id"), "MobileSearchKeyWord", d.get("keyword"), "NavLinkName", d.get("name"),
                            "MobileNavIconURL", d.get("icon"), "NavTypeName", d.get("type"), "ParentNavLinkID", nav.get("id"),
                            "IsSelect", 0, "LastEditTime", "2026-12-01 00:00:00"));
                }
            }
            groups.add(o("ID", nav.get("id"), "NavLinkName", nav.get("name"), "DestinationDTO", subs, "IsSelect", chosen ? 1 : 0));
        }
        if (groups.isEmpty()) {
            throw new ApiError(1001, "没有该目的地");
        }
        return o("IsNeedUpdate", true, "TimeSpan", "2026-12-01 00:00:00", "DestinationClass", groups);
    }

    /** Outbound products, a page at a time, with the visa-free countries. */
    private Object easyGo(Req r) {
        List<JSONObject> out = filter(products, p -> p.getIntValue("classId") == 1);
        int size = 4;
        int pageNo = Math.max(1, r.intv(1, "PageIndex"));
        JSONArray items = new JSONArray();
        for (JSONObject p : page(out, pageNo, size)) {
            items.add(o("productID", p.get("id"), "productName", p.get("name"), "imgURL", p.get("pic"),
                    "htmlURL", "", "price", p.get("price"), "uzaiTravelClassId", p.get("classId")));
        }
        JSONArray visa = new JSONArray();
        for (JSONObject v : list(data, "noVisaCountries")) {
            visa.add(o("CountryName", v.get("name"), "CountryEnglish", v.get("english"), "CountryImgURL", v.get("img"),
                    "SearchStr", v.get("name")));
        }
        return o("ListProduct", items, "ListNoVisa", visa, "TotalPage", (out.size() + size - 1) / size);
    }

    private Object experts(Req r) {
        List<JSONObject> all = list(data, "experts");
        JSONArray items = new JSONArray();
        for (JSONObject e : page(all, r.intv(1, "PageIndex"), r.intv(5, "PageSize"))) {
            JSONObject p = product(e.getLongValue("productId"));
            items.add(o("DaRenID", e.get("id"), "ProductID", p.get("id"), "ProductName", p.get("name"), "ProductUrl", "",
                    "UsrComment", e.get("comment"), "UserName", e.get("user"), "GoDate", e.get("goDate"),
                    "UsrSatisfactionRate", e.get("rate"), "DingNum", e.getIntValue("likes") + likes.getOrDefault(e.getLong("id"), 0),
                    "UserImg", e.get("img"), "TreeName", p.get("destination"), "CommentImages", e.get("images"),
                    "ProductTypeDesc", p.get("type"), "ListImg", p.get("pic"), "MinPrice", p.get("price")));
        }
        return o("Total", all.size(), "DaRenList", items);
    }

    private Object expertLike(Req r) {
        long id = r.num(0, "DaRenID");
        JSONObject e = find(list(data, "experts"), x -> x.getLongValue("id") == id, "没有该达人点评");
        likes.merge(id, 1, Integer::sum);
        return o("DingNum", e.getIntValue("likes") + likes.get(id));
    }

    // ---------------------------------------------------------------- product detail

    private Object productDetail(Req r) {
        JSONObject p = productOf(r);
        JSONObject u = userOrNull(r);
        viewed(u, p);
        JSONArray pics = new JSONArray();
        int n = 0;
        for (Object url : p.getJSONArray("pics")) {
            pics.add(o("ImgId", ++n, "ImgName", p.get("name"), "ImgUrl", url, "Pwidth", 750, "Pheight", 500, "IsZx", 0,
                    "TreePath", p.get("destination"), "TreeId", p.get("destId"), "TreeName", p.get("destination")));
        }
        JSONArray overview = new JSONArray();
        for (JSONObject t : trips(p)) {
            overview.add(o("UzaiJouneryGroupID", t.get("id"), "JouneryName", t.get("name"), "TripURL", "", "Days", t.get("days"),
                    "Nights", t.get("nights"), "TripDays", t.get("days") + "天" + t.get("nights") + "晚", "Promotion", t.get("nameExt"),
                    "FitDate", firstDate(t), "Traffic", traffic(t)));
        }
        List<JSONObject> reviews = reviews(p);
        JSONObject last = reviews.isEmpty() ? null : reviews.get(0);
        JSONObject comment = o("CommentCount", reviews.size(), "UserName", last == null ? "" : last.get("user"),
                "TalkBackTime", last == null ? "" : last.get("date"), "TalkBackContent", last == null ? "" : last.get("content"),
                "Satisfaction", last == null ? 0 : last.getIntValue("score") * 20, "HeadUrl", "", "CommentImages", new JSONArray());
        JSONArray flights = new JSONArray();
        for (JSONObject f : list(p, "flights")) {
            flights.add(o("Name", f.getIntValue("day") == 1 ? "去程" : "回程", "List", flight(f, p)));
        }
        JSONArray hotels = new JSONArray();
        for (JSONObject h : list(p, "hotels")) {
            hotels.add(o("Hid", h.get("id"), "Hname", h.get("name"), "Star", h.get("star"), "Rname", h.get("room"),
                    "Breakfast", h.get("breakfast"), "Address", h.get("address"), "Hsynopsis", h.get("intro"), "Cx", "",
                    "HotelImages", h.get("images")));
        }
        boolean fav = u != null && isFavourite(u.getLongValue("id"), p.getLongValue("id"));
        return o("ProductId", p.get("id"), "ProductName", p.get("name"), "ProductCode", p.get("code"), "ProductType", p.get("type"),
                "minProductType", p.get("type"), "GoCity", cityName(r), "MinPrice", p.get("marketPrice"),
                "CheapPrice", p.get("price"), "GoDate", firstDate(p),
                "IsFavoriteProductP", fav ? 1 : 0, "CheapTips", cheapTips(p), "PicList", pics,
                "ProductFeature", "530".equals(r.version) ? o("Desc", p.get("feature"), "PicList", pics) : p.get("feature"),
                "TuiJianReason", o("PicUrl", p.get("pic"), "Name", "推荐理由", "Desc", p.get("feature")), "IsPraise", 0, "IsZX", 0,
                "IsYoulun", p.getIntValue("youlun"), "GoTravelNum", p.get("goTravelNum"), "Overview", overview, "ProductComment", comment,
                "Flight", flights, "ResHotel", hotels, "UzaiProcutBehavior", p.containsKey("seckill") ? 3 : 0, "StockPercent", stockPercent(p));
    }

    /** The tour's offer tags (优惠标签, e.g. 早订): the tags of its offers that carry one. */
    private static List<String> cheapTips(JSONObject p) {
        List<String> tips = new ArrayList<>();
        for (JSONObject x : list(p, "offers")) {
            if (!x.getString("tag").isEmpty()) {
                tips.add(x.getString("tag"));
            }
        }
        return tips;
    }

    /** The detail's price block: lowest price, market price, departure dates, favourite mark; a seckill's open, off and server time. */
    private Object productPrice(Req r) {
        JSONObject p = productOf(r);
        JSONObject u = userOrNull(r);
        List<String> dates = new ArrayList<>();
        for (JSONObject d : list(p, "dates")) {
            dates.add(d.getString("date"));
        }
        JSONObject sk = p.containsKey("seckill") ? p.getJSONObject("seckill") : new JSONObject();
        return o("ProductId", p.get("id"), "CheapPrice", p.get("price"), "MinPrice", p.get("marketPrice"),
                "GoDate", String.join(",", dates), "CheapTips", cheapTips(p), "StockPercent", stockPercent(p),
                "IsFavoriteProductP", u != null && isFavourite(u.getLongValue("id"), p.getLongValue("id")) ? 1 : 0,
                "StartTime", sk.getString("open"), "StopTime", sk.getString("off"),
                "CurrentTime", sk.isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    /** Booking rules of a package (weekend order form): copies from 1 to the first date's stock, a contact with name and mobile. */
    private Object reserveRule(Req r) {
        JSONObject p = productOf(r);
        List<JSONObject> dates = list(p, "dates");
        return o("MinNum", 1, "MaxNum", dates.isEmpty() ? 0 : dates.get(0).getIntValue("stock"), "MinNight", rooms(p) > 0 ? 1 : 0,
                "MaxNight", rooms(p) > 0 ? 3 : 0, "PoiName", p.get("destination"), "ProductName", p.get("name"), "ChoiceRule", choiceRule(p),
                "Constraint", constraints(p), "RuleSupplement", o("RefundNote", "出行前3天可免费退订"),
                "ReserveRule", arr(o("PersonType", 0, "CName", true, "Mobile", true, "EName", false, "Email", false,
                        "Credential", false, "PeopleNum", 1)));
    }

    private Object notice(Req r) {
        JSONObject p = productOf(r);
        JSONArray items = new JSONArray();
        for (JSONObject x : list(p, "notices")) {
            items.add(o("Title", x.get("title"), "Desc", x.get("desc"), "Url", ""));
        }
        return o("List", items);
    }

    private Object trafficAndHotel(Req r) {
        JSONObject p = productOf(r);
        JSONArray flights = new JSONArray();
        for (JSONObject f : list(p, "flights")) {
            flights.add(o("name", f.getIntValue("day") == 1 ? "去程" : "回程", "listFlight", flight(f, p)));
        }
        JSONArray hotels = new JSONArray();
        for (JSONObject h : list(p, "hotels")) {
            hotels.add(o("hid", h.get("id"), "hname", h.get("name"), "star", h.get("star"), "rname", h.get("room"),
                    "breakfast", h.get("breakfast"), "address", h.get("address"), "hsynopsis", h.get("intro"),
                    "hotelImages", h.get("images")));
        }
        return o("ListFlights", flights, "ListHotelS", hotels, "OtherProduct", new JSONObject(true));
    }

    /** A tour's trips: its own itinerary (行程A), then each of its further `trips` over the tour's other fields. */
    private static List<JSONObject> trips(JSONObject p) {
        List<JSONObject> out = new ArrayList<>();
        out.add(p);
        for (JSONObject t : list(p, "trips")) {
            JSONObject trip = p.clone();
            trip.putAll(t);
            out.add(trip);
        }
        return out;
    }

    private Object trip(Req r) {
        JSONArray tripList = new JSONArray();
        JSONArray simpleList = new JSONArray();
        for (JSONObject p : trips(productOf(r))) {
            JSONArray days = new JSONArray();
            JSONArray simple = new JSONArray();
            for (JSONObject d : list(p, "itinerary")) {
                JSONObject detail = o("TripName", d.get("title"), "Dinner", d.get("meals"), "House", d.get("hotel"),
                        "ViewSpot", d.get("spots"), "Shopping", "无", "Description", d.get("desc"), "HotelPicList", new JSONArray(),
                        "FriendPrompt", "", "Traffic", arr(d.get("traffic")), "TripPicList",
                        d.containsKey("pics") ? d.getJSONArray("pics") : new JSONArray(), "isHide", false);
                days.add(o("Day", d.get("day"), "dayDescroption", arr(detail)));
                simple.add(o("Day", d.get("day"), "DayTitle", arr(d.get("title")), "SpotTitle", d.get("spots")));
            }
            JSONObject trip = o("Id", p.get("id"), "TripName", p.get("name"), "TripDays", p.get("days") + "天" + p.get("nights") + "晚",
                    "UzaiJouneryGroupID", p.get("id"), "Days", p.get("days"), "Nights", p.get("nights"), "JouneryName", p.get("name"),
                    "Promotion", p.get("nameExt"), "FitDate", firstDate(p), "Traffic", traffic(p), "TraDetail", days,
                    "DayDescriptionList", days, "TripURL", "");
            tripList.add(trip);
            simpleList.add(o("List", simple));
        }
        return o("TripList", tripList, "SimpleTripList", simpleList);
    }

    private JSONObject flight(JSONObject f, JSONObject p) {
        return o("FreeTourJouneryID", p.get("id"), "Days", f.get("day"), "TrafficName", "飞机", "TrafficNo", f.get("no"),
                "StartTime", f.get("dep"), "EndTime", f.get("arr"), "StartCity", f.get("from"), "EndCity", f.get("to"),
                "JounertStartCityName", f.get("from"), "JouneryEndCityName", f.get("to"), "StartPort", f.get("fromPort"),
                "EndPort", f.get("toPort"), "StartStation", f.get("fromPort"), "EndStation", f.get("toPort"),
                "CompanyName", f.get("company"), "CorporationtShortName", f.get("company"), "SDate", firstDate(p),
                "Space", "经济舱", "AirDay", f.get("day"), "total", 1, "price", 0, "sonprice", 0, "sonsonprice", 0,
                "AirTypeName", "", "IsSplitDay", "0", "SplitDayNum", "0");
    }

    private JSONArray traffic(JSONObject p) {
        JSONArray t = new JSONArray();
        for (JSONObject d : list(p, "itinerary")) {
            t.add(o("Day", d.get("day"), "TreeList", arr(d.get("traffic"))));
        }
        return t;
    }

    // ---------------------------------------------------------------- comments

    private Object talkBacks(Req r) {
        JSONObject p = productOf(r);
        List<JSONObject> all = reviews(p);
        JSONArray items = new JSONArray();
        for (JSONObject c : page(all, r.intv(1, "StartIndex"), r.intv(10, "Count"))) {
            int score = c.getIntValue("score");
            items.add(o("UserName", c.get("user"), "TalkBackTime", c.get("date"), "TalkBackContent", c.get("content"),
                    "Satisfaction", score * 20, "CommentImages", new JSONArray(),
                    "SatisfactionDetail", arr(o("DetailName", "行程安排", "Score", score, "ScoreDesc", score >= 4 ? "满意" : "一般"))));
        }
        return o("TalkBackCount", all.size(), "TalkBacks", items);
    }

    private Object addComment(Req r) {
        JSONObject u = user(r);
        long productId = r.num(0, "ProductID", "ProductId");
        long orderId = r.num(0, "OrderID", "OrderId");
        if (productId == 0) {
            productId = find(orders, o -> o.getLongValue("id") == orderId, "没有该订单").getLongValue("productId");
        }
        String text = r.str("UsrComment");
        if (text.isEmpty()) {
            throw new ApiError(1001, "请填写点评内容");
        }
        long id = nextId++;
        JSONArray pictures = new JSONArray();
        Object sent = r.get("PictureFileList");
        for (int i = 0; sent instanceof JSONArray && i < ((JSONArray) sent).size(); i++) {
            JSONObject pic = ((JSONArray) sent).getJSONObject(i);
            pictures.add(o("ImageUrl", "http://img.tour.example/comment/" + id + "_" + (i + 1) + ".jpg",
                    "ImageRemark", pic.getString("PictureRemark")));
        }
        comments.add(o("id", id, "productId", productId, "orderId", orderId, "userId", u.get("id"), "user", u.get("realName"),
                "score", Math.max(1, Math.min(5, r.intv(5, "UsrSatisfactionLevelStar"))), "content", text, "date", today(),
                "traffic", r.intv(0, "TrafficScore"), "lodging", r.intv(0, "LodgingScore"), "guide", r.intv(0, "GuideScore"),
                "service", r.intv(0, "CustomerServiceScore"), "pictures", pictures));
        // a travelled order, once reviewed, is answered as reviewed (status 5: 已评价)
        orders.stream().filter(o -> o.getLongValue("id") == orderId && o.getIntValue("status") == 3).forEach(o -> o.put("status", 5));
        r.message = "点评成功";
        return o("ProductID", productId);
    }

    private List<JSONObject> reviews(JSONObject p) {
        List<JSONObject> all = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).getLongValue("productId") == p.getLongValue("id")) {
                all.add(comments.get(i));
            }
        }
        all.addAll(list(p, "reviews"));
        return all;
    }

    // ---------------------------------------------------------------- search

    private Object searchHome(Req r) {
        JSONArray cheap = new JSONArray();
        for (JSONObject p : page(filter(productsFrom(r), p -> p.getIntValue("special") == 1), r.intv(1, "StartIndex"), r.intv(10, "Count"))) {
            // the search page reads the class as the tour's type (SearchCityActivity, SearchCityGalleryAdapter)
            String type = "自由行".equals(p.get("type")) ? "自助游" : "跟团游";
            JSONObject item = newProduct(p, r);
            item.put("UzaiTravelClassID", type);
            item.put("uzaiTravelClassID", type);
            cheap.add(item);
        }
        return o("SpecialCheap", o("product", cheap), "HotSearch", o("KeyWords", hotWords()));
    }

    private Object hotSearch(Req r) {
        return o("HotSearchContentList", hotWords(), "KeyWords", hotWords());
    }

    private JSONArray hotWords() {
        JSONArray words = new JSONArray();
        for (Object w : data.getJSONArray("hotKeywords")) {
            words.add(o("keyWord", w, "KeyWord", w));
        }
        return words;
    }

    /** Keyword, class, days, price-order filters over the start city's products, a page at a time. */
    private Object search(Req r) {
        String kw = r.str("Keyword", "SearchContent", "KeyWord", "Where");
        int travelClass = r.intv(0, "TravelClassID", "UzaiTravelClassID");
        String days = r.str("Days", "Day", "DaysCondition").replaceFirst("^0$", "");
        String price = r.str("Price");
        String subject = r.str("SubjectCondition");
        String month = r.str("GoDateCondition");
        int tab = r.intv(0, "ProductType");
        List<JSONObject> found = filter(productsFrom(r), p -> (kw.isEmpty() || matches(p, kw))
                && (travelClass != 1 && travelClass != 2 || p.getIntValue("classId") == travelClass)
                && inRange(p.getIntValue("days"), days) && inRange(p.getIntValue("price"), price)
                && (tab != 1 && tab != 2 || p.getString("type").equals(tab == 1 ? "跟团游" : "自由行"))
                && (subject.isEmpty() || p.getJSONArray("tags").contains(subject))
                && (month.isEmpty() || list(p, "dates").stream().anyMatch(d -> d.getString("date").startsWith(month)))
                && (r.intv(0, "Diamond") == 0 || p.getIntValue("diamond") == r.intv(0, "Diamond")));
        sortAs(r, found);
        JSONArray items = new JSONArray();
        for (JSONObject p : page(found, r.intv(1, "StartIndex", "PageIndex"), r.intv(15, "Count", "PageSize"))) {
            items.add(newProduct(p, r));
        }
        return o("ProductList", items, "Total", found.size(), "ExcuteTime", "0.01", "TravelWay", travelClass);
    }

    /**
     * A list's order (OrderBy) as its screen means it: 1 热门 (most travellers first), 2 price up, 5 price down; 3 满意度 on the
     * older lists (Product.svc: the class list, the keyword search), on the MVP list 销量 (most travellers first), 6 its reverse.
     */
    private void sortAs(Req r, List<JSONObject> found) {
        int orderBy = r.intv(0, "OrderBy");
        Comparator<JSONObject> by = orderBy == 2 || orderBy == 5 ? Comparator.comparingInt(p -> p.getIntValue("price"))
                : orderBy == 3 && "product.svc".equals(r.controller) ? Comparator.comparingInt(this::satisfaction)
                : orderBy == 1 || orderBy == 3 || orderBy == 6 ? Comparator.comparingInt(p -> p.getIntValue("goTravelNum")) : null;
        if (by != null) {
            found.sort(orderBy == 2 || orderBy == 6 ? by : by.reversed());
        }
    }

    /** A tour's satisfaction in percent: its reviews' mean score out of 5 (0 without reviews). */
    private int satisfaction(JSONObject p) {
        return (int) Math.round(reviews(p).stream().mapToInt(x -> x.getIntValue("score")).average().orElse(0) * 20);
    }

    /** A filter range as the lists send it: "3", "3-5", "11-?" (at least 11), or empty for any. */
    private static boolean inRange(int value, String range) {
        String[] ab = range.split("-");
        try {
            return range.isEmpty() || value >= Integer.parseInt(ab[0])
                    && (ab.length < 2 ? value == Integer.parseInt(ab[0]) : ab[1].equals("?") || value <= Integer.parseInt(ab[1]));
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private boolean matches(JSONObject p, String kw) {
        String k = kw.toLowerCase();
        return (p.getString("name") + " " + p.get("destination") + " " + p.get("type") + " " + p.get("tags") + " " + p.get("code"))
                .toLowerCase().contains(k);
    }

    /** A product as every list's item reads it (the union of the list DTOs' field names). */
    private JSONObject newProduct(JSONObject p, Req r) {
        JSONArray images = arr(o("Size", "0*0", "ImageUrl", p.get("pics")));
        return o("ID", p.get("id"), "ProductID", p.get("id"), "ProductName", p.get("name"), "ProductNameExtension", p.get("nameExt"),
                "ProductCode", p.get("code"), "Price", p.get("price"), "ProductPrice", p.get("price"),
                "SavePrice", String.valueOf(p.getIntValue("marketPrice") - p.getIntValue("price")), "BackCash", "0",
                "MobileCheap", "", "Days", p.get("days"), "ProductURL", "", "ImgUrl", p.get("pic"),
                "IsSpecialOffer", p.get("special"), "GoTravelNum", String.valueOf(p.get("goTravelNum")), "GoDate", firstDate(p),
                "DateString", firstDate(p), "UzaiTravelClassID", p.get("classId"), "uzaiTravelClassID", String.valueOf(p.get("classId")),
                "IsPraise", 0, "Tag", p.get("tags"), "StartCity", cityName(r), "Diamond", 0, "ImageUrls", images,
                "LargeImageUrls", p.get("pics"), "SmallImageUrls", p.get("pics"), "CommentCount", reviews(p).size(),
                "Satisfaction", satisfaction(p), "ProductTypeDesc", p.get("type"), "SaveTypeDesc", "", "ReducePrice", 0, "ReturnMoney", 0,
                "PresentUCoins", 0, "DealUCoins", 0, "MinPrice", p.get("price"), "ImageURL", p.get("pic"), "GoCity", cityName(r));
    }

    // ---------------------------------------------------------------- cities

    private Object startCities(Req r) {
        JSONArray all = new JSONArray();
        JSONArray hot = new JSONArray();
        for (JSONObject c : list(data, "startCities")) {
            JSONObject city = o("ID", c.get("id"), "CityID", c.get("id"), "CityName", c.get("name"), "FristName", c.get("first"),
                    "IsHot", c.get("hot"));
            all.add(city);
            if (c.getIntValue("hot") == 1) {
                hot.add(city);
            }
        }
        // the mvp picker (RequestWebApi, Index GetStartCity) reads StartCityList / HotCityList
        return r.passThrough ? o("StartCityList", all, "HotCityList", hot) : o("GetAllCity", all, "GetHotCity", hot);
    }

    private Object startCityList(Req r) {
        JSONArray all = new JSONArray();
        for (JSONObject c : list(data, "startCities")) {
            all.add(o("ID", c.get("id"), "CityName", c.get("name")));
        }
        return o("CityList", all);
    }

    private Object hotCities(Req r) {
        JSONArray names = new JSONArray();
        for (JSONObject nav : list(data, "navLinks")) {
            for (JSONObject c : list(nav, "children")) {
                if (names.size() < r.intv(Integer.MAX_VALUE, "Count")) {
                    names.add(c.get("name"));
                }
            }
        }
        return o("HotCityList", names);
    }

    // ---------------------------------------------------------------- users

    private Object login(Req r) {
        String name = r.str("UserName", "LoginName", "Mobile");
        String password = r.secret("Password");
        JSONObject u = users.stream().filter(x -> name.equals(x.getString("userName")) || name.equals(x.getString("mobile"))
                || name.equalsIgnoreCase(x.getString("email"))).findFirst().orElse(null);
        if (u == null || !password.equals(u.getString("password"))) {
            throw new ApiError(1001, "用户名或密码错误");
        }
        return session(u);
    }

    private JSONObject session(JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getLongValue("id"));
        return o("UserID", String.valueOf(u.get("id")), "UzaiToken", token, "UserName", u.get("userName"),
                "Mobile", u.get("mobile"), "RealName", u.get("realName"));
    }

    private Object sendCode(Req r) {
        String mobile = r.str("Mobile", "Phone", "UserName");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(1001, "请输入正确的手机号");
        }
        if (r.passThrough && unusedSends.getOrDefault(mobile, 0) >= 2) {
            checkImgCode(r, mobile, 201);
        }
        smsTo(mobile);
        r.message = "验证码已发送";
        return r.passThrough ? o("EnableImgCode", false, "ImagePath", "") : o("Mobile", mobile);
    }

    /** Sends a check code of the length the app checks (UserInfoCheckUtil type 5: four digits). */
    private void smsTo(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        unusedSends.merge(mobile, 1, Integer::sum);
        System.out.println("[tour stand-in] check code for " + mobile + ": " + code);
    }

    private void checkCode(Req r, String mobile) {
        String code = r.str("CheckCode", "AuthCode", "Code", "MobileCode");
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw new ApiError(1002, "验证码错误");
        }
        smsCodes.remove(mobile);
        unusedSends.remove(mobile);
    }

    private Object dynamicLogin(Req r) {
        String mobile = r.str("Mobile", "Phone", "UserName");
        checkCode(r, mobile);
        JSONObject u = users.stream().filter(x -> mobile.equals(x.getString("mobile"))).findFirst().orElse(null);
        if (u == null) {
            u = newUser(mobile, "");
        }
        return session(u);
    }

    private Object register(Req r) {
        String mobile = r.str("Mobile", "UserName");
        String password = r.secret("Password");
        if (users.stream().anyMatch(x -> mobile.equals(x.getString("mobile")) || mobile.equals(x.getString("userName")))) {
            throw new ApiError(1003, "该手机号已注册");
        }
        if (password.length() < 6) {
            throw new ApiError(1001, "密码至少6位");
        }
        checkCode(r, mobile);
        r.message = "注册成功";
        return session(newUser(mobile, password));
    }

    private JSONObject newUser(String mobile, String password) {
        JSONObject u = o("id", nextId++, "userName", mobile, "mobile", mobile, "email", "", "password", password,
                "realName", "", "sex", "", "bday", "", "level", "普通会员", "levelNum", 1, "money", 0, "points", 0, "headImg", "");
        users.add(u);
        return u;
    }

    private Object changePassword(Req r) {
        if (r.has("m_e")) {
            return passwordStep(r);
        }
        String name = r.str("UserName", "Mobile");
        JSONObject u = userOrNull(r);
        if (u == null) {
            u = users.stream().filter(x -> name.equals(x.getString("mobile")) || name.equals(x.getString("userName")))
                    .findFirst().orElseThrow(() -> new ApiError(1001, "用户不存在"));
            checkCode(r, u.getString("mobile"));
        } else if (r.has("OldPassword") && !r.secret("OldPassword").equals(u.getString("password"))) {
            throw new ApiError(1001, "原密码错误");
        }
        String password = r.secret(r.has("NewPassword") ? "NewPassword" : r.has("NewPwd") ? "NewPwd" : "Password");
        if (password.length() < 6) {
            throw new ApiError(1001, "密码至少6位");
        }
        u.put("password", password);
        r.message = "密码修改成功";
        return o("UserID", u.get("id"));
    }

    private Object indexUser(Req r) {
        JSONObject u = user(r);
        long id = u.getLongValue("id");
        JSONObject info = o("UserName", u.getOrDefault("nickName", u.get("userName")), "NickName", u.getOrDefault("nickName", ""), "UserLevel", u.get("level"), "UzaiMoney", u.get("money"),
                "UserLevelNum", u.get("levelNum"), "Mobile", u.get("mobile"), "HeadImg", u.get("headImg"), "Sex", u.get("sex"),
                "Bday", u.get("bday"), "RealName", u.get("realName"), "Email", u.get("email"), "Points", u.get("points"));
        int vouchers = filter(coupons, c -> c.getLongValue("userId") == id && c.getIntValue("status") == 1).size();
        // the member row: the user's points (积分) and usable coupons (优惠券)
        JSONArray memberStatus = functionItems("memberStatus");
        memberStatus.forEach(s -> ((JSONObject) s).put("Value", "积分".equals(((JSONObject) s).getString("Title")) ? u.get("points") : vouchers));
        return o("UserInfo", info, "NoPay", filter(orders, o -> o.getLongValue("userId") == id && o.getIntValue("status") == 1).size(),
                "NoEvaluate", filter(orders, o -> o.getLongValue("userId") == id && o.getIntValue("status") == 3).size(),
                "WaitTravelCount", filter(orders, o -> o.getLongValue("userId") == id && o.getIntValue("status") == 2).size(),
                "Vouchers", vouchers,
                "TemplateID", 0, "UserCard", memberCards.stream().filter(c -> c.getLongValue("userId") == id).map(c -> c.getString("no"))
                        .findFirst().orElse(""), "Column", o("MemberStatuslist", memberStatus,
                        "Functionlist", functionItems("functions")));
    }

    // ---------------------------------------------------------------- orders

    private static final String[] ORDER_STATES = {"", "待付款", "已付款", "已出行", "已取消", "已评价"};

    private List<JSONObject> ordersOf(Req r, int state) {
        long id = user(r).getLongValue("id");
        List<JSONObject> mine = filter(orders, o -> o.getLongValue("userId") == id && (state <= 0 || o.getIntValue("status") == state));
        mine.sort(Comparator.comparing((JSONObject o) -> o.getString("created")).reversed());
        return mine;
    }

    /** ListCondition 1: waiting for payment, 2 (101 on the V5 order screen): waiting for a comment, else all. */
    private Object orderList(Req r) {
        int cond = r.intv(0, "ListCondition");
        List<JSONObject> mine = ordersOf(r, cond == 1 ? 1 : cond == 2 || cond == 101 ? 3 : 0);
        JSONArray items = new JSONArray();
        for (JSONObject o : page(mine, r.intv(1, "StartIndex"), r.intv(10, "Count"))) {
            JSONObject p = product(o.getLongValue("productId"));
            items.add(o("OrderID", o.get("id"), "OrderCode", o.get("code"), "ProductID", p.get("id"), "ProductName", p.get("name"),
                    "ProductNameExtension", p.get("nameExt"), "CreateDate", o.get("created"), "OrderTotal", String.valueOf(o.get("amount")),
                    "OrderType", ORDER_STATES[o.getIntValue("status")], "ImageUrls", arr(o("Size", "0*0", "ImageUrl", p.get("pics"))),
                    "SmallImageUrls", p.get("pics")));
        }
        return o("Total", mine.size(), "OrderList", items);
    }

    /** The order list's types: a weekend spot's package is 当地玩乐 (43), a tour of the data file 旅游度假 (1). */
    private int orderType(JSONObject p) {
        return products.contains(p) ? 1 : 43;
    }

    private Object orderListNew(Req r) {
        int state = r.intv(0, "OrderState");
        int type = r.intv(0, "OrderType");
        // tabs 待出行 / 待点评 ask for 4 / 5: paid and travelled orders; OrderType 0 is every type
        List<JSONObject> mine = filter(ordersOf(r, state == 4 ? 2 : state == 5 ? 3 : state),
                o -> type == 0 || orderType(product(o.getLongValue("productId"))) == type);
        JSONArray items = new JSONArray();
        for (JSONObject o : page(mine, r.intv(1, "PageIndex"), r.intv(10, "PageSize"))) {
            JSONObject p = product(o.getLongValue("productId"));
            boolean local = orderType(p) == 43;
            items.add(o("OrderId", o.get("id"), "OrderCode", o.get("code"), "ProductName", p.get("name"),
                    "Price", String.valueOf(o.get("amount")), "CommentState", o.getIntValue("status") == 3 ? 0 : 1,
                    "OrderState", STATES_530[o.getIntValue("status")], "UzaiTravelClassID", local ? 43 : p.get("classId"),
                    "UzaiTravelClassName", local ? "当地玩乐" : p.get("type"),
                    "TravelDate", o.get("goDate"), "SceneName", p.get("destination"), "ProductId", p.get("id"),
                    "Tel", o.get("mobile"), "Email", "", "SingleOrderState", ORDER_STATES[o.getIntValue("status")]));
        }
        return o("OrderListCount", mine.size(), "OrderList", items);
    }

    private Object createOrder(Req r) {
        Object weekend = r.get("UzaiData");
        if (weekend instanceof JSONObject) {
            // weekend package order: the package and the contact come in UzaiData, copies as Qunatity
            JSONObject d = (JSONObject) weekend;
            r.p.put("ProductID", d.get("productId"));
            r.p.put("AdultNum", d.get("qunatity"));
            r.p.put("ContactName", d.get("CName"));
            r.p.put("ContactMobile", d.get("mobile"));
            r.p.put("GoDate", r.str("BeginDate"));
        }
        JSONObject u = user(r);
        JSONObject p = productOf(r);
        String goDate = r.str("GoDate", "StartDate", "TravelDate");
        JSONObject date = list(p, "dates").stream().filter(d -> goDate.isEmpty() || goDate.startsWith(d.getString("date")))
                .findFirst().orElseThrow(() -> new ApiError(1001, "该日期不可预订"));
        int adults = Math.max(1, r.intv(1, "AdultNum", "Adults", "AdultCount", "Num"));
        int children = Math.max(0, r.intv(0, "ChildNum", "Children", "ChildCount"));
        if (adults + children > date.getIntValue("stock")) {
            throw new ApiError(1001, "余位不足");
        }
        date.put("stock", date.getIntValue("stock") - adults - children);
        long id = nextId++;
        JSONObject order = o("id", id, "code", "TO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id, "userId", u.get("id"),
                "productId", p.get("id"), "goDate", date.get("date"), "adults", adults, "children", children,
                "amount", date.getIntValue("price") * adults + date.getIntValue("price") / 2 * children, "status", 1,
                "created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "contact", r.str("ContactName", "LinkMan", "RealName"), "mobile", r.str("ContactMobile", "LinkPhone", "Mobile"));
        orders.add(order);
        r.message = "下单成功";
        return o("OrderID", id, "OrderId", id, "OrderCode", order.get("code"), "OrderTotal", order.get("amount"),
                "OrderState", 1, "PayState", "未支付", "Success", true, "Message", r.message, "Data", o("OrderID", String.valueOf(id)));
    }

    private Object cancelOrder(Req r) {
        long uid = user(r).getLongValue("id");
        long id = r.num(0, "OrderID", "OrderId", "PartnerOrderId");
        JSONObject o = find(orders, x -> x.getLongValue("id") == id && x.getLongValue("userId") == uid, "没有该订单");
        if (o.getIntValue("status") != 1) {
            throw new ApiError(1001, "该订单不能取消");
        }
        o.put("status", 4);
        r.message = "订单已取消";
        return o("OrderID", id);
    }

    /** MobileOrder530 CancelWantGoOrder: a weekend order (Data's PartnerOrderId) cancelled as cancelOrder does; Success false with the reason when refused. */
    private Object cancelWantGoOrder(Req r) {
        Object data = r.get("Data");
        r.p.putAll(data instanceof JSONObject ? (JSONObject) data : new JSONObject());
        try {
            cancelOrder(r);
            return o("Success", true, "Message", r.message);
        } catch (ApiError e) {
            r.message = e.getMessage();
            return o("Success", false, "Message", e.getMessage());
        }
    }

    /** MobileOrder530 VerifyGiftCard / PayGiftCard: the card's answer, or its ErrorMessage (3006 unknown, 3005 wrong codes). */
    private Object giftCard(Req r) {
        try {
            return "paygiftcard".equals(r.action) ? o("ErrorMessage", o("ID", 0, "Message", payByCard(r)))
                    : cardAnswer(card(r));
        } catch (ApiError e) {
            r.message = e.getMessage();
            return o("ErrorMessage", o("ID", e.code, "Message", e.getMessage()));
        }
    }

    /** Payment gateways and pay-result queries: the order stays unpaid. */
    private Object unpaid(Req r) {
        r.message = "订单未支付";
        return o("RespCode", "0001", "Message", "支付通道暂不可用，订单未支付", "Data", "", "PayState", 0, "IsPay", 0, "Configs", null);
    }

    // ---------------------------------------------------------------- favourites

    private boolean isFavourite(long userId, long productId) {
        return favourites.stream().anyMatch(f -> f.getLongValue("userId") == userId && f.getLongValue("productId") == productId);
    }

    private Object addFavourite(Req r) {
        long uid = user(r).getLongValue("id");
        JSONObject p = productOf(r);
        if (!isFavourite(uid, p.getLongValue("id"))) {
            favourites.add(o("userId", uid, "productId", p.get("id"), "time", today()));
        }
        r.message = "收藏成功";
        return o("ProductID", p.get("id"));
    }

    private Object deleteFavourite(Req r) {
        long uid = user(r).getLongValue("id");
        long pid = r.num(0, "ProductID", "ProductId");
        favourites.removeIf(f -> f.getLongValue("userId") == uid && (pid == 0 || f.getLongValue("productId") == pid));
        r.message = "已取消收藏";
        return o("ProductID", pid);
    }

    private Object favouriteList(Req r) {
        long uid = user(r).getLongValue("id");
        List<JSONObject> mine = filter(favourites, f -> f.getLongValue("userId") == uid);
        JSONArray items = new JSONArray();
        for (JSONObject f : page(mine, r.intv(1, "StartIndex"), r.intv(10, "Count"))) {
            items.add(newProduct(product(f.getLongValue("productId")), r));
        }
        return o("Total", mine.size(), "ProductList", items);
    }

    // ---------------------------------------------------------------- contacts

    /** Type 0: list, 1: add, 2: change, 3: delete (the old contact screens). */
    private Object touristUpdate(Req r) {
        long uid = user(r).getLongValue("id");
        int type = r.intv(0, "Type");
        if (type == 0) {
            JSONArray items = new JSONArray();
            for (JSONObject c : filter(contacts, c -> c.getLongValue("userId") == uid)) {
                items.add(contactOut(c));
            }
            return items;
        }
        if (type == 3) {
            long id = r.num(0, "ID", "Id");
            find(contacts, c -> c.getLongValue("id") == id && c.getLongValue("userId") == uid, "没有该常用联系人");
            contacts.removeIf(c -> c.getLongValue("id") == id);
            r.message = "删除成功";
            return o("ID", id);
        }
        String name = r.str("UserName");
        if (name.isEmpty()) {
            throw new ApiError(1001, "请填写姓名");
        }
        JSONObject c;
        if (type == 2) {
            long id = r.num(0, "ID", "Id");
            c = find(contacts, x -> x.getLongValue("id") == id && x.getLongValue("userId") == uid, "没有该常用联系人");
            r.message = "修改成功";
        } else {
            c = o("id", nextId++, "userId", uid, "paperType", 0, "sex", 1, "personType", 1, "china", 1, "national", "中国");
            contacts.add(c);
            r.message = "添加成功";
        }
        // the old screens' names first, then the newer screen's (PaperNumber, Sex, Birthday, Country, PaperEffictiveTime);
        // what a screen doesn't send stays as stored
        c.put("name", name);
        c.put("mobile", r.str("UserPhone"));
        c.put("paperType", r.intv(c.getIntValue("paperType"), "UserPaper"));
        c.put("paperNo", r.str("UserPaperID", "PaperNumber"));
        c.put("sex", r.intv(c.getIntValue("sex"), "UserSex", "Sex"));
        c.put("personType", r.intv(c.getIntValue("personType"), "PersonType"));
        c.put("birth", r.str("UserBirthTime", "Birthday"));
        c.put("china", r.intv(c.getIntValue("china"), "IsChina"));
        c.put("national", r.has("UserNational") || r.has("Country") ? r.str("UserNational", "Country") : c.get("national"));
        c.put("paperExpire", r.str("UserPaperUseTime", "PaperEffictiveTime"));
        return o("ID", c.get("id"));
    }

    private JSONObject contactOut(JSONObject c) {
        return o("Type", 0, "Id", c.get("id"), "ID", c.get("id"), "UserID", c.get("userId"), "UserName", c.get("name"),
                "UserPhone", c.get("mobile"), "UserPaper", c.get("paperType"), "UserPaperID", c.get("paperNo"), "UserSex", c.get("sex"),
                "PersonType", c.get("personType"), "UserBirthTime", c.get("birth"), "IsChina", c.get("china"),
                "UserNational", c.get("national"), "UserPaperUseTime", c.get("paperExpire"), "ListUserPaperList",
                c.getString("paperNo").isEmpty() ? new JSONArray() : arr(o("UserPaperID", c.get("paperNo"),
                        "PaperType", String.valueOf(c.get("paperType")), "UserPaperEffictiveTime", c.get("paperExpire"))));
    }

    private Object touristList(Req r) {
        long uid = user(r).getLongValue("id");
        List<JSONObject> mine = filter(contacts, c -> c.getLongValue("userId") == uid);
        JSONArray items = new JSONArray();
        for (JSONObject c : page(mine, r.intv(1, "PageIndex", "StartIndex"), r.intv(20, "PageSize", "Count"))) {
            items.add(contactOut(c));
        }
        return o("TouristList", items, "Total", mine.size());
    }

    /** Type 1: add, 2: change, 3: delete, 4: make default (the newer contact screen). */
    private Object touristMsgUpdate(Req r) {
        r.p.put("Type", r.intv(1, "Type") == 4 ? 2 : r.intv(1, "Type"));
        return touristUpdate(r);
    }

    // ---------------------------------------------------------------- feedback, messages, coupons

    private Object addFeedback(Req r) {
        String text = r.str("Content", "FeedbackContent", "Feedback", "Advice");
        if (text.isEmpty()) {
            throw new ApiError(1001, "请填写反馈内容");
        }
        long id = nextId++;
        feedback.add(o("id", id, "userId", r.num(0, "UserID", "UserId"), "content", text, "phone", r.str("Phone", "Mobile"),
                "email", r.str("Email"), "time", today()));
        r.message = "感谢您的反馈";
        return o("FeedbackID", id);
    }

    private List<JSONObject> messagesOf(long uid) {
        return filter(messages, m -> (m.getLongValue("userId") == 0 || m.getLongValue("userId") == uid)
                && (m.getJSONArray("deletedBy") == null || !m.getJSONArray("deletedBy").contains(uid)));
    }

    /** isRead as the app reads it: 1 unread, 0 read. */
    private JSONObject messageOut(JSONObject m, long uid) {
        boolean read = m.getJSONArray("readBy") != null && m.getJSONArray("readBy").contains(uid);
        return o("id", m.get("id"), "type", m.get("type"), "topicName", m.get("title"), "content", m.get("content"),
                "imgUrl", m.get("img"), "url", m.getOrDefault("url", ""), "productInfo", m.getOrDefault("productId", ""),
                "createDate", m.get("time"), "isRead", read ? 0 : 1);
    }

    /** Type 1: activity messages, 2: product and order messages, each paged. */
    private Object userMessages(Req r) {
        long uid = r.num(0, "UserID", "UserId");
        List<JSONObject> mine = messagesOf(uid);
        int pageNo = r.intv(1, "Page", "PageIndex");
        int count = r.intv(10, "Count", "PageSize");
        JSONObject out = new JSONObject(true);
        for (int type = 1; type <= 2; type++) {
            final int t = type;
            List<JSONObject> of = filter(mine, m -> m.getIntValue("type") == t);
            JSONArray items = new JSONArray();
            for (JSONObject m : page(of, pageNo, count)) {
                items.add(messageOut(m, uid));
            }
            String key = type == 1 ? "UserMessageActivity" : "UserMessageProduct";
            out.put(key + "ALLCount", of.size());
            out.put(key + "Count", filter(of, m -> messageOut(m, uid).getIntValue("isRead") == 1).size());
            out.put(key, items);
        }
        return out;
    }

    /** MessageState 2: the user deletes the message (answered 已删除), else marks it read. */
    private Object markMessage(Req r) {
        long uid = r.num(0, "UserID", "UserId");
        String ids = r.str("MessageId", "MessageID", "ID");
        String list = r.intv(1, "MessageState") == 2 ? "deletedBy" : "readBy";
        for (JSONObject m : messagesOf(uid)) {
            if (ids.isEmpty() || ("," + ids + ",").contains("," + m.get("id") + ",")) {
                JSONArray by = m.getJSONArray(list);
                if (by == null) {
                    m.put(list, by = new JSONArray());
                }
                if (!by.contains(uid)) {
                    by.add(uid);
                }
            }
        }
        return list.equals("deletedBy") ? "已删除" : o("MessageId", ids);
    }

    private Object unreadCount(Req r) {
        long uid = user(r).getLongValue("id");
        return o("Total", filter(messagesOf(uid), m -> messageOut(m, uid).getIntValue("isRead") == 1).size(),
                "InvokeMothed", "UnReadMemberMessage");
    }

    /** Type 1: unused, 2: used, 3: expired. */
    private Object coupons(Req r) {
        long uid = user(r).getLongValue("id");
        int type = r.intv(1, "Type");
        List<JSONObject> mine = filter(coupons, c -> c.getLongValue("userId") == uid && c.getIntValue("status") == type);
        JSONArray items = new JSONArray();
        for (JSONObject c : page(mine, r.intv(1, "StartIndex"), r.intv(15, "Count"))) {
            items.add(o("ID", c.get("id"), "QuanCode", c.get("code"), "Price", String.valueOf(c.get("amount")), "UseArea", c.get("area"),
                    "Desc", c.get("desc"), "EnableDate", c.get("expire"), "QuanRecode", c.getOrDefault("record", ""), "Type", c.get("status"),
                    "IsRead", c.get("read"), "TicketType", 1));
        }
        return o("Total", mine.size(), "DiYongQuan", items);
    }

    private Object readCoupons(Req r) {
        long uid = user(r).getLongValue("id");
        String ids = "," + r.secret("QuanID") + ",";
        for (JSONObject c : coupons) {
            if (c.getLongValue("userId") == uid && ids.contains("," + c.get("id") + ",")) {
                c.put("read", 1);
            }
        }
        return o("QuanID", ids.substring(1, ids.length() - 1));
    }

    // ---------------------------------------------------------------- older home, browse, search, catalogue

    private List<JSONObject> allDestinations() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject nav : list(data, "navLinks")) {
            out.addAll(list(nav, "children"));
        }
        return out;
    }

    private static JSONObject navLink(JSONObject d, Object parentId) {
        return o("ID", d.get("id"), "NavLinkName", d.get("name"), "MobileSearchKeyWord", d.get("keyword"), "MobileNavIconURL", d.get("icon"),
                "NavTypeName", d.get("type"), "ParentNavLinkID", parentId, "NavLinkURL", "", "IsSelect", 0);
    }

    /**
     * The destination wheel: the nav group named by NavLinkID (the more-destinations page), else the groups of the asked
     * NavLinkType (1 outbound; 3 domestic from the lists, 2 from the more-destinations page) with their destinations.
     */
    private Object navLinks(Req r) {
        long id = r.num(0, "NavLinkID");
        int type = r.intv(0, "NavLinkType") == 2 ? 3 : r.intv(0, "NavLinkType");
        List<JSONObject> named = filter(list(data, "navLinks"), n -> n.getLongValue("id") == id);
        JSONArray groups = new JSONArray();
        for (JSONObject nav : !named.isEmpty() ? named : filter(list(data, "navLinks"), n -> n.getIntValue("navType") == type)) {
            JSONArray kids = new JSONArray();
            for (JSONObject d : list(nav, "children")) {
                kids.add(navLink(d, nav.get("id")));
            }
            groups.add(o("navLinkType", nav.get("navType"), "ParentsNavLink", o("ID", nav.get("id"), "NavLinkName", nav.get("name"),
                    "MobileSearchKeyWord", nav.get("name"), "Fields3", nav.getIntValue("navType") == 1 ? "1" : "2"), "NavLink", kids));
        }
        if (groups.isEmpty()) {
            throw new ApiError(1001, "没有该目的地");
        }
        return o("NavList", groups, "LastEditTime", "2026-12-01 00:00:00");
    }

    /** The list's extra filter group: the product grades (diamonds, as the list's grid names them) of the products the keyword finds. */
    private Object extendSearch(Req r) {
        String kw = r.str("SearchContent");
        List<JSONObject> found = filter(productsFrom(r), p -> kw.isEmpty() || matches(p, kw));
        JSONArray grades = arr(o("ID", 0, "NavLinkName", "不限", "IsSelect", 0));
        for (int g = 6; g >= 3; g--) {
            int grade = g;
            if (found.stream().anyMatch(p -> p.getIntValue("diamond") == grade)) {
                grades.add(o("ID", g, "NavLinkName", "三四五六".charAt(g - 3) + "钻", "IsSelect", 0));
            }
        }
        return o("DestinationClass", arr(o("ID", 0, "NavLinkName", "产品等级", "DestinationDTO", grades, "IsSelect", 0)));
    }

    private static JSONObject regionItem(Object id, Object name, Object pic, Object keyword, Object price, Object classId) {
        return o("Id", id, "NavLinkName", name, "MobileNavIconUrl", pic, "MobileSearchKeyWord", keyword, "MinPrice", price,
                "NavLinkUrl", "", "UzaiTravelClassId", classId);
    }

    /** A region of the home (ParentNavLinkId): its destinations with their lowest price, and their products. */
    private Object regionNav(Req r) {
        long id = r.num(0, "ParentNavLinkId");
        JSONArray ids = find(list(data, "regions"), x -> x.getLongValue("id") == id, "没有该目的地").getJSONArray("destinations");
        JSONArray navs = new JSONArray();
        JSONArray items = new JSONArray();
        for (JSONObject d : filter(allDestinations(), x -> ids.contains(x.getIntValue("id")))) {
            List<JSONObject> of = filter(productsFrom(r), p -> p.getIntValue("destId") == d.getIntValue("id"));
            navs.add(regionItem(d.get("id"), d.get("name"), d.get("icon"), d.get("keyword"),
                    of.stream().mapToInt(p -> p.getIntValue("price")).min().orElse(0), 0));
            for (JSONObject p : of) {
                items.add(regionItem(p.get("id"), p.get("name"), p.get("pic"), p.get("destination"), p.get("price"), p.get("classId")));
            }
        }
        return o("Navlinks", navs, "ProductList", items);
    }

    private static JSONArray weekendItems(List<JSONObject> ps) {
        JSONArray items = new JSONArray();
        for (JSONObject p : ps) {
            items.add(o("ProductID", p.get("id"), "ProductName", p.get("name"), "ImgURL", p.get("pic"), "HtmlURL", "",
                    "Price", p.get("price"), "UzaiTravelClassId", String.valueOf(p.get("classId"))));
        }
        return items;
    }

    /** Short trips (at most weekendDays days) from the start city, and per nav group its first destinations and its short trips. */
    private Object weekend(Req r) {
        List<JSONObject> ps = filter(productsFrom(r), p -> p.getIntValue("days") <= data.getIntValue("weekendDays"));
        JSONArray more = new JSONArray();
        for (JSONObject nav : list(data, "navLinks")) {
            List<JSONObject> kids = list(nav, "children");
            List<JSONObject> of = filter(ps, p -> kids.stream().anyMatch(d -> d.getIntValue("id") == p.getIntValue("destId")));
            JSONArray top = new JSONArray();
            for (int i = 0; i < Math.min(3, kids.size()) && !of.isEmpty(); i++) {
                JSONObject d = kids.get(i);
                top.add(o("Index", i + 1, "NavLinkName", d.get("name"), "NavLinkID", d.get("id"), "PicURL", d.get("icon"),
                        "SearchKeyWord", d.get("keyword")));
            }
            if (!of.isEmpty()) {
                more.add(o("NavLinkName", nav.get("name"), "NavLinkID", nav.get("id"), "SearchKeyWord", nav.get("name"),
                        "ListProduct", weekendItems(of), "ListWeekTop", top));
            }
        }
        return o("ListProduct", weekendItems(ps), "ListMoreInfo", more);
    }

    /** The home's where-to-go pick (ID: a destination): its picture, its products' features and pictures, its products. */
    private Object monthGoWhere(Req r) {
        long id = r.num(0, "ID");
        JSONObject d = find(allDestinations(), x -> x.getLongValue("id") == id, "没有该目的地");
        JSONArray details = new JSONArray();
        JSONArray items = new JSONArray();
        for (JSONObject p : filter(productsFrom(r), p -> p.getLongValue("destId") == id)) {
            JSONArray pics = new JSONArray();
            for (Object url : p.getJSONArray("pics")) {
                pics.add(o("ID", pics.size() + 1, "ImageUrl", url, "DetailsID", p.get("id")));
            }
            details.add(o("ID", p.get("id"), "Title", p.get("name"), "Content", p.get("feature"), "DailyID", id, "Rule", 0, "arr", pics));
            items.add(o("ID", p.get("id"), "ProductName", p.get("name"), "Days", p.get("days"), "MinPrice", p.get("price"),
                    "UzaiTravelClassID", p.get("classId"), "TravelNum", p.get("goTravelNum"), "PicTreeID", id, "PicUrl", p.get("pic")));
        }
        return o("GetUzaiDaily", o("ID", id, "Name", d.get("name"), "SceneryImg", d.get("icon")), "GetUzaiDailyDetails", details,
                "GetUzaiDailyProducts", items);
    }

    /** Visa countries: the hot ones, and all of them grouped by index letter. */
    private Object visaCountries(Req r) {
        JSONArray hot = new JSONArray();
        Map<String, JSONArray> byKey = new TreeMap<>();
        for (JSONObject c : list(data, "visaCountries")) {
            JSONObject item = o("CountryAreaName", c.get("area"), "CountryId", c.get("id"), "CountryName", c.get("name"),
                    "Logo", c.get("logo"), "VisaCountryID", c.get("id"));
            if (c.getIntValue("hot") == 1) {
                hot.add(item);
            }
            byKey.computeIfAbsent(c.getString("key"), k -> new JSONArray()).add(item);
        }
        JSONArray all = new JSONArray();
        byKey.forEach((k, v) -> all.add(o("Key", k, "Value", v)));
        return o("HotVisaCountry", hot, "VisaCountry", all);
    }

    /** A country's visas (VisaCountryID), of one city when CityName names one, and the cities that have any (ids under the key "" the caller reads). */
    private Object visaToHandle(Req r) {
        long id = r.num(0, "VisaCountryID");
        String city = r.str("CityName");
        JSONObject c = find(list(data, "visaCountries"), x -> x.getLongValue("id") == id, "暂时没有该地区签证");
        List<JSONObject> of = filter(list(data, "visas"), v -> v.getLongValue("countryId") == id);
        JSONArray areas = new JSONArray();
        for (JSONObject v : filter(of, v -> city.isEmpty() || city.equals(v.getString("city")))) {
            areas.add(o("IsContainVisa", v.get("withFee"), "Name", v.get("name"), "ProductID", v.get("productId"), "Type", v.get("type"),
                    "Url", v.get("url"), "VisaArea", v.get("area"), "VisaPrice", v.get("price"), "WorkTime", v.get("workTime")));
        }
        JSONArray cities = new JSONArray();
        for (JSONObject x : filter(list(data, "visaCities"), x -> of.stream().anyMatch(v -> x.get("name").equals(v.get("city"))))) {
            cities.add(o("", x.get("id"), "ID", x.get("id"), "Name", x.get("name")));
        }
        return o("ErrorMessage", o("", 0, "ID", 0, "Message", ""), "CountryName", c.get("name"), "VisaAreas", areas, "VisaCity", cities);
    }

    /** A custom-tour request; UserNeeds: start city, destination, date, days, companions, hotel, budget, adults, children, name, phone, e-mail. */
    private Object customTour(Req r) {
        String[] f = r.str("UserNeeds").split(",", -1);
        if (f.length != 12 || f[1].isEmpty() || f[9].isEmpty() || !f[10].matches("1\\d{10}") || !f[11].contains("@")) {
            throw new ApiError(1001, "定制信息不完整");
        }
        String[] keys = {"startCity", "destination", "date", "days", "companions", "hotel", "budget", "adults", "children", "name", "phone", "email"};
        JSONObject t = o("id", nextId++, "userId", r.num(0, "UserID"), "time", today());
        for (int i = 0; i < keys.length; i++) {
            t.put(keys[i], f[i]);
        }
        customTours.add(t);
        r.message = "提交成功，定制师将尽快与您联系";
        return o("ID", t.get("id"));
    }

    // the older catalogue: product classes (S outbound, F domestic, N nearby) and their tours

    private JSONObject productClass(JSONObject c) {
        List<JSONObject> all = list(data, "productClasses");
        return o("ClassID", c.get("id"), "ParentClassID", c.get("parent"), "ClassName", c.get("name"),
                "Level", all.stream().anyMatch(x -> x.get("id").equals(c.get("parent"))) ? 2 : 1,
                "UzaiTravelClassID", "S".equals(c.get("type")) ? 1 : 2, "TravelClassType", c.get("type"),
                "HaveSubClass", all.stream().anyMatch(x -> x.get("parent").equals(c.get("id"))));
    }

    private Object productClasses(Req r) {
        JSONArray items = new JSONArray();
        for (JSONObject c : list(data, "productClasses")) {
            items.add(productClass(c));
        }
        return o("ProductClassList", items);
    }

    /** The start city's tours of a class (ParentClassID): those its keyword or a subclass's keyword finds, a page at a time. */
    private Object productsByClass(Req r) {
        long id = r.num(0, "ParentClassID");
        List<JSONObject> classes = filter(list(data, "productClasses"), c -> c.getLongValue("id") == id || c.getLongValue("parent") == id);
        if (classes.isEmpty()) {
            throw new ApiError(1001, "没有该分类");
        }
        List<JSONObject> found = filter(productsFrom(r), p -> classes.stream().anyMatch(c -> matches(p, c.getString("keyword"))));
        sortAs(r, found);
        JSONArray items = new JSONArray();
        for (JSONObject p : page(found, (r.intv(1, "StartIndex") - 1) / Math.max(1, r.intv(15, "Count")) + 1, r.intv(15, "Count"))) {
            items.add(newProduct(p, r));
        }
        return o("Total", found.size(), "ProductList", items);
    }

    /** The start city's special offers, a page at a time; OrderBy 1: cheapest first. */
    private Object cheapList(Req r) {
        List<JSONObject> cheap = filter(productsFrom(r), p -> p.getIntValue("special") == 1);
        if (r.intv(0, "OrderBy") == 1) {
            cheap.sort(Comparator.comparingInt(p -> p.getIntValue("price")));
        }
        JSONArray items = new JSONArray();
        for (JSONObject p : page(cheap, r.intv(1, "StartIndex"), r.intv(15, "Count"))) {
            items.add(o("ID", p.get("id"), "Name", p.get("name"), "PicUrl", p.get("pic"), "Desc", p.get("feature"), "Price", p.get("price"),
                    "OldPrice", p.get("marketPrice"), "StartTime", today(), "EndTime", firstDate(p), "GoTravelNum", String.valueOf(p.get("goTravelNum")),
                    "Sort", items.size() + 1, "OrderBy", r.intv(0, "OrderBy"), "Days", p.get("days"), "UzaiTravelClassID", String.valueOf(p.get("classId"))));
        }
        return o("Total", String.valueOf(cheap.size()), "Product", items);
    }

    /** SearchType 1 (and 4, 7) outbound, 2 (5) domestic, 3 (6) nearby: the start city's tours of that kind. */
    private List<JSONObject> ofSearchType(Req r) {
        String type = "SFN".substring((r.intv(1, "SearchType") + 2) % 3, (r.intv(1, "SearchType") + 2) % 3 + 1);
        List<JSONObject> classes = filter(list(data, "productClasses"), c -> type.equals(c.getString("type")));
        return filter(productsFrom(r), p -> classes.stream().anyMatch(c -> matches(p, c.getString("keyword"))));
    }

    /** Special offers of the search type, and one advert per destination its tours go to. */
    private Object preferential(Req r) {
        List<JSONObject> ps = ofSearchType(r);
        JSONArray picks = new JSONArray();
        for (JSONObject p : filter(ps, p -> p.getIntValue("special") == 1)) {
            picks.add(o("ProductID", p.get("id"), "ProductImageUrl", p.get("pic"), "ProductPrice", p.get("price"), "ProductName", p.get("name"),
                    "ProductURL", "", "Tag", 1, "UzaiTravelClassID", p.get("classId")));
        }
        JSONArray adverts = new JSONArray();
        for (JSONObject d : filter(allDestinations(), d -> ps.stream().anyMatch(p -> p.getIntValue("destId") == d.getIntValue("id")))) {
            adverts.add(o("ImageUrl", d.get("icon"), "Title", d.get("name") + "特惠", "TreeName", d.get("keyword")));
        }
        return o("PreferentialSelectionList", picks, "ProductAdvertList", adverts);
    }

    /** An advert's tours (TreeName) of the search type, a page at a time. */
    private Object advertProducts(Req r) {
        String tree = r.str("TreeName");
        List<JSONObject> found = filter(ofSearchType(r), p -> matches(p, tree));
        JSONArray items = new JSONArray();
        for (JSONObject p : page(found, r.intv(1, "StartIndex"), r.intv(10, "Count"))) {
            items.add(o("ProductID", p.get("id"), "ProductURL", "", "ProductImageUrl", p.get("pic"), "ProductName", p.get("name"),
                    "ProductPrice", p.get("price"), "IsSpecialOffer", p.get("special"), "UzaiTravelClassID", p.get("classId")));
        }
        return o("Total", found.size(), "AdvertProductList", items);
    }

    /** The next five days' weather of a destination (TreeID), from today. */
    private Object weather(Req r) {
        long id = r.num(0, "TreeID");
        JSONObject w = find(list(data, "weather"), x -> x.getLongValue("destId") == id, "暂无该目的地天气");
        String place = find(allDestinations(), d -> d.getLongValue("id") == id, "没有该目的地").getString("name");
        JSONArray days = new JSONArray();
        java.time.LocalDate day = java.time.LocalDate.now();
        for (Object o : w.getJSONArray("days")) {
            JSONArray d = (JSONArray) o;
            days.add(o("DayOfWeek", "周" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1), "CurrentDate", day.toString(),
                    "AimPicName", d.get(0), "Aim", place + " " + d.get(1), "Temperature", d.get(2), "WindPower", d.get(3)));
            day = day.plusDays(1);
        }
        return o("TravelAimInfo", days);
    }

    private Object subscribeWeather(Req r) {
        if (!r.str("Mobile").matches("1\\d{10}")) {
            throw new ApiError(1001, "手机号码格式不正确");
        }
        subscriptions.add(o("mobile", r.str("Mobile"), "city", r.str("City"), "days", r.str("Days"), "time", today()));
        return o("Mobile", r.str("Mobile"));
    }

    private Object travelDream(Req r) {
        return o("TravelDream", user(r).get("travelDream"));
    }

    private Object modifyTravelDream(Req r) {
        JSONObject dream = JSON.parseObject(JSON.toJSONString(r.get("TravelDream")));
        if (dream == null || dream.getString("MostWantedTravelPlace") == null || dream.getString("MostWantedTravelPlace").isEmpty()) {
            throw new ApiError(1001, "请选择最想去的地方");
        }
        user(r).put("travelDream", dream);
        return o("UserID", user(r).get("id"));
    }

    /** A request to become a special user: a mobile number and a QQ number (sent as UserEmail). */
    private Object specialUser(Req r) {
        if (!r.str("UserPhone").matches("1\\d{10}")) {
            throw new ApiError(1001, "请填写正确的手机号码");
        }
        specialUsers.add(o("phone", r.str("UserPhone"), "email", r.str("UserEmail"), "time", today()));
        r.message = "申请已提交，我们会尽快与您联系";
        return o("UserPhone", r.str("UserPhone"));
    }

    /** The trip house: the start city's tour pictures, and a tile per nav group with its first destination's picture. */
    private Object travelHouse(Req r) {
        JSONArray pics = new JSONArray();
        for (JSONObject p : productsFrom(r)) {
            pics.add(o("PicURL", p.get("pic")));
        }
        JSONArray continents = new JSONArray();
        for (JSONObject nav : list(data, "navLinks")) {
            continents.add(o("Name", nav.get("name"), "Url", list(nav, "children").get(0).get("icon")));
        }
        return o("ProductList", pics, "ContinentList", continents);
    }

    /** The class tree of one kind (UzaiTravelClassID 1 outbound, 2 domestic, 3 nearby; IsLocalTravel 1: nearby), its groups at level 1. */
    private Object classTree(Req r) {
        String type = r.intv(0, "IsLocalTravel") == 1 ? "N" : "SFN".substring(Math.max(0, Math.min(2, r.intv(1, "UzaiTravelClassID") - 1)));
        JSONArray items = new JSONArray();
        for (JSONObject c : filter(list(data, "productClasses"), c -> c.getString("type").equals(type.substring(0, 1)))) {
            JSONObject pc = productClass(c);
            items.add(o("City", r.intv(2, "StartCity"), "ClassID", c.get("id"), "ClassName", c.get("name"), "HaveSubClass", pc.get("HaveSubClass"),
                    "IconUrl", "", "Level", pc.get("Level"), "ParentClassID", pc.getIntValue("Level") == 1 ? 0 : c.get("parent"),
                    "SearchKeyWord", c.get("keyword")));
        }
        return o("ProductClassList", items);
    }

    /** The filter choices of a class's tours (SearchContent: the class's name): their lengths, departure months and tags. */
    private Object searchConditions(Req r) {
        String name = r.str("SearchContent");
        long id = find(list(data, "productClasses"), c -> c.getString("name").equals(name), "没有该分类").getLongValue("id");
        List<JSONObject> classes = filter(list(data, "productClasses"), c -> c.getLongValue("id") == id || c.getLongValue("parent") == id);
        List<JSONObject> found = filter(productsFrom(r), p -> classes.stream().anyMatch(c -> matches(p, c.getString("keyword"))));
        TreeMap<Integer, JSONObject> days = new TreeMap<>();
        TreeMap<String, JSONObject> months = new TreeMap<>();
        Map<String, JSONObject> tags = new java.util.LinkedHashMap<>();
        for (JSONObject p : found) {
            days.put(p.getIntValue("days"), o("Text", p.get("days") + "天", "Value", String.valueOf(p.get("days"))));
            for (JSONObject d : list(p, "dates")) {
                String month = d.getString("date").substring(0, 7);
                months.put(month, o("Text", month.replace("-", "年") + "月", "Value", month));
            }
            for (Object tag : p.getJSONArray("tags")) {
                tags.put((String) tag, o("Text", tag, "Value", tag));
            }
        }
        return o("DaysList", new JSONArray(new ArrayList<>(days.values())), "GoDateList", new JSONArray(new ArrayList<>(months.values())),
                "SubjectList", new JSONArray(new ArrayList<>(tags.values())));
    }

    // ---------------------------------------------------------------- older product detail, dates, reviews, flash sale, questions

    private final List<JSONObject> callRecords = new ArrayList<>();

    /** The home lists' travel class: 15 (自助游) for a 自由行 tour, else its class (3 and below: 跟团游). */
    private static Object travelClass(JSONObject p) {
        return "自由行".equals(p.get("type")) ? 15 : p.get("classId");
    }

    /** Calls to the hotline, as the app reports them (its device and start-city fields). */
    public synchronized List<JSONObject> callRecords() {
        return new ArrayList<>(callRecords);
    }

    private Object addCallRecord(Req r) {
        long id = nextId++;
        callRecords.add(o("id", id, "phoneId", r.str("PhoneID"), "phoneType", r.str("PhoneType"), "startCity", r.str("StartCity"),
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        return o("ID", id);
    }

    /** The product's offers (type 1: a tag with a note, 2: a plain note). */
    private Object offers(Req r) {
        JSONArray items = new JSONArray();
        for (JSONObject x : list(productOf(r), "offers")) {
            items.add(o("Type", x.get("type"), "TagTop", x.get("tag"), "TagBody", x.get("title"), "TagBodyColour", x.get("note"),
                    "Desc", x.get("desc"), "TagBodyColor", 0));
        }
        return o("ListYouHui", items);
    }

    /** Departure dates with adult and child (half) prices, seats left, and the group size limits. */
    private Object travelLines(Req r) {
        JSONObject p = productOf(r);
        JSONArray lines = new JSONArray();
        int most = 0;
        for (JSONObject d : list(p, "dates")) {
            lines.add(o("TravelLineID", p.getLongValue("id") * 100 + lines.size() + 1, "PersonPrice", d.get("price"),
                    "ChildPrice", d.getIntValue("price") / 2, "RemainCount", d.get("stock"), "TravelLineDate", d.get("date")));
            most = Math.max(most, d.getIntValue("stock"));
        }
        return o("MinPerson", 1, "MaxPerson", most, "TravelLines", lines);
    }

    /** The user's review of one of their orders; none yet is ErrorMessage 1001. */
    private Object orderComment(Req r) {
        long uid = user(r).getLongValue("id");
        long orderId = r.num(0, "OrderID", "OrderId");
        JSONObject order = find(orders, o -> o.getLongValue("id") == orderId && o.getLongValue("userId") == uid, "没有该订单");
        JSONObject c = comments.stream().filter(x -> x.getLongValue("orderId") == orderId).reduce((a, b) -> b).orElse(null);
        if (c == null) {
            r.message = "该订单还没有点评";
            return o("ErrorMessage", o("ID", 1001, "Message", r.message));
        }
        int score = c.getIntValue("score");
        return o("OrderID", orderId, "ProductUrl", "http://city.tour-shop.example/waptour-" + order.get("productId") + ".html",
                "UsrComment", c.get("content"), "UsrSatisfactionLevelStar", score, "UsrSatisfactionLevel", score * 20 + "%",
                "TrafficScore", c.get("traffic"), "LodgingScore", c.get("lodging"), "GuideScore", c.get("guide"),
                "CustomerServiceScore", c.get("service"), "CommentImageList", c.get("pictures"), "InvokeMothed", "GetCommentOrderInfo");
    }

    private List<JSONObject> consultations;

    private Object addConsultation(Req r) {
        JSONObject u = user(r);
        String question = r.str("MContent");
        if (question.isEmpty()) {
            throw new ApiError(1001, "请填写咨询内容");
        }
        consultations().add(o("id", nextId++, "userId", u.get("id"), "productCode", r.str("ProductCode"), "question", question,
                "phone", r.str("MPhone"), "email", r.str("Email"), "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "answer", "", "answerTime", ""));
        r.message = "提交成功";
        return o("ProductCode", r.str("ProductCode"));
    }

    /** Questions about products: the data file's, then those asked while the server runs. */
    public synchronized List<JSONObject> consultations() {
        if (consultations == null) {
            consultations = new ArrayList<>();
            for (JSONObject c : list(data, "consultations")) {
                consultations.add(copy(c));
            }
        }
        return consultations;
    }

    /** A product's questions (by ProductCode) or the user's own, newest first, StartIndex counted in items; state 1 once answered. */
    private Object consultations(Req r) {
        String code = r.str("ProductCode");
        long uid = code.isEmpty() ? user(r).getLongValue("id") : 0;
        List<JSONObject> found = filter(consultations(), c -> code.isEmpty() ? c.getLongValue("userId") == uid : code.equals(c.get("productCode")));
        java.util.Collections.reverse(found);
        int from = Math.max(1, r.intv(1, "StartIndex")) - 1;
        JSONArray items = new JSONArray();
        for (JSONObject c : found.subList(Math.min(from, found.size()), Math.min(found.size(), from + r.intv(15, "Count")))) {
            items.add(o("MContent", c.get("question"), "AAnswer", c.get("answer"), "ATime", c.get("answerTime"),
                    "State", c.getString("answer").isEmpty() ? 0 : 1));
        }
        return o("ConsultationList", items, "Total", found.size());
    }

    // flash sale: a product's "sale" is its price a copy, the copies on sale and the travellers a copy takes

    private final Map<Long, Integer> saleSold = new HashMap<>();

    private JSONObject saleOf(Req r) {
        JSONObject p = productOf(r);
        if (p.getJSONObject("sale") == null) {
            throw new ApiError(1001, "该产品不在特卖中");
        }
        return p;
    }

    private int copiesLeft(JSONObject p) {
        return p.getJSONObject("sale").getIntValue("copies") - saleSold.getOrDefault(p.getLongValue("id"), 0);
    }

    /** A sale as the list and the detail read it (travel class 41: opens the sale's own page). */
    private JSONObject saleOut(JSONObject p, Req r) {
        JSONArray pics = new JSONArray();
        for (Object url : p.getJSONArray("pics")) {
            pics.add(o("ImgPath", url));
        }
        return o("UzaiProductID", String.valueOf(p.get("id")), "UzaiProductName", p.get("name"), "UzaiProductPicUrl", pics,
                "MinPrice", String.valueOf(p.getJSONObject("sale").get("price")), "MaxPrice", String.valueOf(p.get("marketPrice")),
                "StartCity", cityName(r), "GoTravelNum", String.valueOf(p.get("goTravelNum")), "ProductTypeName", p.get("type"),
                "total", String.valueOf(copiesLeft(p)), "ProductTypeId", p.get("classId"), "UzaiTravelClassId", 41);
    }

    private Object sales(Req r) {
        List<JSONObject> all = filter(products, p -> p.getJSONObject("sale") != null);
        JSONArray items = new JSONArray();
        for (JSONObject p : page(all, r.intv(1, "StartIndex"), r.intv(100, "Count"))) {
            items.add(saleOut(p, r));
        }
        return items;
    }

    /** One sale (in a list of one): its first date as 2027年01月08日, favourite mark, reasons and notice pages. */
    private Object saleDetail(Req r) {
        JSONObject p = saleOf(r);
        JSONObject u = userOrNull(r);
        JSONObject out = saleOut(p, r);
        String date = firstDate(p);
        out.put("GoDate", date.isEmpty() ? "暂无班期" : date.replaceFirst("(\\d+)-(\\d+)-(\\d+)", "$1年$2月$3日"));
        out.put("Reason", p.get("feature"));
        out.put("IsFavoriteProduct", u != null && isFavourite(u.getLongValue("id"), p.getLongValue("id")));
        JSONArray menu = new JSONArray();
        for (JSONObject n : list(p, "notices")) {
            menu.add(o("UzaiProductID", String.valueOf(p.get("id")), "ModuleID", String.valueOf(menu.size() + 1), "ModuleName", n.get("title")));
        }
        out.put("ModuleMenu", menu);
        return arr(out);
    }

    /** The sale page's favourite button reads a plain {ErrorMessage} although it sends encrypted Content. */
    private Object saleFavourite(Req r) {
        r.encrypted = false;
        return "deletefavoriteproduct".equals(r.action) ? deleteFavourite(r) : addFavourite(r);
    }

    private Object saleCopies(Req r) {
        JSONObject p = saleOf(r);
        return o("CutNum", copiesLeft(p), "PersonNum", p.getJSONObject("sale").get("persons"),
                "TravelTypeName", p.getIntValue("classId") == 1 ? "出境游" : "国内游");
    }

    /** Copies at the sale price, each for up to PersonNum of the named travellers; stored as an unpaid order. */
    private Object saleOrder(Req r) {
        JSONObject p = saleOf(r);
        int copies = r.intv(1, "BuyNum");
        Object tourists = r.get("Tourist");
        int people = tourists instanceof JSONArray ? ((JSONArray) tourists).size() : 0;
        if (copies < 1 || copies > copiesLeft(p)) {
            throw new ApiError(1001, "剩余份数不足，请电询");
        }
        if (people < 1 || people > copies * p.getJSONObject("sale").getIntValue("persons")) {
            throw new ApiError(1001, "旅客人数与份数不符");
        }
        r.p.put("AdultNum", people);
        r.p.put("ContactName", r.str("ConnectName"));
        r.p.put("ContactMobile", r.str("ConnectMobile"));
        JSONObject made = (JSONObject) createOrder(r);
        JSONObject order = find(orders, o -> o.get("id").equals(made.get("OrderID")), "没有该订单");
        order.put("amount", copies * p.getJSONObject("sale").getIntValue("price"));
        order.put("tourists", tourists);
        saleSold.merge(p.getLongValue("id"), copies, Integer::sum);
        return o("OrderID", String.valueOf(order.get("id")), "OrderCode", order.get("code"), "ProductName", p.get("name"),
                "BuyNum", String.valueOf(copies), "PrepayMent", String.valueOf(order.get("amount")));
    }

    /** The older detail page: prices, pictures, day titles, reviews, and the notes it has (费用说明, 签证说明, 预订说明). */
    private Object productDetailOld(Req r) {
        JSONObject p = productOf(r);
        JSONObject u = userOrNull(r);
        viewed(u, p);
        JSONArray days = new JSONArray();
        for (JSONObject d : list(p, "itinerary")) {
            days.add(o("Day", String.valueOf(d.get("day")), "DayTitle", arr(d.get("title")), "SpotTitle", d.get("spots")));
        }
        List<JSONObject> reviews = reviews(p);
        JSONArray talkBacks = new JSONArray();
        for (JSONObject c : reviews.subList(0, Math.min(2, reviews.size()))) {
            talkBacks.add(o("UserName", c.get("user"), "TalkBackTime", c.get("date"), "TalkBackContent", c.get("content"),
                    "Satisfaction", c.getIntValue("score") * 20, "CommentImages", new JSONArray(), "SatisfactionDetail", new JSONArray()));
        }
        JSONArray tips = new JSONArray();
        for (JSONObject n : list(p, "notices")) {
            String t = n.getString("title");
            String name = t.contains("费用") ? "费用说明" : t.contains("签证") ? "签证说明" : "预订说明";
            if (tips.stream().noneMatch(x -> name.equals(((JSONObject) x).get("value")))) {
                tips.add(o("key", tips.size() + 1, "value", name));
            }
        }
        boolean selfGuided = "自由行".equals(p.get("type"));
        return o("ProductID", p.get("id"), "ProductName", p.get("name"), "ProductCode", p.get("code"), "StartCity", cityName(r),
                "UzaiTravelClassID", travelClass(p), "UzaiTravelClass", selfGuided ? "自助游" : "跟团游", "GoTravelNum", String.valueOf(p.get("goTravelNum")),
                "GoDate", firstDate(p), "MinPrice", p.get("marketPrice"), "MobilePrice", p.get("price"), "CheapPrice", p.get("price"),
                "IsFavoriteProduct", u != null && isFavourite(u.getLongValue("id"), p.getLongValue("id")) ? 1 : 0,
                "LstProductImg", p.get("pics"), "CheapTips", cheapTips(p), "TalkBackCount", reviews.size(), "TalkBacks", talkBacks,
                "LstTravelJourneryBasic", days, "TuiJianReasonDesc", arr(o("key", 1, "value", p.get("feature"))), "DicTipsDesc", tips,
                "VisaUrl", "", "JouneryURL", "");
    }

    private Object productHotels(Req r) {
        JSONArray hotels = new JSONArray();
        for (JSONObject h : list(productOf(r), "hotels")) {
            hotels.add(o("HotelID", h.get("id"), "HotelName", h.get("name"), "Star", h.get("star"), "RoomStyle", h.get("room"),
                    "BedStyle", h.get("breakfast"), "HotelImg", h.getJSONArray("images").isEmpty() ? "" : h.getJSONArray("images").get(0)));
        }
        return o("Hotels", hotels);
    }

    private Object hotelInfo(Req r) {
        JSONArray hotels = new JSONArray();
        for (JSONObject h : list(productOf(r), "hotels")) {
            hotels.add(o("Hid", h.get("id"), "Hname", h.get("name"), "Star", h.get("star"), "Rname", h.get("room"),
                    "Breakfast", h.get("breakfast"), "Address", h.get("address"), "Hsynopsis", h.get("intro"), "HotelImages", h.get("images")));
        }
        return o("Rhif", hotels);
    }

    private Object flights(Req r) {
        JSONObject p = productOf(r);
        JSONArray items = new JSONArray();
        for (JSONObject f : list(p, "flights")) {
            items.add(flight(f, p));
        }
        return o("List", items);
    }

    /** The product's notes whose title holds the word (费用: cost, 须知: booking). */
    private Object noticesOf(Req r, String word) {
        JSONArray items = new JSONArray();
        for (JSONObject n : list(productOf(r), "notices")) {
            if (n.getString("title").contains(word) && !n.getString("title").contains("签证")) {
                items.add(o("Title", n.get("title"), "Desc", n.get("desc")));
            }
        }
        return o("List", items);
    }

    private Object visaNotice(Req r) {
        StringBuilder text = new StringBuilder();
        for (JSONObject n : list(productOf(r), "notices")) {
            if (n.getString("title").contains("签证")) {
                text.append(n.get("desc"));
            }
        }
        return o("Msg", text.toString());
    }

    /** The older reviews list counts StartIndex in items (1, 11, 21...), not pages. */
    private Object talkBacksFromItem(Req r) {
        int count = Math.max(1, r.intv(10, "Count"));
        r.p.put("StartIndex", (Math.max(1, r.intv(1, "StartIndex")) - 1) / count + 1);
        return talkBacks(r);
    }

    // ---------------------------------------------------------------- orders and payment

    /** The stored order (OutOrderCode "01" + order id) or sub-order ("02" + sub-order id) with its amount; null if none. */
    private JSONObject payable(String outOrderCode) {
        long id = outOrderCode.length() > 2 ? Long.parseLong(outOrderCode.substring(2)) : 0;
        for (JSONObject o : orders) {
            if (outOrderCode.startsWith("01") && o.getLongValue("id") == id) {
                return o;
            }
            for (JSONObject sub : list(o, "subOrders")) {
                if (outOrderCode.startsWith("02") && sub.getLongValue("id") == id) {
                    return o("id", id, "code", sub.get("code"), "productId", o.get("productId"), "amount", sub.get("amount"),
                            "status", "P".equals(sub.getString("status")) ? 2 : o.get("status"));
                }
            }
        }
        return null;
    }

    /**
     * GetPayConfig / GetAppPayData: PayType 2 Alipay's signed order string, 1 WeChat's pay request, 3 UnionPay's
     * trade number, each computed from the unpaid order named by OutOrderCode; without an order, the merchant configs.
     */
    private Object payConfig(Req r) {
        String code = r.str("OutOrderCode");
        JSONObject alipay = o("Partner", "2088000000000001", "Seller", "pay@tour.example", "NotifyUrl", "http://pay.tour.example/AlipayNotify",
                "RsaPrivate", "", "RsaAlipayPublic", "");
        if (code.isEmpty()) {
            return o("RespCode", "0000", "Succeed", true, "Message", "", "Configs", o("Alipay", alipay, "WeiXin", weixin("")));
        }
        JSONObject order = payable(code);
        if (order == null || order.getIntValue("status") != 1) {
            return o("RespCode", "0002", "Succeed", false, "Message", order == null ? "订单不存在" : "订单不是待付款状态", "Data", "");
        }
        String amount = String.valueOf(order.get("amount"));
        String data;
        switch (r.intv(0, "PayType")) {
            case 1:
                data = weixin(code).toJSONString();
                break;
            case 2:
                String info = "partner=\"" + alipay.get("Partner") + "\"&seller_id=\"" + alipay.get("Seller") + "\"&out_trade_no=\"" + code
                        + "\"&subject=\"" + product(order.getLongValue("productId")).get("name") + "\"&total_fee=\"" + amount
                        + "\"&notify_url=\"" + alipay.get("NotifyUrl") + "\"";
                data = info + "&sign=\"" + UUID.nameUUIDFromBytes(info.getBytes(StandardCharsets.UTF_8)) + "\"&sign_type=\"RSA\"";
                break;
            default:
                data = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + code;
                break;
        }
        return o("RespCode", "0000", "Succeed", true, "Message", "", "Data", data);
    }

    /** WeChat's pay request for a prepay id made from the order code. */
    private static JSONObject weixin(String code) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = code.isEmpty() ? "" : "wx" + code;
        return o("appId", "wx0000000000000001", "partnerId", "1200000001", "prepayId", prepay, "nonceStr", nonce, "timeStamp", time,
                "package", "Sign=WXPay", "sign", UUID.nameUUIDFromBytes((prepay + nonce + time).getBytes(StandardCharsets.UTF_8)).toString());
    }

    /** A card of data.json whose grid holds, at each group and place asked ("第三组第2位"), the two characters typed. */
    private JSONObject card(Req r) {
        String no = r.str("GiftCardNO");
        JSONObject c = find(giftCards, x -> x.getString("no").equals(no), "代金卡号不存在");
        String[] asked = r.str("GiftCardCode").split("-");
        String[] typed = r.str("GiftCardPassword").split("-");
        for (int i = 0; i < asked.length; i++) {
            int group = "一二三四五六七".indexOf(asked[i].length() > 1 ? asked[i].charAt(1) : ' ');
            int place = asked[i].isEmpty() ? -1 : asked[i].charAt(asked[i].length() - 2) - '1';
            String cell = group < 0 || place < 0 || place > 4 ? null : c.getJSONArray("grid").getString(group).substring(place * 2, place * 2 + 2);
            if (i >= typed.length || !typed[i].equalsIgnoreCase(cell)) {
                throw new ApiError(3005, "代金卡密码错误");
            }
        }
        return c;
    }

    private static JSONObject cardAnswer(JSONObject c) {
        return o("GiftCardNO", c.get("no"), "GiftCardAmt", c.get("amount"), "RemainAmt", c.get("remain"));
    }

    /** Records PayAmt of the card on the order (or sub-order) and the card's balance; the order stays unpaid, as from every gateway. */
    private String payByCard(Req r) {
        JSONObject c = card(r);
        long id = r.num(0, "OrderID");
        JSONObject o = find(orders, x -> x.getLongValue("id") == id, "没有该订单");
        double amt = Double.parseDouble(r.str("PayAmt").isEmpty() ? "0" : r.str("PayAmt"));
        if (o.getIntValue("status") != 1) {
            throw new ApiError(1001, "该订单不是待付款状态");
        }
        if (amt <= 0 || amt > c.getDoubleValue("remain")) {
            throw new ApiError(3007, "代金卡余额不足");
        }
        c.put("remain", c.getDoubleValue("remain") - amt);
        o.put("paid", o.getDoubleValue("paid") + amt);
        return String.format("代金卡已付%.2f元，卡内余额%.2f元", o.getDoubleValue("paid"), c.getDoubleValue("remain"));
    }

    /** Pay host's VerifyGiftCard / PayGiftCardWithUser: plain {ErrorCode, ErrorMsg, JsonResult}, the card under the fixed key. */
    private Object giftCardSecure(Req r) {
        r.pay = false;
        r.encrypted = false;
        try {
            String result = "paygiftcardwithuser".equals(r.action) ? payByCard(r)
                    : TourServer.encrypt(cardAnswer(card(r)).toJSONString(), TourServer.FIXED_KEY);
            return o("ErrorCode", 200, "ErrorMsg", "", "JsonResult", result);
        } catch (ApiError e) {
            return o("ErrorCode", e.code, "ErrorMsg", e.getMessage(), "JsonResult", "");
        }
    }

    /** The MobileOrder530 screens' order states (1 待付款, 4 待出行, 5 待评价, 7 已取消) of the stored ones. */
    private static final int[] STATES_530 = {0, 1, 4, 5, 7, 6};

    /** MobileOrder530 GetOrderDetail: the user's stored order as the new detail screen reads it; PayUrl leads to the pay page (an order's own payUrl, "" for none). */
    private Object orderDetailNew(Req r) {
        JSONObject d = (JSONObject) orderDetail(r);
        JSONObject o = find(orders, x -> x.getLongValue("id") == d.getLongValue("OrderID"), "没有该订单");
        JSONObject p = product(o.getLongValue("productId"));
        d.put("OrderId", d.remove("OrderID"));
        d.put("OrderStatusCode", d.get("OrderStatus"));
        d.put("OrderStatus", STATES_530[o.getIntValue("status")]);
        d.put("uzaiTravelClassID", d.remove("UzaiTravelClassID"));
        d.put("uzaiTravelClassName", p.get("type"));
        d.put("Days", p.get("days"));
        d.put("CreateDate", o.get("created"));
        d.put("IsDomestic", p.getIntValue("classId") == 2 ? "1" : "0");
        return o("Order", d, "OrderYCF", orderType(p) == 43 ? localOrder(o, p) : null, "OrderHistory", arr(),
                "CurrentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "PayUrl", o.getOrDefault("payUrl", "https://buy.tourapp.example/touch_three/"), "TravelPeopleList", arr());
    }

    /** A weekend package's order as the detail reads it for type 43: its spot, copies and the package's items (rooms with their nights). */
    private JSONObject localOrder(JSONObject o, JSONObject p) {
        JSONArray items = new JSONArray();
        for (JSONObject i : list(p, "items")) {
            boolean room = i.getIntValue("type") == 1;
            items.add(o("ItemType", i.get("type"), "ItemID", String.valueOf(i.get("id")), "ItemName", i.get("name"),
                    "ItemCount", i.getIntValue("baseNum") * o.getIntValue("adults"), "CheckInDate", room ? o.get("goDate") : "",
                    "CheckOutDate", room ? java.time.LocalDate.parse(o.getString("goDate")).plusDays(i.getIntValue("baseNight")).toString() : ""));
        }
        return o("OrderId", o.get("id"), "OrderCode", o.get("code"), "ProductId", p.get("id"), "ProductName", p.get("name"),
                "SceneName", p.get("destination"), "PoiId", p.get("spotId"), "UzaiTravelClassID", 43,
                "OrderState", STATES_530[o.getIntValue("status")], "Price", String.valueOf(o.get("amount")), "Person", o.get("adults"),
                "UserName", o.get("contact"), "Tel", o.get("mobile"), "Email", "", "OrderInfoList", items);
    }

    /**
     * The bank-card gateway (mobile.99bill.com/payment, XML fields by txnType): the order taken (M056) with a cert
     * number for the user, the user's bound cards (none are kept: M007), a card number's bank and kind from its BIN
     * (data.json bankBins), a token for the card details sent (M006, M063, card pay), a payment accepted (M009, M010)
     * whose result (M011) is never paid: no bank can be reached here.
     */
    private Object cardGateway(Req r) {
        String card = r.str("cardNum");
        switch (r.str("txnType")) {
            case "M056":
                return o("responseCode", "00", "responseMessage", "", "privateKey", "",
                        "certNo", UUID.nameUUIDFromBytes((r.str("merchantId") + r.str("partnerUserId")).getBytes(StandardCharsets.UTF_8)));
            case "M007":
                return o("responseCode", "00", "responseMessage", "", "cards", "");
            case "M009":
            case "M010":
                return o("responseCode", r.str("token").isEmpty() ? "12" : "00", "responseMessage", r.str("token").isEmpty() ? "无效交易" : "");
            case "M011":
                return o("responseCode", "00", "responseMessage", "银行未确认，订单未支付", "payStatus", "2");
            default:
                break;
        }
        if (!r.has("phone") && !r.has("phoneNum")) {
            JSONObject bin = list(data, "bankBins").stream().filter(b -> !card.isEmpty() && card.startsWith(b.getString("bin")))
                    .findFirst().orElse(null);
            return bin == null ? o("responseCode", "14", "responseMessage", "您填写的银行卡不在受理范围内")
                    : o("responseCode", "00", "responseMessage", "", "bankId", bin.get("bankId"), "cardType", bin.get("cardType"));
        }
        return o("responseCode", "00", "responseMessage", "",
                "token", UUID.nameUUIDFromBytes((card + r.str("cardShortPan", "shortCardNum") + r.str("orderId")).getBytes(StandardCharsets.UTF_8)));
    }

    /** MobileOrder450 AddOrderFeedBack: a rating for each of the 14 rows of a known order, stored with the comment. */
    private Object teamFeedback(Req r) {
        long id = r.num(0, "OrderID");
        find(orders, x -> x.getLongValue("id") == id, "没有该订单");
        Object list = r.get("OrderFeedBackList");
        JSONArray rows = list instanceof JSONArray ? (JSONArray) list : null;
        if (rows == null || rows.size() != 14 || rows.contains("")) {
            throw new ApiError(1001, "请为每一项打分");
        }
        JSONObject u = userOrNull(r);
        feedback.add(o("type", "team", "orderId", id, "userId", u == null ? 0 : u.get("id"), "name", r.str("UserName"),
                "mobile", r.str("Mobile"), "ratings", rows, "content", r.str("OtherFeedBackInfo"), "time", today()));
        r.message = "提交成功";
        return o("OrderID", id);
    }

    /** Order.svc GetOrderDetail: the user's stored order with what may be done with it, and its sub-orders. */
    private Object orderDetail(Req r) {
        long id = r.num(0, "OrderID");
        String code = r.str("OrderCode");
        // by id the user's own order; by code alone (team feedback, OrderID -1) any order with that code
        long uid = id > 0 ? user(r).getLongValue("id") : 0;
        JSONObject o = find(orders, x -> id > 0 ? x.getLongValue("id") == id && x.getLongValue("userId") == uid
                : x.getString("code").equalsIgnoreCase(code), "没有该订单");
        JSONObject p = product(o.getLongValue("productId"));
        int status = o.getIntValue("status");
        JSONArray subs = new JSONArray();
        for (JSONObject sub : list(o, "subOrders")) {
            subs.add(o("OrderID", o.get("id"), "OrderSonID", sub.get("id"), "OrderSonCode", sub.get("code"), "OrderSonAmt", sub.get("amount"),
                    "OrderStatusFlg", sub.get("status"), "OrderStatus", "P".equals(sub.getString("status")) ? "已付款" : "待付款",
                    "PayBtnFlag", 1, "DepositFlag", 0));
        }
        return o("OrderID", o.get("id"), "OrderCode", o.get("code"), "ProductID", p.get("id"), "ProductName", p.get("name"),
                "ProductURL", "http://m.travel.example/trip/" + p.get("id"), "SmallImageUrls", arr(p.get("pic")),
                "Person", o.get("adults"), "Child", o.get("children"), "PrepayMent", String.valueOf(o.get("amount")),
                "StartCity", cityName(r), "GoDate", o.get("goDate"), "OrderUserName", o.get("contact"), "OrderPhone", o.get("mobile"),
                "OrderStatus", ORDER_STATES[status], "OrderStatusCode", status == 1 ? 1 : status + 1,
                "CanCancel", status == 1 ? "Y" : "N", "CanCCB_M", 0, "CanComment", status == 5 ? "Z" : status == 3 ? "Y" : "N",
                "OrderProcess", status == 4 ? 0 : Math.min(status + 1, 4), "UzaiTravelClassID", p.get("classId"), "OrderSonList", subs);
    }

    // ---------------------------------------------------------------- account tab, settings, share, web pages, deep links

    /** A dated log ({date, method, count}) grouped as the app's year / month / item lists. */
    private static JSONArray byYearAndMonth(List<JSONObject> log) {
        log.sort(Comparator.comparing((JSONObject x) -> x.getString("date")).reversed());
        JSONArray years = new JSONArray();
        JSONObject year = null;
        JSONObject month = null;
        for (JSONObject x : log) {
            String y = x.getString("date").substring(0, 4);
            String m = Integer.parseInt(x.getString("date").substring(5, 7)) + "月";
            if (year == null || !y.equals(year.getString("Year"))) {
                years.add(year = o("Year", y, "ListScoreMonth", new JSONArray()));
                month = null;
            }
            if (month == null || !m.equals(month.getString("Month"))) {
                year.getJSONArray("ListScoreMonth").add(month = o("Month", m, "ListScoreInfo", new JSONArray()));
            }
            month.getJSONArray("ListScoreInfo").add(o("Method", x.get("method"), "UserCount", String.valueOf(x.get("count"))));
        }
        return years;
    }

    private List<JSONObject> mine(List<JSONObject> all, Req r) {
        long uid = user(r).getLongValue("id");
        return filter(all, x -> x.getLongValue("userId") == uid);
    }

    private Object userScore(Req r) {
        return o("TotleUserScore", String.valueOf(user(r).get("points")), "ListScoreYear", byYearAndMonth(mine(list(data, "scores"), r)));
    }

    /** U-coins: the unused ones with their expiry, the total of those, and every coin's log by year and month. */
    private Object userUCoins(Req r) {
        List<JSONObject> coins = mine(list(data, "ucoins"), r);
        JSONArray usable = new JSONArray();
        int total = 0;
        for (JSONObject c : coins) {
            if (c.getIntValue("used") == 0) {
                usable.add(o("UCode", c.get("code"), "UCodeCount", String.valueOf(c.get("count")), "LostTime", c.get("lost")));
                total += c.getIntValue("count");
            }
        }
        List<JSONObject> log = new ArrayList<>();
        for (JSONObject c : coins) {
            log.add(o("date", c.get("date"), "method", c.get("method"), "count", (c.getIntValue("used") == 0 ? "+" : "-") + c.get("count")));
        }
        return o("TotleUCodeCount", String.valueOf(total), "ListUseableUCode", usable, "ListUseLogYear", byYearAndMonth(log));
    }

    private JSONObject saveCard(Req r) {
        String no = r.str("CardNo");
        JSONObject card = saveCards.stream().filter(c -> no.equals(c.getString("no"))).findFirst().orElse(null);
        if (card == null || !r.str("PassWord").equals(card.getString("password"))) {
            throw new ApiError(1001, "卡号或密码错误");
        }
        return card;
    }

    /** A stored-value card by number and password: balance and its records. */
    private Object saveCardInfo(Req r) {
        JSONObject card = saveCard(r);
        JSONArray records = new JSONArray();
        for (JSONObject x : list(card, "records")) {
            records.add(o("CreateTime", x.get("time"), "OpType", x.get("type"), "OpMoney", x.get("money")));
        }
        return o("Msg", "1000", "Balance", card.get("balance"), "ListEntityRecord", records);
    }

    private Object changeSaveCard(Req r) {
        JSONObject card = saveCard(r);
        card.put("password", newPassword(r));
        return o("CardNo", card.get("no"));
    }

    private String newPassword(Req r) {
        String password = r.str("NewPassWord");
        if (password.length() < 6) {
            throw new ApiError(1001, "新密码至少6位");
        }
        r.message = "密码修改成功";
        return password;
    }

    private Object memberCardPassword(Req r) {
        long uid = user(r).getLongValue("id");
        JSONObject card = find(memberCards, c -> c.getLongValue("userId") == uid, "您还没有会员卡");
        if (!r.str("PassWord").equals(card.getString("password"))) {
            throw new ApiError(1001, "原密码错误");
        }
        card.put("password", newPassword(r));
        return o("UserCard", card.get("no"));
    }

    /** QR code U_: binds a member card that no one holds yet to the user. */
    private Object bindMemberCard(Req r) {
        long uid = user(r).getLongValue("id");
        String no = r.str("UserCardNum");
        JSONObject card = find(memberCards, c -> no.equalsIgnoreCase(c.getString("no")), "会员卡不存在");
        if (card.getLongValue("userId") != 0) {
            throw new ApiError(1001, card.getLongValue("userId") == uid ? "该卡已绑定到您的账户" : "该卡已被其他用户绑定");
        }
        if (memberCards.stream().anyMatch(c -> c.getLongValue("userId") == uid)) {
            throw new ApiError(1001, "您已绑定过会员卡");
        }
        card.put("userId", uid);
        r.message = "会员卡绑定成功";
        return o("UserCard", card.get("no"));
    }

    private Object scanRecords(Req r) {
        List<JSONObject> all = mine(scans, r);
        all.sort(Comparator.comparing((JSONObject x) -> x.getString("date")).reversed());
        JSONArray items = new JSONArray();
        for (JSONObject x : page(all, r.intv(1, "StartIndex"), r.intv(10, "Count"))) {
            JSONObject p = newProduct(product(x.getLongValue("productId")), r);
            p.put("ScanDate", x.get("date"));
            p.put("ProductType", product(x.getLongValue("productId")).get("type"));
            items.add(p);
        }
        return o("Total", all.size(), "ProductList", items);
    }

    /** A signed-in user's view of a tour's detail goes to the top of their browsing history (浏览历史). */
    private void viewed(JSONObject u, JSONObject p) {
        if (u != null) {
            scans.removeIf(x -> x.getLongValue("userId") == u.getLongValue("id") && x.getLongValue("productId") == p.getLongValue("id"));
            scans.add(o("userId", u.get("id"), "productId", p.get("id"),
                    "date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        }
    }

    private Object deleteScans(Req r) {
        long uid = user(r).getLongValue("id");
        scans.removeIf(x -> x.getLongValue("userId") == uid);
        r.message = "浏览记录已清空";
        return o("UserID", uid);
    }

    /** The message centre of the older tab: the user's messages a page at a time, each opening as stored: as text (JumpType 1),
     *  its web page (2) or its tour (3), the target answered as the content the list opens. */
    private Object memberMessages(Req r) {
        long uid = user(r).getLongValue("id");
        List<JSONObject> all = messagesOf(uid);
        JSONArray items = new JSONArray();
        for (JSONObject m : page(all, r.intv(1, "PageIndex"), r.intv(15, "PageSize"))) {
            items.add(o("ID", m.get("id"), "ActivityType", m.get("type"), "JumpType", m.get("jumpType"), "ActivityTypeIconUrl", m.get("img"),
                    "NoticeBoardTitle", m.get("title"), "NoticeBoardContent", m.getOrDefault("url", m.get("content")),
                    "ReadFlag", messageOut(m, uid).get("isRead"), "WinningTime", m.get("time")));
        }
        return o("Total", all.size(), "MemberMessageList", items);
    }

    /** The tab's message tip was seen: every message of the user counts as read. */
    private Object messagesShown(Req r) {
        r.p.remove("MessageId");
        return markMessage(r);
    }

    private Object notices(Req r) {
        JSONArray items = new JSONArray();
        for (JSONObject n : list(data, "notices")) {
            items.add(o("Title", n.get("title"), "Content", n.get("content")));
        }
        return o("NoticeBoardList", items);
    }

    private Object helpInfos(Req r) {
        JSONArray items = new JSONArray();
        for (JSONObject h : list(data, "helpInfos")) {
            items.add(o("Title", h.get("title"), "Content", h.get("content")));
        }
        return o("InfoList", items);
    }

    /** A share is stored; a logged-in user's first share of a thing earns U-coins and the reward page (ShareResult 4). */
    private Object userShare(Req r) {
        long uid = r.num(0, "UserId", "UserID");
        String value = r.str("ShareValue");
        boolean first = uid > 0 && shares.stream().noneMatch(x -> x.getLongValue("userId") == uid && value.equals(x.getString("value")));
        shares.add(o("userId", uid, "type", r.intv(0, "ShareType"), "value", value, "channel", r.str("ShareChannel"),
                "content", r.str("ShareContent"), "time", today()));
        JSONObject reward = data.getJSONObject("shareReward");
        return o("ShareResult", first ? 4 : 1, "Comment", first ? "分享成功，获得" + reward.get("ucoins") + "U币" : "分享成功",
                "WinHtmlUrl", first ? reward.get("url") + "?value=" + value : "");
    }

    // ---------------------------------------------------------------- mvp home, channels, lists, detail, weekend

    /** UzaiSearchCategory GetHotDestination: the destinations of the navigation, each searched by its keyword. */
    private Object hotDestinations(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject nav : list(data, "navLinks")) {
            for (JSONObject d : list(nav, "children")) {
                out.add(o("CityDestinationId", d.get("id"), "SearchKey", d.get("keyword"), "CityId", r.intv(2, "cityId"),
                        "DestinationId", d.get("id"), "DestinationName", d.get("name")));
            }
        }
        return out;
    }

    /** The start city's products that match Key (all when no key). */
    private List<JSONObject> keyMatches(Req r) {
        String key = r.str("Key");
        r.p.put("StartCity", r.str("GoCityID", "SubstationCity", "startCity"));
        return filter(productsFrom(r), p -> key.isEmpty() || matches(p, key));
    }

    /** The route categories (ID, Name) of the products, in the data file's order. */
    private JSONArray categoriesOf(List<JSONObject> ps) {
        JSONArray out = new JSONArray();
        for (JSONObject c : list(data, "routeCategories")) {
            if (ps.stream().anyMatch(p -> c.getString("name").equals(p.getString("type")))) {
                out.add(o("ID", c.get("id"), "Name", c.get("name")));
            }
        }
        return out;
    }

    /** The play subjects (ID, Name) named by the products' tags. */
    private JSONArray subjectsOf(List<JSONObject> ps) {
        JSONArray out = new JSONArray();
        for (JSONObject t : list(data, "playSubjects")) {
            if (ps.stream().anyMatch(p -> p.getJSONArray("tags").contains(t.getString("name")))) {
                out.add(o("ID", t.get("id"), "Name", t.get("name")));
            }
        }
        return out;
    }

    /** UzaiSearchProduct GetSearchFilter: the product types and play subjects found for the key typed so far. */
    private Object searchFilter(Req r) {
        List<JSONObject> found = keyMatches(r);
        if (found.isEmpty()) {
            return null;
        }
        JSONArray types = categoriesOf(found);
        types.add(0, o("ID", 0, "Name", "全部"));
        return o("ProductTypeList", types, "PlaySubjectList", subjectsOf(found));
    }

    /**
     * UzaiSearchProduct QuerySearchResult (the 553 list): key, route category, play subject, days, price range and
     * sort (1 most travelled, 2 price up, 3 price down), destinations (CruiseRoute, among the key's cruise tours' destinations),
     * a page at a time, with the filters the key's products offer.
     */
    private Object querySearchResult(Req r) {
        List<JSONObject> all = keyMatches(r);
        int category = r.intv(0, "TravelRouteCategory");
        String categoryName = list(data, "routeCategories").stream().filter(c -> c.getIntValue("id") == category)
                .map(c -> c.getString("name")).findFirst().orElse("");
        int subject = r.intv(0, "PlaySubject");
        String subjectName = list(data, "playSubjects").stream().filter(t -> t.getIntValue("id") == subject)
                .map(t -> t.getString("name")).findFirst().orElse("");
        int days = r.intv(0, "DayTrips");
        int min = r.intv(0, "MinPrice");
        int max = r.intv(0, "MaxPrice");
        List<String> routes = Arrays.asList(r.str("CruiseRoute").split(","));
        List<JSONObject> found = filter(all, p -> (category == 0 || categoryName.equals(p.getString("type")))
                && (subject == 0 || p.getJSONArray("tags").contains(subjectName)) && (days == 0 || p.getIntValue("days") == days)
                && p.getIntValue("price") >= min && (max <= 0 || p.getIntValue("price") <= max)
                && (r.str("CruiseRoute").isEmpty() || routes.contains(p.getString("destination"))));
        int sort = r.intv(1, "SortBy");
        found.sort(Comparator.comparingInt(p -> sort == 2 ? p.getIntValue("price") : sort == 3 ? -p.getIntValue("price")
                : -p.getIntValue("goTravelNum")));
        int size = r.intv(10, "PageSize");
        int pageNo = Math.max(1, r.intv(1, "PageIndex"));
        JSONArray items = new JSONArray();
        for (JSONObject p : page(found, pageNo, size)) {
            List<String> dates = new ArrayList<>();
            for (JSONObject d : list(p, "dates")) {
                dates.add(d.getString("date"));
            }
            items.add(o("ProductCode", p.get("code"), "ProductId", String.valueOf(p.get("id")), "ProductName", p.get("name"),
                    "ProductType", p.get("type"), "UzaiTravelClassId", String.valueOf(p.get("classId")), "MinPrice", String.valueOf(p.get("price")),
                    "MaxPrice", String.valueOf(p.get("marketPrice")), "AllTreeName", arr(p.get("destination")), "GoDateList", dates,
                    "GoDataStrs", String.join(",", dates), "Satisfaction", "95", "CityID", r.str("StartCity"), "CityName", cityName(r),
                    "TravelRouteCategoryName", p.get("type"), "ProductUrl", "", "ImgUrl", p.get("pic"),
                    "TravelNumber", String.valueOf(p.get("goTravelNum")), "PreferentialLabelList", new JSONArray()));
        }
        JSONArray types = categoriesOf(all);
        types.add(0, o("ID", 0, "Name", "全部"));
        JSONArray dayList = new JSONArray();
        all.stream().map(p -> p.getIntValue("days")).distinct().sorted().forEach(dayList::add);
        JSONArray cities = new JSONArray();
        for (JSONObject c : list(data, "startCities")) {
            cities.add(o("CityID", c.get("id"), "CityName", c.get("name")));
        }
        JSONArray cruiseRoutes = new JSONArray();
        all.stream().filter(p -> p.getIntValue("youlun") == 1).map(p -> p.getString("destination")).distinct().forEach(cruiseRoutes::add);
        return o("ProductStock", o("HeadImageEntity", null, "CommendStockList", new JSONArray()),
                "UzaiSelected", o("Title", r.str("Key"), "TravelRouteCategoryID", category, "TravelRouteCategoryName", categoryName),
                "SearchView", o("Total", String.valueOf(found.size()), "TotalPages", (found.size() + size - 1) / size, "CurrentPage", pageNo,
                        "Products", items),
                "SearchFilter", o("DayList", dayList, "GoDateMonthList", new JSONArray(), "PastAddressList", new JSONArray(),
                        "GoCityList", cities, "PlaySubjectList", subjectsOf(all), "ProductTypeList", types, "CruiseRouteList", cruiseRoutes));
    }

    /** UzaiScanRecords GetUzaiScanRecords: the user's browsing history, newest first, as the 548 popup and the 553 history list read it. */
    private Object scanHistory(Req r) {
        List<JSONObject> all = mine(scans, r);
        all.sort(Comparator.comparing((JSONObject x) -> x.getString("date")).reversed());
        JSONArray items = new JSONArray();
        for (JSONObject x : page(all, r.intv(1, "StartIndex"), r.intv(10, "PageCount"))) {
            JSONObject p = product(x.getLongValue("productId"));
            items.add(o("Id", items.size() + 1, "ScanDate", x.get("date"), "ProductID", String.valueOf(p.get("id")), "ProductName", p.get("name"),
                    "ProdcutNameExtension", p.get("nameExt"), "ProductURL", "", "ProductPicURL", p.get("pic"), "ImgUrl", p.get("pic"),
                    "UzaiTravelClassID", p.get("classId"), "City", r.intv(2, "startCity"), "CityName", cityName(r),
                    "ProductPrice", String.valueOf(p.get("price")), "MinPrice", String.valueOf(p.get("price")), "ProductType", p.get("classId"),
                    "ProductTypeName", p.get("type"), "TravelRouteCategoryName", p.get("type")));
        }
        return items;
    }

    /** MobileProduct GetTravelDetails: the whole itinerary of a tour's trip (GroupID, else its first), day by day (the trip the detail's overview opens). */
    private Object travelDetails(Req r) {
        long group = r.num(0, "GroupID");
        JSONArray tripList = ((JSONObject) trip(r)).getJSONArray("TripList");
        return tripList.stream().filter(t -> ((JSONObject) t).getLongValue("UzaiJouneryGroupID") == group).findFirst().orElse(tripList.get(0));
    }

    /** MobileProduct YouHuiItem: the tour's offers (type 1) and its exclusive ones (type 2), with the amount each takes off. */
    private Object offerItems(Req r) {
        JSONArray labels = new JSONArray();
        JSONArray exclusive = new JSONArray();
        for (JSONObject x : list(productOf(r), "offers")) {
            java.util.regex.Matcher amount = java.util.regex.Pattern.compile("(\\d+)元").matcher(x.getString("title") + x.getString("desc"));
            (x.getIntValue("type") == 1 ? labels : exclusive).add(o("DiscountName", x.get("tag"), "DiscountContent", x.get("title"),
                    "DiscountDes", x.get("desc"), "DiscountMoney", amount.find() ? amount.group(1) : "", "DiscountPeople", 1,
                    "ShowShare", false, "ApplicableTypes", x.get("type")));
        }
        return o("isShare", 0, "Labels", labels, "LabelsExclusive", exclusive);
    }

    /** A product as the channel and ranking pages read it (ChannelProductDTO). */
    private JSONObject channelProduct(JSONObject p, Req r) {
        return o("ProductCode", p.get("code"), "ProductId", p.get("id"), "ProductName", p.get("name"), "ProductType", p.get("classId"),
                "UzaiTravelClassId", p.get("classId"), "MinPrice", p.get("price"), "CityID", r.intv(2, "CityId", "StartCity"),
                "MaxPrice", p.get("marketPrice"), "ImgUrl", p.get("pic"), "CityName", cityName(r), "ProductTypeName", p.get("type"),
                "ProductUrl", "", "AreaName", p.get("destination"), "IsZiYin", false, "TravelNumber", String.valueOf(p.get("goTravelNum")),
                "Satisfaction", 95, "GoDateStrs", firstDate(p), "PreferentialLabelList", new JSONArray(), "CustomDes", p.get("feature"));
    }

    /** An entry's jump (JumpUtil): 1 its web page, 2 a search for its keyword, 0 none (a region, which selects its grid). */
    private static JSONObject channelEntry(Object title, Object img, Object url, Object parameter) {
        int type = url != null && !url.toString().isEmpty() ? 1 : parameter instanceof String && !parameter.toString().isEmpty() ? 2 : 0;
        return o("TitleName", title, "ImageUrl", img, "JumpUrl", url, "Parameter", parameter, "AdventWordType", type);
    }

    /**
     * CategoryChannel GetTourChannel: the channel's page (by ChannelId, else the first): banners, destinations of its
     * region, play subjects with their tours, its most travelled tours, the entrances its "entrances" list names (none in
     * the shipped data file); with every channel as a tab.
     */
    private Object tourChannel(Req r) {
        r.p.put("StartCity", r.str("CityId", "StartCity"));
        String id = r.str("ChannelId");
        List<JSONObject> channels = list(data, "tourChannels");
        JSONObject ch = channels.stream().filter(c -> id.equals(c.getString("id"))).findFirst().orElse(channels.get(0));
        List<JSONObject> ps = filter(productsFrom(r), p -> (!ch.containsKey("classId") || p.getIntValue("classId") == ch.getIntValue("classId"))
                && (!ch.containsKey("tourType") || ch.getString("tourType").equals(p.getString("type"))));
        ps.sort(Comparator.comparingInt(p -> -p.getIntValue("goTravelNum")));
        JSONObject home = data.getJSONObject("mvpHome");
        JSONArray banners = new JSONArray();
        for (JSONObject b : list(home, "banners")) {
            banners.add(channelEntry(b.get("title"), b.get("img"), b.get("url"), ""));
        }
        JSONArray fixed = new JSONArray();
        for (JSONObject b : list(home, "activities")) {
            fixed.add(channelEntry(b.get("title"), b.get("img"), b.get("url"), ""));
        }
        // The domestic and self-guided pages list destinations; the outbound and group pages regions, each with its destinations.
        JSONArray regions = new JSONArray();
        JSONArray places = new JSONArray();
        for (JSONObject nav : filter(list(data, "navLinks"), n -> !ch.containsKey("navType") || n.getIntValue("navType") == ch.getIntValue("navType"))) {
            JSONArray dests = new JSONArray();
            for (JSONObject d : list(nav, "children")) {
                dests.add(channelEntry(d.get("name"), d.get("icon"), "", d.get("keyword")));
            }
            JSONObject region = channelEntry(nav.get("name"), "", "", nav.get("id"));
            region.put("ContentList", dests);
            regions.add(region);
            places.addAll(dests);
        }
        JSONArray destinations = ch.getIntValue("type") == 1 || ch.getIntValue("type") == 4 ? places : regions;
        JSONArray subjects = new JSONArray();
        for (JSONObject t : list(data, "playSubjects")) {
            JSONArray items = new JSONArray();
            for (JSONObject p : filter(ps, p -> p.getJSONArray("tags").contains(t.getString("name")))) {
                items.add(channelProduct(p, r));
            }
            if (!items.isEmpty()) {
                JSONObject subject = channelEntry(t.get("name"), items.getJSONObject(0).get("ImgUrl"), "", t.get("name"));
                subject.put("ContentList", items);
                subjects.add(subject);
            }
        }
        JSONArray hot = new JSONArray();
        for (JSONObject p : ps) {
            hot.add(channelProduct(p, r));
        }
        JSONArray entrances = new JSONArray();
        for (JSONObject e : list(ch, "entrances")) {
            entrances.add(channelEntry(e.get("title"), e.get("img"), e.get("url"), e.get("keyword")));
        }
        JSONArray tabs = new JSONArray();
        for (JSONObject c : channels) {
            tabs.add(o("ChannelId", c.get("id"), "ChannelName", c.get("name"), "TourChannelType", c.get("type")));
        }
        return o("ActivityImage", null, "Content", o("FirstTitle", "热门目的地", "SecondTitle", "精选专题", "ThirdTitle", "为你推荐",
                "AdvertisementCarouselList", banners, "DestinationNavigationList", destinations, "FixedAdvertisementList", fixed,
                "SelectedSubjectList", subjects, "RecommendProductList", arr(o("PositionId", "C" + ch.get("id"), "PositionName", "热门推荐",
                        "ContentList", hot)), "SingleProjectList", entrances), "TourChannelInfoList", tabs);
    }

    /** The hybrid detail's order (its page asks through RequestWebApi): stored as any order, answered as the page expects. */
    private Object hybridOrder(Req r) {
        if (r.str("GoDate", "StartDate", "TravelDate").isEmpty()) {
            throw new ApiError(1001, "请选择出发日期");
        }
        if (r.intv(0, "AdultNum", "Adults", "AdultCount", "Num") < 1) {
            throw new ApiError(1001, "请选择出行人数");
        }
        if (r.str("ContactName", "LinkMan", "RealName").isEmpty() || r.str("ContactMobile", "LinkPhone", "Mobile").isEmpty()) {
            throw new ApiError(1001, "请填写联系人姓名和手机号");
        }
        Object out = createOrder(r);
        r.message = "订单创建成功";
        return out;
    }

    /** UzaiDiscovery GetLabelList: the find tab's labels. */
    private Object findLabels(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject l : list(data, "findLabels")) {
            out.add(o("Id", l.get("id"), "LabelName", l.get("name"), "PictureUrl", l.get("pic"), "CreatedOn", "2026-11-01 00:00:00",
                    "UpdatedBy", "", "UpdatedOn", "2026-11-01 00:00:00", "PublishState", "1"));
        }
        return out;
    }

    /** UzaiDiscovery GetSubjectList: the subjects of a label (0: all), most visited (OrderByField 1) or newest first, ten a page. */
    private Object findSubjects(Req r) {
        int label = r.intv(0, "LabelId");
        List<JSONObject> all = filter(list(data, "findSubjects"), x -> label == 0 || x.getJSONArray("labels").contains(label));
        all.sort("1".equals(r.str("OrderByField")) ? Comparator.comparingInt((JSONObject x) -> -x.getIntValue("visits"))
                : Comparator.comparing((JSONObject x) -> x.getString("created")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject x : page(all, r.intv(1, "PageIndex"), 10)) {
            List<String> names = new ArrayList<>();
            for (JSONObject l : list(data, "findLabels")) {
                if (x.getJSONArray("labels").contains(l.getIntValue("id"))) {
                    names.add(l.getString("name"));
                }
            }
            out.add(o("id", x.get("id"), "SubjectName", x.get("name"), "Area", x.get("area"), "Operater", "", "Labels", String.join(",", names),
                    "CoverImgUrl", x.get("cover"), "ImgUrl", x.get("cover"), "Days", x.get("days"), "PriceRange", x.get("price"),
                    "EditNameId", "", "DetailsDesc", x.get("desc"), "VisitsNum", String.valueOf(x.get("visits")), "SubjectType", "1",
                    "LinkUrl", x.get("url"), "CreatedOn", x.get("created"), "UpdatedOn", x.get("created"), "PublishState", "1",
                    "FavoriteCount", String.valueOf(x.get("favorites")), "IsFavorite", false, "DetailUrl", x.get("url")));
        }
        return out;
    }

    /** A ranking's products: the start city's tours by its order (most travelled first, or cheapest first). */
    private List<JSONObject> ranked(JSONObject list, Req r) {
        r.p.put("StartCity", r.str("CityId", "StartCity"));
        List<JSONObject> ps = productsFrom(r);
        boolean cheap = "price".equals(list.getString("order"));
        ps.sort(Comparator.comparingInt(p -> cheap ? p.getIntValue("price") : -p.getIntValue("goTravelNum")));
        return ps;
    }

    private JSONObject rankingType(Req r) {
        int type = r.intv(1, "PositionTypeId");
        return find(list(data, "rankings"), g -> g.getIntValue("typeId") == type, "没有该排行榜");
    }

    /** CategoryChannel GetRankingPolymerizationList: each ranking of the type with its first three tours. */
    private Object rankingGroups(Req r) {
        JSONObject group = rankingType(r);
        JSONArray lists = new JSONArray();
        for (JSONObject l : list(group, "lists")) {
            JSONArray top = new JSONArray();
            for (JSONObject p : page(ranked(l, r), 1, 3)) {
                top.add(channelProduct(p, r));
            }
            lists.add(o("ImageUrl", l.get("img"), "JumpUrl", "", "Parameter", l.get("positionId"), "TitleName", l.get("name"),
                    "AdventWordType", 0, "ContentList", top));
        }
        return o("CurrentPage", 1, "TotalPages", 1, "TopTitleName", group.get("title"), "ContentList", lists);
    }

    /** CategoryChannel GetRankingChannelList: every ranking of the type as a tab, each with a page of its tours. */
    private Object rankingLists(Req r) {
        JSONObject group = rankingType(r);
        int pageNo = Math.max(1, r.intv(1, "PageIndex"));
        int size = 10;
        int pages = 1;
        JSONArray tabs = new JSONArray();
        for (JSONObject l : list(group, "lists")) {
            List<JSONObject> all = ranked(l, r);
            pages = Math.max(pages, (all.size() + size - 1) / size);
            JSONArray items = new JSONArray();
            for (JSONObject p : page(all, pageNo, size)) {
                items.add(channelProduct(p, r));
            }
            tabs.add(o("PositionId", l.get("positionId"), "PositionName", l.get("name"), "ContentList", items));
        }
        return o("CurrentPage", pageNo, "TotalPages", pages, "ImageUrl", group.get("img"), "TitleName", group.get("title"),
                "TopTitleName", group.get("title"), "ContentList", tabs);
    }

    /** Every weekend spot's packages, each knowing its spot (PoiName of the booking rule). */
    private List<JSONObject> weekendPackages() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject spot : list(data, "weekendSpots")) {
            for (JSONObject pkg : list(spot, "packages")) {
                pkg.put("destination", spot.get("name"));
                pkg.put("spotId", spot.get("id"));
                out.add(pkg);
            }
        }
        return out;
    }

    private static int lowestPrice(JSONObject pkg) {
        return list(pkg, "dates").stream().mapToInt(d -> d.getIntValue("price")).min().orElse(0);
    }

    private static int spotPrice(JSONObject spot) {
        return list(spot, "packages").stream().mapToInt(TourApi::lowestPrice).min().orElse(0);
    }

    /** MobileProduct GetProductList/544 (no travel class: the weekend list) by province or city, keyword, price order. */
    private Object weekendListOrSearch(Req r) {
        if (r.has("TravelClassID")) {
            return search(r);
        }
        String where = r.str("Keyword");
        String kw = r.str("SearchContent");
        List<JSONObject> found = filter(list(data, "weekendSpots"), s -> (where.isEmpty()
                || (s.getString("province") + s.getString("address")).contains(where))
                && (kw.isEmpty() || (s.getString("name") + s.getString("desc") + s.getString("address")).contains(kw)));
        int orderBy = r.intv(0, "OrderBy");
        if (orderBy == 2 || orderBy == 5) {
            found.sort(Comparator.comparingInt(s -> (orderBy == 2 ? 1 : -1) * spotPrice(s)));
        }
        JSONArray items = new JSONArray();
        for (JSONObject s : page(found, r.intv(1, "StartIndex"), r.intv(15, "Count"))) {
            items.add(o("PoiID", String.valueOf(s.get("id")), "PoiName", s.get("name"), "PoiDescription", s.get("desc"),
                    "MarketPrice", String.valueOf(s.get("marketPrice")), "MinPrice", String.valueOf(spotPrice(s)),
                    "TravelNum", s.get("travelNum"), "ImageUrl", s.get("img"), "ImageList", s.get("images")));
        }
        return o("ProductList", items, "Total", found.size());
    }

    /** MobileProduct GetProductIndex: a weekend spot (544) with its packages, else a product's detail. */
    private Object spotOrProduct(Req r) {
        long id = r.num(0, "ProductID");
        JSONObject spot = list(data, "weekendSpots").stream().filter(s -> s.getLongValue("id") == id).findFirst().orElse(null);
        if (spot == null) {
            return productDetail(r);
        }
        JSONArray packages = new JSONArray();
        for (JSONObject pkg : list(spot, "packages")) {
            packages.add(o("ProductID", String.valueOf(pkg.get("id")), "ProductName", pkg.get("name"), "ProductDescription", pkg.get("desc"),
                    "Image", pkg.get("img"), "MinPrice", String.valueOf(lowestPrice(pkg))));
        }
        return o("ResourcesIndex", o("PoiID", spot.get("id"), "PoiName", spot.get("name"), "PoiDescription", spot.get("desc"),
                "BuyInfo", spot.get("buyInfo"), "TrafficInfo", spot.get("trafficInfo"), "HotelImageInfo", spot.get("hotelInfo"),
                "Address", spot.get("address"), "ImageUrl", spot.get("img"), "MarketPrice", spot.get("marketPrice"),
                "MinPrice", spotPrice(spot), "TravelNum", spot.get("travelNum"), "ImageList", spot.get("images")), "ProductList", packages);
    }

    /** A package's dates from StartDate to EndDate (all when not given), with the price of one copy and the stock. */
    private Object packageCalendar(Req r) {
        JSONObject pkg = productOf(r);
        String from = r.str("StartDate");
        String to = r.str("EndDate");
        JSONArray days = new JSONArray();
        for (JSONObject d : list(pkg, "dates")) {
            String date = d.getString("date");
            if ((from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)) {
                days.add(o("Date", date, "Price", d.get("price"), "Stock", d.get("stock")));
            }
        }
        return o("PDSList", days);
    }

    private static int rooms(JSONObject pkg) {
        return filter(list(pkg, "items"), i -> i.getIntValue("type") == 1).size();
    }

    /** Every room (1), ticket (2) and meal (3) of a package is part of it: each kind is chosen as many times as it has items. */
    private static JSONObject choiceRule(JSONObject pkg) {
        int[] n = new int[4];
        for (JSONObject i : list(pkg, "items")) {
            n[i.getIntValue("type")]++;
        }
        return o("RoomChoiceNum", n[1], "RoomOptionNum", n[1], "TicketChoiceNum", n[2], "TicketOptionNum", n[2],
                "FoodChoiceNum", n[3], "FoodOptionNum", n[3]);
    }

    private static JSONArray constraints(JSONObject pkg) {
        JSONArray out = new JSONArray();
        for (JSONObject i : list(pkg, "items")) {
            out.add(o("ID", i.get("id"), "Name", i.get("name"), "BaseNum", i.get("baseNum"), "BaseNight", i.getIntValue("baseNight"),
                    "YCFType", i.get("type")));
        }
        return out;
    }

    /** The mine tab's icons: each opens its screen, else its page (AppParam {"ClassInfo": {"ClassName"}, "Url"}). */
    private JSONArray functionItems(String key) {
        JSONArray out = new JSONArray();
        for (JSONObject f : list(data.getJSONObject("mineColumns"), key)) {
            out.add(o("Title", f.get("title"), "ImageUrl", f.get("img"), "JumpUrl", f.get("url"), "Value", f.get("value"),
                    "AppParam", o("ClassInfo", o("ClassName", f.getOrDefault("class", "")), "Content", o(), "Url", f.get("url")).toJSONString()));
        }
        return out;
    }

    /** One picture entry of the mvp home (banner, nav grid, activity strip). */
    private static JSONObject homeEntry(JSONObject e, int sort) {
        return o("ID", e.get("id"), "ImageUrl", e.get("img"), "ImageJumpUrl", e.get("url"), "Words", e.get("title"),
                "TitleName", e.get("title"), "AdventWordType", 1, "Sort", sort);
    }

    private JSONArray homeEntries(JSONObject home, String key) {
        JSONArray out = new JSONArray();
        for (JSONObject e : list(home, key)) {
            out.add(homeEntry(e, out.size() + 1));
        }
        return out;
    }

    /** A recommend tab: the start city's products of the tab's travel class. */
    private JSONObject recommendModel(JSONObject tab, Req r) {
        JSONArray items = new JSONArray();
        for (JSONObject p : filter(productsFrom(r), p -> p.getIntValue("classId") == tab.getIntValue("classId"))) {
            items.add(o("ProductCode", p.get("code"), "ProductId", p.get("id"), "ProductName", p.get("name"), "ProductType", p.get("classId"),
                    "UzaiTravelClassId", p.get("classId"), "MinPrice", p.get("price"), "CityID", r.intv(2, "CityId", "StartCity"),
                    "MaxPrice", p.get("marketPrice"), "ImgUrl", p.get("pic"), "CityName", cityName(r), "ProductTypeName", p.get("type")));
        }
        return o("PositionId", tab.get("positionId"), "UzaiProductsList", items);
    }

    /** Index GetAppIndexInfo: banner, nav grid, activity strip, theme pictures, recommend tabs (the first with its products), phone. */
    private Object appIndexInfo(Req r) {
        r.p.put("StartCity", r.str("CityId", "StartCity"));
        JSONObject home = data.getJSONObject("mvpHome");
        JSONArray titles = new JSONArray();
        JSONArray models = new JSONArray();
        for (JSONObject tab : list(home, "recommend")) {
            titles.add(o("Title", tab.get("title"), "PositionId", tab.get("positionId")));
            models.add(recommendModel(tab, r));
        }
        JSONObject themes = home.getJSONObject("themes");
        return o("UzaiTopCarouselList", homeEntries(home, "banners"), "UzaiBusinessPortalList", homeEntries(home, "nav"),
                "UzaiMiddleCarouselList", homeEntries(home, "activities"),
                "UzaiThemeStyleEntity", o("ThemeStyleType", themes.get("type"), "UzaiThemeStyles", homeEntries(themes, "items")),
                "UzaiProductUpTitleEntity", o("TitleName", "为你推荐", "Words", cityName(r) + "出发"),
                "UzaiProductRecommend", o("TitleModels", titles, "ProductModel", models), "TelePhone", home.get("phone"));
    }

    /** The home's pop-up pictures that run now. */
    private Object homeAds(Req r) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONArray ads = new JSONArray();
        for (JSONObject a : list(data.getJSONObject("mvpHome"), "ads")) {
            if (now.compareTo(a.getString("start")) >= 0 && now.compareTo(a.getString("end")) <= 0) {
                ads.add(o("_ID", a.get("id"), "URLDescribe", a.get("title"), "URL", a.get("img"), "IsZoom", "0", "HtmlURL", a.get("url"),
                        "StartTime", a.get("start"), "EndTime", a.get("end"), "DisplayTime", ""));
            }
        }
        return o("List", ads);
    }

    /** Index GetProductRecommend: one recommend tab by PositionId. */
    private Object productRecommend(Req r) {
        r.p.put("StartCity", r.str("CityId", "StartCity"));
        String id = r.str("PositionId");
        return recommendModel(find(list(data.getJSONObject("mvpHome"), "recommend"), t -> id.equals(t.getString("positionId")), "没有该推荐栏目"), r);
    }

    /** The flash-sale tab's channels (one page each) and its sale window. */
    private Object flashSaleIndex(Req r) {
        JSONArray channels = new JSONArray();
        for (JSONObject c : list(data, "flashSaleChannels")) {
            channels.add(o("Index", channels.size(), "TmhType", c.get("type"), "ImageURL", c.get("img"), "Name", c.get("name")));
        }
        List<JSONObject> sales = list(data, "flashSales");
        return o("TmhInlet", o("TmhType", 1, "MsTime", sales.isEmpty() ? "" : sales.get(0).get("open"),
                "MsTimeEnd", sales.isEmpty() ? "" : sales.get(0).get("off"), "TmhList", channels), "TmhIndexTopBanner", new JSONArray());
    }

    private Object flashSaleRules(Req r) {
        JSONArray rules = new JSONArray();
        for (JSONObject x : list(data, "flashSaleRules")) {
            rules.add(o("Title", x.get("title"), "Content", x.get("content")));
        }
        return o("RuleList", rules);
    }

    /** Flash sales of a type (ProductType; 0: all), each with its product, a page at a time. */
    private Object flashSaleList(Req r) {
        int type = r.intv(0, "ProductType");
        List<JSONObject> sales = filter(list(data, "flashSales"), f -> type == 0 || f.getIntValue("type") == type);
        JSONArray items = new JSONArray();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (JSONObject f : page(sales, r.intv(1, "StartIndex"), r.intv(10, "Count"))) {
            JSONObject p = product(f.getLongValue("productId"));
            items.add(o("ID", f.get("id"), "ProductName", p.get("name"), "TuiJian", f.get("recommend"), "UzaiProductId", p.get("id"),
                    "UzaiProductNo", p.get("code"), "City", r.intv(2, "StartCity"), "ProductUrl", "", "MainImageUrl", p.get("pic"),
                    "ProductType", f.get("type"), "UzaiTravelClass", p.get("type"), "Price", f.get("price"), "SourcePrice", p.get("marketPrice"),
                    "Sort", items.size() + 1, "DeadLine", f.get("off"), "Stock", f.get("stock"), "LocationName", p.get("destination"),
                    "IsZX", 0, "Schedule", firstDate(p) + " 00:00:00", "MinNum", "1", "Votes", 0, "CurrentTime", now,
                    "WarmUpTime", f.get("open"), "OpenTime", f.get("open"), "OffTime", f.get("off")));
        }
        return o("TmhProductList", items, "Total", sales.size(), "RuleImageUrl", "");
    }

    // ---------------------------------------------------------------- mvp login, register, passwords, personal info, account features

    private static final String IMG_CODE_PATH = "http://mhomelogic.example/Api/MobileCommon/ImgCode.png?key=";

    /** Draws a new four-digit image code for key (a mobile number, or a GetImgCode key). */
    private String newImgCode(String key) {
        String code = String.format("%04d", random.nextInt(10000));
        imgCodes.remove(key);
        imgCodes.put(key, code);
        return code;
    }

    /** The image code shown for key must be typed; else a new one is drawn and asked for (with where to fetch it). */
    private void checkImgCode(Req r, String key, int askCode) {
        String shown = imgCodes.remove(key);
        if (shown != null && shown.equals(r.str("ImgCode"))) {
            return;
        }
        newImgCode(key);
        throw new ApiError(askCode, shown == null ? "请输入图片验证码" : "图片验证码错误",
                o("EnableImgCode", true, "ImagePath", IMG_CODE_PATH + key));
    }

    /** The picture of an image code: its digits drawn as seven-segment figures. */
    public synchronized byte[] imgCodePicture(String key) throws IOException {
        String code = imgCodes.getOrDefault(key, "");
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        return TourServer.picture(8 + 14 * code.length(), 28, (x, y) -> {
            int i = (x - 4) / 14, cx = (x - 4) % 14, cy = y - 4;
            if (x < 4 || i >= code.length() || cx >= 10 || cy < 0 || cy >= 20) {
                return 0xFFFFFF;
            }
            int s = segments[code.charAt(i) - '0'];
            boolean on = cy < 2 && (s & 1) != 0 || cx >= 8 && cy < 10 && (s & 2) != 0 || cx >= 8 && cy >= 10 && (s & 4) != 0
                    || cy >= 18 && (s & 8) != 0 || cx < 2 && cy >= 10 && (s & 16) != 0 || cx < 2 && cy < 10 && (s & 32) != 0
                    || cy >= 9 && cy < 11 && (s & 64) != 0;
            return on ? 0x202020 : 0xFFFFFF;
        });
    }

    /** MobileCommon/GetImgCode: a new image code under a key of its own; the server checks it (Value stays empty). */
    private Object imgCode(Req r) {
        String key = UUID.randomUUID().toString().replace("-", "");
        newImgCode(key);
        try {
            return o("Key", key, "Value", "", "Image", java.util.Base64.getEncoder().encodeToString(imgCodePicture(key)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's clock (an image code is valid 20 minutes from it). */
    private Object serviceTime(Req r) {
        return o("ServiceTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    private JSONObject userByName(String name) {
        return users.stream().filter(x -> name.equals(x.getString("mobile")) || name.equals(x.getString("userName"))
                || name.equalsIgnoreCase(x.getString("email"))).findFirst().orElse(null);
    }

    /** Binds a sign-in account (type + open id) to a user; an account bound elsewhere asks to move (MC 2). */
    private Object bind(Req r, JSONObject u) {
        String type = r.str("UniteLoginType", "UnionLoginType");
        String openId = r.str("OpenId");
        if (openId.isEmpty()) {
            throw new ApiError(1001, "授权信息无效，请重新授权");
        }
        JSONObject s = session(u);
        Long other = openIds.get(type + "/" + openId);
        if (other != null && other != u.getLongValue("id")) {
            throw new ApiError(2, "该第三方账号已绑定其他账号，是否改绑到当前账号？", s);
        }
        openIds.put(type + "/" + openId, u.getLongValue("id"));
        r.message = "绑定成功";
        return s;
    }

    /** Binding with user name and password: after a wrong password an image code is asked (MC 1010, wrong one 1011). */
    private Object unionLoginBind(Req r) {
        String name = r.str("UserName");
        String key = r.str("ImgCodeKey");
        if (unusedSends.getOrDefault("bind/" + name, 0) > 0) {
            if (key.isEmpty() || !imgCodes.containsKey(key)) {
                throw new ApiError(1010, "请输入验证码");
            }
            if (!imgCodes.remove(key).equals(r.str("ImgCode"))) {
                throw new ApiError(1011, "图片验证码错误");
            }
        }
        JSONObject u = userByName(name);
        if (u == null || !r.secret("Password").equals(u.getString("password"))) {
            unusedSends.merge("bind/" + name, 1, Integer::sum);
            throw new ApiError(1001, "用户名或密码错误");
        }
        unusedSends.remove("bind/" + name);
        return bind(r, u);
    }

    /** Moves a sign-in account to the logged-in user, whose password confirms it. */
    private Object updateOpenId(Req r) {
        JSONObject u = user(r);
        if (!r.secret("PassWord").equals(u.getString("password"))) {
            throw new ApiError(1001, "密码错误");
        }
        openIds.put(r.str("UniteLoginType") + "/" + r.str("OpenId"), u.getLongValue("id"));
        r.message = "绑定成功";
        return session(u);
    }

    /** Sign-in through a bound account; an unbound one answers -1014 (the app then offers binding). */
    private Object userByOpenId(Req r) {
        Long id = openIds.get(r.str("UniteLoginType", "Type", "UnionLoginType") + "/" + r.str("OpenId"));
        if (id == null) {
            throw new ApiError(-1014, "该账号尚未绑定");
        }
        return session(users.stream().filter(u -> u.getLongValue("id") == id).findFirst().get());
    }

    /** ChangeUserInfo (mvp: NickName, older: RealName; Sex 1 man, 0 woman; Bday; a new picture): stored on the user. */
    private Object changeUserInfo(Req r) {
        JSONObject u = user(r);
        if (!r.str("NickName").isEmpty()) {
            u.put("nickName", r.str("NickName"));
        }
        if (!r.str("RealName").isEmpty()) {
            u.put("realName", r.str("RealName"));
        }
        String sex = r.str("Sex");
        if (!sex.isEmpty()) {
            u.put("sex", "1".equals(sex) ? "男" : "0".equals(sex) ? "女" : sex);
        }
        if (r.has("Bday")) {
            u.put("bday", r.str("Bday"));
        }
        if (!r.str("PictureStream").isEmpty()) {
            u.put("headImg", "http://img.tour.example/u/" + u.get("id") + "-" + (nextId++) + ".jpg");
        }
        r.message = "修改成功";
        return o("UserID", u.get("id"), "NickName", u.get("nickName"), "RealName", u.get("realName"), "Sex", u.get("sex"), "Bday", u.get("bday"),
                "HeadImg", u.get("headImg"));
    }

    /** The e-mail update: checked and stored on the user (the confirming mail is not sent here). */
    private Object emailCode(Req r) {
        JSONObject u = user(r);
        String email = r.str("Email");
        if (!email.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}")) {
            throw new ApiError(1001, "请输入正确的邮箱");
        }
        if (users.stream().anyMatch(x -> x != u && email.equalsIgnoreCase(x.getString("email")))) {
            throw new ApiError(1001, "该邮箱已被使用");
        }
        u.put("email", email);
        r.message = "邮箱修改成功";
        return o("Email", email);
    }

    /** Step 1: a code to the user's own number; step 2: a code to the new number (not taken); NeedImgCode from the second unused send. */
    private Object mobileCode(Req r) {
        JSONObject u = user(r);
        String mobile = r.intv(1, "Step") == 1 ? u.getString("mobile") : r.str("Mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(1001, "请输入正确的手机号");
        }
        if (r.intv(1, "Step") != 1 && userByName(mobile) != null) {
            throw new ApiError(1003, "该手机号已注册");
        }
        if (unusedSends.getOrDefault(mobile, 0) >= 2) {
            String key = r.str("ImgCodeKey");
            if (key.isEmpty() || !r.str("ImgCode").equals(imgCodes.remove(key))) {
                r.message = key.isEmpty() ? "请输入图片验证码" : "图片验证码错误";
                return o("NeedImgCode", 1, "Mobile", mobile);
            }
        }
        smsTo(mobile);
        r.message = "验证码已发送";
        return o("NeedImgCode", 0, "Mobile", mobile);
    }

    /** Step 1 checks the code sent to the user's number; step 2 (or User/UpdateMobile) checks the new number's code and stores it. */
    private Object confirmMobile(Req r) {
        JSONObject u = user(r);
        boolean old = r.intv(2, "Step") == 1;
        String mobile = old ? u.getString("mobile") : r.str("Mobile");
        if (!old && userByName(mobile) != null) {
            throw new ApiError(1003, "该手机号已注册");
        }
        checkCode(r, mobile);
        if (!old) {
            u.put("mobile", mobile);
            r.message = "手机号修改成功";
        }
        return o("Mobile", mobile);
    }

    private Object levelDesc(Req r) {
        JSONObject levels = data.getJSONObject("memberLevels");
        JSONArray out = new JSONArray();
        for (JSONObject l : list(levels, "levels")) {
            JSONArray powers = new JSONArray();
            for (JSONObject p : list(l, "powers")) {
                powers.add(o("PowerName", p.get("name"), "PowerDesc", p.get("desc")));
            }
            out.add(o("LevelId", l.get("id"), "LevelName", l.get("name"), "LevelIntro", l.get("intro"), "LevelPower", powers));
        }
        return o("LevelNotice", levels.get("notice"), "LevelList", out);
    }

    private JSONObject addressOut(JSONObject a) {
        return o("id", a.get("id"), "Name", a.get("name"), "Province", a.get("province"), "City", a.get("city"), "Area", a.get("area"),
                "Address", a.get("address"), "ZipCode", a.get("zipCode"), "Phone", a.get("phone"), "MobilePhone", a.get("mobile"),
                "UserID", a.get("userId"));
    }

    private Object addresses(Req r) {
        long uid = user(r).getLongValue("id");
        List<JSONObject> mine = filter(addresses, a -> a.getLongValue("userId") == uid);
        JSONArray items = new JSONArray();
        for (JSONObject a : page(mine, r.intv(1, "Page"), r.intv(20, "Count"))) {
            items.add(addressOut(a));
        }
        return o("ShopAddressList", items, "Total", mine.size());
    }

    /** Type 1: add, 2: change, 3: delete; the address (and the user it belongs to) comes in ShopAddress. */
    private Object markAddress(Req r) {
        JSONObject in = r.p.getJSONObject(r.p.containsKey("ShopAddress") ? "ShopAddress" : "shopAddress");
        if (in == null) {
            throw new ApiError(1001, "请填写收货地址");
        }
        r.p.putIfAbsent("UserID", in.get("userID"));
        long uid = user(r).getLongValue("id");
        int type = r.intv(1, "Type");
        long id = in.getLongValue("id");
        if (type == 3) {
            find(addresses, a -> a.getLongValue("id") == id && a.getLongValue("userId") == uid, "没有该收货地址");
            addresses.removeIf(a -> a.getLongValue("id") == id);
            r.message = "删除成功";
            return o("id", id);
        }
        if (in.getString("name") == null || in.getString("name").trim().isEmpty() || in.getString("address") == null
                || in.getString("address").trim().isEmpty()) {
            throw new ApiError(1001, "请填写收货人和地址");
        }
        JSONObject a;
        if (type == 2) {
            a = find(addresses, x -> x.getLongValue("id") == id && x.getLongValue("userId") == uid, "没有该收货地址");
        } else {
            a = o("id", nextId++, "userId", uid);
            addresses.add(a);
        }
        for (String k : new String[] {"name", "province", "city", "area", "address", "zipCode", "phone"}) {
            a.put(k, in.getString(k) == null ? "" : in.getString(k).trim());
        }
        a.put("mobile", in.getString("mobilePhone") == null ? "" : in.getString("mobilePhone").trim());
        r.message = "保存成功";
        return o("id", a.get("id"));
    }

    private Object invoiceHeaders(Req r) {
        long uid = user(r).getLongValue("id");
        List<JSONObject> mine = filter(invoiceHeaders, h -> h.getLongValue("userId") == uid);
        JSONArray items = new JSONArray();
        for (JSONObject h : page(mine, r.intv(1, "PageIndex"), r.intv(20, "PageCount"))) {
            items.add(o("id", String.valueOf(h.get("id")), "invoiceHeader", h.get("header")));
        }
        return o("InvoiceHeaderList", items, "total", mine.size());
    }

    /** Type 1: add, 2: change, 3: delete. */
    private Object invoiceHeaderUpdate(Req r) {
        long uid = user(r).getLongValue("id");
        int type = r.intv(1, "Type");
        long id = r.num(0, "Id");
        String header = r.str("InvoiceHeader");
        if (type == 3) {
            find(invoiceHeaders, h -> h.getLongValue("id") == id && h.getLongValue("userId") == uid, "没有该发票抬头");
            invoiceHeaders.removeIf(h -> h.getLongValue("id") == id);
            r.message = "删除成功";
            return o("id", id);
        }
        if (header.isEmpty()) {
            throw new ApiError(1001, "请填写发票抬头");
        }
        JSONObject h;
        if (type == 2) {
            h = find(invoiceHeaders, x -> x.getLongValue("id") == id && x.getLongValue("userId") == uid, "没有该发票抬头");
        } else {
            h = o("id", nextId++, "userId", uid);
            invoiceHeaders.add(h);
        }
        h.put("header", header);
        r.message = "保存成功";
        return o("id", h.get("id"));
    }

    /** MyFavorite/PagedList: the user's favourite topics, a page at a time. */
    private Object favouriteTopics(Req r) {
        long uid = r.num(0, "UserId");
        List<JSONObject> mine = filter(favouriteTopics, t -> t.getLongValue("userId") == uid);
        JSONArray items = new JSONArray();
        for (JSONObject t : page(mine, r.intv(1, "PageIndex"), r.intv(15, "PageSize"))) {
            items.add(o("Id", t.get("id"), "FavoriteId", t.get("id"), "TypeId", 1, "SubjectType", t.get("type"),
                    "ProductId", t.get("productId"), "ProductName", t.get("title"), "Description", t.get("desc"),
                    "LabelText", t.get("labels"), "ProductPicUrl", t.get("pic"), "CreatedOn", t.get("time"), "ProductLinkUrl", t.get("url")));
        }
        return o("RecordCountCount", mine.size(), "MyFavorite", items);
    }

    /** MyFavorite/Cancel drops one favourite topic (Id); CancelUserAll drops all of the user's. */
    private Object cancelTopic(Req r) {
        long id = r.num(0, "Id");
        long uid = r.num(0, "UserId");
        if (id == 0 && uid == 0) {
            throw new ApiError(1001, "没有该收藏");
        }
        favouriteTopics.removeIf(t -> id != 0 ? t.getLongValue("id") == id : t.getLongValue("userId") == uid);
        r.message = "已取消收藏";
        return o("Id", id);
    }

    /** AddPhoneCommen without an order or product is the account tab's feedback; with one it is a product review. */
    private Object phoneFeedback(Req r) {
        if (r.num(0, "OrderID", "OrderId", "ProductID", "ProductId") != 0) {
            return addComment(r);
        }
        String text = r.str("UserComment");
        if (text.isEmpty()) {
            throw new ApiError(1001, "请填写反馈内容");
        }
        long id = nextId++;
        feedback.add(o("id", id, "userId", r.num(0, "UserID", "UserId"), "content", text, "phone", r.str("UserPhone"),
                "email", r.str("UserEmail"), "name", r.str("Name"), "type", r.str("CommentType"), "time", today()));
        r.message = "感谢您的反馈";
        return o("FeedbackID", id);
    }

    /** Registers a new number (its SMS code checked) and binds the sign-in account (UserCode) to it. */
    private Object unionRegister(Req r) {
        String mobile = r.str("Mobile");
        if (userByName(mobile) != null) {
            throw new ApiError(1003, "该手机号已注册");
        }
        String password = r.secret("PassWord");
        if (password.length() < 6) {
            throw new ApiError(1001, "密码至少6位");
        }
        checkCode(r, mobile);
        r.p.put("OpenId", r.str("UserCode"));
        return bind(r, newUser(mobile, password));
    }

    /** The forgotten-password steps on m_e (mobile or e-mail): type 0 the account exists, 1 a code is sent, 2 the code checks, 3 the new password is set. */
    private Object passwordStep(Req r) {
        JSONObject u = userByName(r.str("m_e"));
        if (u == null) {
            throw new ApiError(1001, "该账号不存在");
        }
        String mobile = u.getString("mobile");
        int type = r.intv(0, "Type");
        if (type == 1) {
            smsTo(mobile);
            r.message = "验证码已发送";
        } else if (type == 2 && !r.str("CheckCode").equals(smsCodes.get(mobile))) {
            throw new ApiError(1002, "验证码错误");
        } else if (type == 3) {
            String password = r.secret("NewPwd");
            if (!password.matches("[A-Za-z0-9!@#$%^&*.~_()]{6,22}")) {
                throw new ApiError(1001, "密码为6-22位字母、数字或符号");
            }
            checkCode(r, mobile);
            u.put("password", password);
            r.message = "密码修改成功";
        }
        return o("Mobile", mobile, "Type", type);
    }

    // ---------------------------------------------------------------- services: push, radar, Wi-Fi, background, crash reports

    /** Push registrations (phone token, user) and client crash reports, kept as sent. */
    private final List<JSONObject> clientPhones = new ArrayList<>();
    private final List<JSONObject> crashReports = new ArrayList<>();
    /** Wi-Fi kit: the users' minutes, the portal's cards (minutes left in each card's package), who holds which card. */
    private final List<JSONObject> wifiUsers = new ArrayList<>();
    private final List<JSONObject> wifiCards = new ArrayList<>();
    private final List<JSONObject> wifiLogs = new ArrayList<>();
    private final Map<Long, Long> cardHolders = new HashMap<>();
    private final Map<Long, String> signedOn = new HashMap<>();
    /** Cards the portal has let out (logged in and not yet logged out). */
    private final List<String> onlineCards = new ArrayList<>();

    public synchronized List<JSONObject> clientPhones() {
        return new ArrayList<>(clientPhones);
    }

    public synchronized List<JSONObject> crashReports() {
        return new ArrayList<>(crashReports);
    }

    /** Whether the token is one the back end gave the user (the radar chat's XMPP password, see ChatServer). */
    public synchronized boolean isToken(String userId, String token) {
        return token != null && userId.equals(String.valueOf(tokens.get(token)));
    }

    public synchronized List<JSONObject> wifiLogs() {
        return new ArrayList<>(wifiLogs);
    }

    private Object clientPhoneInfo(Req r) {
        String token = r.str("PhoneToken");
        if (token.isEmpty()) {
            throw new ApiError(1001, "缺少推送标识");
        }
        clientPhones.removeIf(c -> c.getString("phoneToken").equals(token));
        clientPhones.add(o("phoneToken", token, "uzaiId", r.num(-1, "UzaiID"), "phoneId", r.str("PhoneID"),
                "phoneType", r.str("PhoneType"), "version", r.str("PhoneVersion"), "time", today()));
        return o("PhoneToken", token);
    }

    /** UzaiPhoneInfo/SaveUzaiPhoneInfo, sent after binding or a sign-in: the phone's registration under the user; its push tokens may be empty. */
    private Object boundPhoneInfo(Req r) {
        String phoneId = r.str("PhoneID");
        if (phoneId.isEmpty()) {
            throw new ApiError(1001, "缺少手机标识");
        }
        String token = r.str("JPushToken", "RegistrationID", "OtherToken");
        long uid = r.num(-1, "UzaiUserID", "UserId");
        clientPhones.removeIf(c -> c.getString("phoneId").equals(phoneId) && c.getString("phoneToken").equals(token));
        clientPhones.add(o("phoneToken", token, "uzaiId", uid, "phoneId", phoneId, "phoneType", r.str("PhoneType"),
                "version", r.str("PhoneVersion"), "time", today()));
        return o("PhoneID", phoneId, "UzaiUserID", uid);
    }

    /** A topic's products: by the topic's tag (TopicsID), the hot tree (a destination keyword) or the destination ID. */
    private Object topicProducts(Req r) {
        int topicId = r.intv(0, "TopicsID");
        String hotTree = r.str("HotTree");
        long destId = r.num(0, "ID");
        String tag = list(data, "topics").stream().filter(t -> t.getIntValue("id") == topicId).map(t -> t.getString("tag"))
                .findFirst().orElse(null);
        if (topicId != 0 && tag == null) {
            throw new ApiError(1001, "没有该专题");
        }
        List<JSONObject> found = filter(productsFrom(r), p -> tag != null ? p.getJSONArray("tags").contains(tag)
                : !hotTree.isEmpty() ? matches(p, hotTree) : p.getLongValue("destId") == destId);
        JSONArray items = new JSONArray();
        for (JSONObject p : page(found, (r.intv(1, "StartIndex") - 1) / Math.max(1, r.intv(10, "Count")) + 1, r.intv(10, "Count"))) {
            items.add(newProduct(p, r));
        }
        return o("ProductList", items, "Total", found.size());
    }

    /** Travelled orders the user has not yet reviewed, and the U-coins their reviews earn. */
    private Object commentCount(Req r) {
        JSONObject u = user(r);
        long n = ordersOf(r, 3).stream().filter(o -> comments.stream().noneMatch(c -> c.getLongValue("userId") == u.getLongValue("id")
                && c.getLongValue("productId") == o.getLongValue("productId"))).count();
        return o("CanCommentCount", n, "CommentBaseUcions", n * data.getIntValue("commentCoins"), "InvokeMothed", "GetUserCommentCount");
    }

    private Object clientException(Req r) {
        String text = r.str("ErrorMsg");
        if (text.isEmpty()) {
            throw new ApiError(1001, "缺少错误信息");
        }
        long id = nextId++;
        crashReports.add(o("id", id, "phoneId", r.str("PhoneID"), "version", r.str("PhoneVersion"), "errorMsg", text, "time", today()));
        return o("ID", id);
    }

    private JSONObject wifiUser(Req r) {
        wifiData();
        long uid = r.num(0, "UserID");
        return wifiUsers.stream().filter(u -> u.getLongValue("userId") == uid).findFirst()
                .orElseThrow(() -> new ApiError(2, "该用户没有上网时长"));
    }

    private void wifiData() {
        if (wifiUsers.isEmpty()) {
            for (JSONObject u : list(data.getJSONObject("wifi"), "users")) {
                wifiUsers.add(copy(u));
            }
            for (JSONObject c : list(data.getJSONObject("wifi"), "cards")) {
                wifiCards.add(copy(c));
            }
        }
    }

    private JSONObject wifiAnswer(int id, String message, Object... kv) {
        JSONObject out = o(kv);
        out.put("ErrorMessage", o("ID", id, "Message", message));
        return out;
    }

    /** Punch card: once a day it adds the data file's signMinutes to the user's time. */
    private Object wifiSign(Req r) {
        JSONObject u = wifiUser(r);
        if (today().equals(signedOn.get(u.getLongValue("userId")))) {
            return wifiAnswer(1, "今天已经打过卡了", "UserTotalTime", String.valueOf(u.get("minutes")));
        }
        signedOn.put(u.getLongValue("userId"), today());
        u.put("minutes", u.getIntValue("minutes") + data.getJSONObject("wifi").getIntValue("signMinutes"));
        return wifiAnswer(0, "", "UserTotalTime", String.valueOf(u.get("minutes")));
    }

    /** Lends the user a card (the one already held, else the free card with the most package left); password under the fixed key. */
    private Object wifiCard(Req r) {
        long uid = wifiUser(r).getLongValue("userId");
        JSONObject card = wifiCards.stream().filter(c -> cardHolders.getOrDefault(c.getLongValue("id"), uid) == uid)
                .max(Comparator.comparingInt((JSONObject c) -> cardHolders.containsKey(c.getLongValue("id")) ? 1 : 0)
                        .thenComparingInt(c -> c.getIntValue("minutes"))).orElse(null);
        if (card == null) {
            return wifiAnswer(2, "暂无可用的上网账号");
        }
        cardHolders.put(card.getLongValue("id"), uid);
        return wifiAnswer(0, "", "CardID", String.valueOf(card.get("id")), "CardNo", card.get("no"),
                "CardPwd", TourServer.encrypt(card.getString("pwd"), TourServer.FIXED_KEY));
    }

    /** WifiStatus 1: the card is no longer the user's. */
    private Object wifiHeartBeat(Req r) {
        long uid = wifiUser(r).getLongValue("userId");
        if (cardHolders.getOrDefault(r.num(0, "CardID"), -1L) != uid) {
            return wifiAnswer(1, "该卡已被收回", "WifiStatus", "1");
        }
        return wifiAnswer(0, "", "IsBreakOff", "0");
    }

    /** WifiStatus 4: the card was already given back. */
    private Object wifiGiveBack(Req r) {
        long uid = wifiUser(r).getLongValue("userId");
        if (cardHolders.getOrDefault(r.num(0, "CardID"), -1L) != uid) {
            return wifiAnswer(1, "该卡已归还", "WifiStatus", "4");
        }
        cardHolders.remove(r.num(0, "CardID"));
        return wifiAnswer(0, "", "CardID", r.str("CardID"));
    }

    private Object wifiAnomaly(Req r) {
        wifiLogs.add(o("userId", r.num(0, "UserID"), "cardId", r.str("CardID"), "cardNo", r.str("CardNo"), "state", r.str("Message"),
                "minutesLeft", r.str("time_Remaining"), "time", today()));
        return wifiAnswer(0, "");
    }

    private Object wifiTime(Req r) {
        return wifiAnswer(0, "", "UseTime", String.valueOf(wifiUser(r).get("minutes")));
    }

    /** Takes the minutes used off the user's time and the held card's package. */
    private Object wifiDeduct(Req r) {
        JSONObject u = wifiUser(r);
        int used = Math.max(0, r.intv(0, "UseTime"));
        u.put("minutes", Math.max(0, u.getIntValue("minutes") - used));
        for (JSONObject c : wifiCards) {
            if (cardHolders.getOrDefault(c.getLongValue("id"), -1L) == u.getLongValue("userId")) {
                c.put("minutes", Math.max(0, c.getIntValue("minutes") - used));
            }
        }
        return wifiAnswer(0, "", "UseTime", String.valueOf(u.get("minutes")));
    }

    /** Host the Wi-Fi kit probes (CMCCLogn) and host of the portal's login form (its action becomes WifiService.URL_HEAD). */
    static final String PROBE_HOST = "www.baidu.com";
    static final String PORTAL_HOST = "wlan.portal.example";

    /**
     * The CMCC network's captive portal: until a card logs in, any page asked for is the login form; the form's answer
     * carries "<!--portal|action|state|message|package-->" and, on success, the inputs of the logout form.
     */
    synchronized String portal(String host, String path, String body) {
        Map<String, String> form = new HashMap<>();
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                form.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        if (host.equals(PROBE_HOST) || !path.endsWith("/wlan/eclient.do")) {
            if (!onlineCards.isEmpty()) {
                return "<html><body><a href=\"http://www.baidu.com/\">百度一下</a></body></html>";
            }
            return "<html><body><form method=\"post\" action=\"http://" + PORTAL_HOST + "/wlan/eclient.do\">"
                    + "<input name=\"wlanacname\" value=\"cmcc-stand-in\"/><input name=\"actiontype\" value=\"LOGIN\"/>"
                    + "<input name=\"USER\" value=\"\"/><input name=\"PWD\" value=\"\"/></form></body></html>";
        }
        String user = form.getOrDefault("USER", "");
        if ("LOGOUT".equals(form.get("actiontype"))) {
            boolean was = onlineCards.remove(user);
            return "<html><head><!--portal|logout|" + (was ? "0|下线成功" : "1|该账号不在线") + "--></head><body></body></html>";
        }
        wifiData();
        JSONObject card = wifiCards.stream().filter(c -> c.getString("no").equals(user)).findFirst().orElse(null);
        String refusal = card == null || !card.getString("pwd").equals(form.get("PWD")) ? "账号或密码错误"
                : card.getIntValue("minutes") <= 0 ? "套餐余额不足" : null;
        if (refusal != null) {
            return "<html><head><!--portal|login|1|" + refusal + "|--></head><body></body></html>";
        }
        onlineCards.add(user);
        int m = card.getIntValue("minutes");
        return "<html><head><!--portal|login|0|登录成功|小时套餐：" + m / 1440 + "天" + m % 1440 / 60 + "小时" + m % 60 + "分钟-->"
                + "</head><body><input name=\"wlanacname\" value=\"cmcc-stand-in\"/><input name=\"actiontype\" value=\"LOGOUT\"/>"
                + "<input name=\"USER\" value=\"" + user + "\"/></body></html>";
    }

    // ---------------------------------------------------------------- look-ups

    /**
     * The user named by UserID and UzaiToken; an unknown or stale token answers "log in again".
     * Requests the app sends without any token (contacts, RequestWebApi's user centre) name the user by id.
     */
    private JSONObject user(Req r) {
        JSONObject u = userOrNull(r);
        if (u == null) {
            throw new ApiError(RELOGIN, "登录已失效，请重新登录");
        }
        return u;
    }

    private JSONObject userOrNull(Req r) {
        long asked = r.num(-1, "UserID", "UserId", "UzaiID");
        Long id = r.has("UzaiToken") || r.has("Token") ? tokens.get(r.str("UzaiToken", "Token")) : (Long) asked;
        if (id == null || id <= 0 || asked > 0 && asked != id) {
            return null;
        }
        return users.stream().filter(u -> u.getLongValue("id") == id).findFirst().orElse(null);
    }

    private JSONObject productOf(Req r) {
        long id = r.num(0, "ProductID", "ProductId", "tripid", "ID", "GroupID");
        return product(id);
    }

    /** A product of the data file, or else a weekend spot's package. */
    private JSONObject product(long id) {
        return products.stream().filter(p -> p.getLongValue("id") == id).findFirst()
                .orElseGet(() -> find(weekendPackages(), p -> p.getLongValue("id") == id, "没有该产品"));
    }

    /** The start city's products (all when the city has none). */
    private List<JSONObject> productsFrom(Req r) {
        int city = r.intv(0, "StartCity");
        List<JSONObject> ps = filter(products, p -> p.getJSONArray("startCities").contains(city));
        return ps.isEmpty() ? new ArrayList<>(products) : ps;
    }

    private String cityName(Req r) {
        int city = r.intv(2, "StartCity");
        return list(data, "startCities").stream().filter(c -> c.getIntValue("id") == city).map(c -> c.getString("name"))
                .findFirst().orElse("上海");
    }

    private static String firstDate(JSONObject p) {
        List<JSONObject> dates = list(p, "dates");
        return dates.isEmpty() ? "" : dates.get(0).getString("date");
    }

    /** The share of a seckill's places sold (100: sold out); 0 off seckill. */
    private static int stockPercent(JSONObject p) {
        int stock = 0;
        for (JSONObject d : list(p, "dates")) {
            stock += d.getIntValue("stock");
        }
        int places = p.containsKey("seckill") ? p.getJSONObject("seckill").getIntValue("places") : 0;
        return places == 0 ? 0 : 100 - Math.min(places, stock) * 100 / places;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static <T> List<T> page(List<T> all, int pageNo, int count) {
        int from = Math.max(0, (Math.max(1, pageNo) - 1) * Math.max(1, count));
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, count))));
    }

    private static List<JSONObject> filter(List<JSONObject> all, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : all) {
            if (keep.test(x)) {
                out.add(x);
            }
        }
        return out;
    }

    private static JSONObject find(List<JSONObject> all, Predicate<JSONObject> keep, String missing) {
        for (JSONObject x : all) {
            if (keep.test(x)) {
                return x;
            }
        }
        throw new ApiError(1001, missing);
    }

    private static List<JSONObject> list(JSONObject o, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = o.getJSONArray(key);
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                out.add(a.getJSONObject(i));
            }
        }
        return out;
    }

    private static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JSONArray arr(Object... items) {
        JSONArray a = new JSONArray();
        for (Object x : items) {
            a.add(x);
        }
        return a;
    }
}
