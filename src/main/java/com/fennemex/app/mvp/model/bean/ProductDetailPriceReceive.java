/*
 * Carries price and sale-timing data for one product on a GoDate: MinPrice and CheapPrice as ints,
 * CheapTips, StockPercent, StartTime, StopTime and CurrentTime as strings, and a favourite flag.
 * Every field is set and read on its own, and none is derived from another.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class ProductDetailPriceReceive {
    private long ProductId;
	/**
	 * Prices are ints here but strings in ProductDetail553Receive, and nothing relates CheapPrice
	 * to MinPrice.
	 */
	private int CheapPrice;
	private String GoDate;
	private List<String> CheapTips;

	private int MinPrice;
	/**
	 * The setter stores any int, and nothing limits the value to 0 through 100.
	 */
	private int StockPercent;
	/**
	 * Times are unparsed strings, so ordering StartTime, CurrentTime and StopTime needs parsing by
	 * the caller.
	 */
	private String StartTime;
	private String StopTime;
	private String CurrentTime;
	private int IsFavoriteProductP;

	public int getIsFavoriteProductP() {
        return IsFavoriteProductP;
    }

    public void setIsFavoriteProductP(int isFavoriteProductP) {
        IsFavoriteProductP = isFavoriteProductP;
    }

    public long getProductId() {
        return ProductId;
    }

    public void setProductId(long productId) {
        ProductId = productId;
    }

    public int getCheapPrice() {
        return CheapPrice;
    }

    public void setCheapPrice(int cheapPrice) {
        CheapPrice = cheapPrice;
    }

    public String getGoDate() {
        return GoDate;
    }

    public void setGoDate(String goDate) {
        GoDate = goDate;
    }

    public List<String> getCheapTips() {
        return CheapTips;
    }

    public void setCheapTips(List<String> cheapTips) {
        CheapTips = cheapTips;
    }

    public int getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(int minPrice) {
        MinPrice = minPrice;
    }

    public int getStockPercent() {
        return StockPercent;
    }

    public void setStockPercent(int stockPercent) {
        StockPercent = stockPercent;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getStopTime() {
        return StopTime;
    }

    public void setStopTime(String stopTime) {
        StopTime = stopTime;
    }

    public String getCurrentTime() {
        return CurrentTime;
    }

    public void setCurrentTime(String currentTime) {
        CurrentTime = currentTime;
    }
}
