package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.a.b_2;

/**
 * Holds a voucher's id, order id, number and URL.
 */
public class OrderVochersEntityReceive {
    
    /**
     * 唯一表示
     */
    @b_2(b = "ID")
    private int ID;
    
    /**
     * orderID is an int here, while OrderInfoEntity keeps orderId as a long, so large ids would
     * not fit this field.
     */
    @b_2(b = "OrderID")
    private int orderID;
    
    /**
     * vocherNo
     */ 
    @b_2(b = "VocherNo")
    private String vocherNo;
    
    /**
     * 地址
     */ 
    @b_2(b = "VocherUrl")
    private String vocherUrl;

	public int getID() {
		return ID;
	}

	/**
	 * Assigns ID without this because the parameter is named id.
	 */
	public void setID(int id) {
		ID = id;
	}

	public int getOrderID() {
		return orderID;
	}

	public void setOrderID(int orderID) {
		this.orderID = orderID;
	}

	public String getVocherNo() {
		return vocherNo;
	}

	public void setVocherNo(String vocherNo) {
		this.vocherNo = vocherNo;
	}

	public String getVocherUrl() {
		return vocherUrl;
	}

	public void setVocherUrl(String vocherUrl) {
		this.vocherUrl = vocherUrl;
	}
}
