/*
 * Holds one special-sale product row: identity, naming, pricing, stock and location data, plus
 * several time strings. shouDingShi and showMorenView start at 0 and, by their own comments, are
 * derived from the loaded data rather than received. beginCountDown and endCountDown are long
 * counters kept beside the time strings. Nothing in this class computes the counters from those
 * strings, so whatever sets the times must also set the counters. Every accessor passes its value
 * through unchanged.
 */
package com.fennemex.app.mvp.model.bean;

public class TeMainHui_TmhProductListDTO {

    /**
     * Initialised to 0, so an entry that was never processed reads as 0 until that processing sets
     * it.
     */
    private int shouDingShi=0;//是否是首定式显示                   // 根据数据加工得到
    private int showMorenView=0;// 显示默认占位图或者加载图      // 根据数据加工得到
    /**
     * ID is a boxed Long and may be null; unboxing it to a long when it is null throws a
     * NullPointerException.
     */
    private Long ID;                                            // 列表页面上主键排序使用
    private String ProductName;                                 // 产品名称
    /**
     * ProductNameExtension is an int stored as received, with no range check.
     */
    private int ProductNameExtension;                           // 产品名称扩展
    private String TuiJian;                                     // 推荐语
    /**
     * UzaiProductId is also a boxed Long that can be null, while UzaiProductNo holds the product
     * number as text.
     */
    private Long UzaiProductId;                                 // 优哉产品ID
    private String UzaiProductNo;                               // 产品No
    /**
     * City is a primitive int id, so an absent value reads as 0.
     */
    private int City;                                           // 城市ID
    private String ProductUrl;                                  // 产品接口地址
    private String MainImageUrl;                                // 列表封面图
    /**
     * The int has no range check, so values outside the listed codes are stored as given.
     */
    private int ProductType;                                    // 1自采，3 汇优惠 5 时选时 6 首定式
    private String UzaiTravelClass;                               // 优哉游玩品类
    /**
     * Price and SourcePrice are plain ints; nothing here checks that Price is below SourcePrice or
     * converts units.
     */
    private int Price;                                          // 优哉价格
    private int SourcePrice;                                    // 原价
    private int Sort;                                           // 排序
    private String DeadLine;                                    // 截档期时间
    /**
     * Stock is set only through setStock; nothing in this class decreases it.
     */
    private int Stock;                                          // 最大库存
    private String LocationName;                                // 位置名称
    private int IsZX;                                           // 是否是演唱会
    private String Schedule;                                    // 行程
    /**
     * MinNum is text, not a number, so it must be parsed before any arithmetic.
     */
    private String MinNum;                                      // 人数
    private int Votes;                                          // 点赞数

    /**
     * CurrentTime and the four time fields below are unparsed strings, and their format is not
     * checked here.
     */
    private String CurrentTime;                                 // 现在时刻时间
    private String WarmUpTime;                                  // 预热时间
    private String DisppearTime;                                // 消失时间，如果这里有值就是售价撤销
    private String OpenTime;                                    // 抢购开始时间
    private String OffTime;                                     // 抢购结束时间

    /**
     * Both counters are primitive longs that default to 0, and no method here updates them as time
     * passes.
     */
    private long beginCountDown;                                // 这个是预热的倒计时 专门给预热时间用
    private long endCountDown;                                   // 这个是抢购的倒计时 专门给抢购时间用

    public Long getID() {
        return ID;
    }

    public void setID(Long iD) {
        ID = iD;
    }

    public Long getUzaiProductId() {
        return UzaiProductId;
    }

    public void setUzaiProductId(Long uzaiProductId) {
        UzaiProductId = uzaiProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public int getProductNameExtension() {
        return ProductNameExtension;
    }

    public void setProductNameExtension(int productNameExtension) {
        ProductNameExtension = productNameExtension;
    }

    public int getVotes() {
        return Votes;
    }

    public void setVotes(int votes) {
        Votes = votes;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public int getSourcePrice() {
        return SourcePrice;
    }

    public void setSourcePrice(int sourcePrice) {
        SourcePrice = sourcePrice;
    }

    public String getTuiJian() {
        return TuiJian;
    }

    public void setTuiJian(String tuiJian) {
        TuiJian = tuiJian;
    }

    public String getMinNum() {
        return MinNum;
    }

    public void setMinNum(String minNum) {
        MinNum = minNum;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getUzaiProductNo() {
        return UzaiProductNo;
    }

    public void setUzaiProductNo(String uzaiProductNo) {
        UzaiProductNo = uzaiProductNo;
    }

    public String getProductUrl() {
        return ProductUrl;
    }

    public void setProductUrl(String productUrl) {
        ProductUrl = productUrl;
    }

    public String getSchedule() {
        return Schedule;
    }

    public void setSchedule(String schedule) {
        Schedule = schedule;
    }

    public String getMainImageUrl() {
        return MainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        MainImageUrl = mainImageUrl;
    }

    public String getOpenTime() {
        return OpenTime;
    }

    public void setOpenTime(String openTime) {
        OpenTime = openTime;
    }

    public String getOffTime() {
        return OffTime;
    }

    public void setOffTime(String offTime) {
        OffTime = offTime;
    }

    public int getProductType() {
        return ProductType;
    }

    public void setProductType(int productType) {
        ProductType = productType;
    }

    public int getCity() {
        return City;
    }

    public void setCity(int city) {
        City = city;
    }

    public String getDeadLine() {
        return DeadLine;
    }

    public void setDeadLine(String deadLine) {
        DeadLine = deadLine;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int stock) {
        Stock = stock;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getUzaiTravelClass() {
        return UzaiTravelClass;
    }

    public void setUzaiTravelClass(String uzaiTravelClass) {
        UzaiTravelClass = uzaiTravelClass;
    }

    public int getIsZX() {
        return IsZX;
    }

    public void setIsZX(int isZX) {
        IsZX = isZX;
    }

    public String getWarmUpTime() {
        return WarmUpTime;
    }

    public void setWarmUpTime(String warmUpTime) {
        WarmUpTime = warmUpTime;
    }

    public String getDisppearTime() {
        return DisppearTime;
    }

    public void setDisppearTime(String disppearTime) {
        DisppearTime = disppearTime;
    }

    public long getBeginCountDown() {
        return beginCountDown;
    }

    public void setBeginCountDown(long beginCountDown) {
        this.beginCountDown = beginCountDown;
    }

    public long getEndCountDown() {
        return endCountDown;
    }

    public void setEndCountDown(long endCountDown) {
        this.endCountDown = endCountDown;
    }

    public String getCurrentTime() {
        return CurrentTime;
    }

    public void setCurrentTime(String currentTime) {
        CurrentTime = currentTime;
    }

    public int getShouDingShi() {
        return shouDingShi;
    }

    public void setShouDingShi(int shouDingShi) {
        this.shouDingShi = shouDingShi;
    }

    public int getShowMorenView() {
        return showMorenView;
    }

    public void setShowMorenView(int showMorenView) {
        this.showMorenView = showMorenView;
    }
}
