/*
 * One entry of a product calendar: a date kept as text, a price as a double and a stock count,
 * with both numbers defaulting to 0.
 */
package com.fennemex.app.mvp.model.bean;

public class RepProductCalendarListDTO {
    private String Date;//时间

    private double Price;

    private int Stock;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int stock) {
        Stock = stock;
    }
}
