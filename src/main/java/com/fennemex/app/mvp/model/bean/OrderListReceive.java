/*
 * Holds an int order count and a list of OrderListItem. The count is a separate field, not derived
 * from the list size.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class OrderListReceive {

    /**
     * Nothing keeps OrderListCount equal to OrderList.size(), so a list of 10 may come with any
     * count.
     */
    private int OrderListCount;
    private List<OrderListItem> OrderList;

    public List<OrderListItem> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<OrderListItem> OrderList) {
        this.OrderList = OrderList;
    }

    public int getOrderListCount() {
        return OrderListCount;
    }

    public void setOrderListCount(int OrderListCount) {
        this.OrderListCount = OrderListCount;
    }


}
