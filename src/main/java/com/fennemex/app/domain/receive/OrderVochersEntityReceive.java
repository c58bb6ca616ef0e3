/*
 * Holds one order voucher parsed from JSON: its own id, the id of its order, the voucher number
 * and the address where it is found. Both ids are ints, whereas OrderInfoEntity holds the order id
 * as a long, so moving between the two needs a cast.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderVochersEntityReceive {
    
    /**
     * 唯一表示
     */
    @JSONField(name = "ID")
    private int ID;
    
    @JSONField(name = "OrderID")
    private int orderID;
    
    /**
     * vocherNo
     */ 
    @JSONField(name = "VocherNo")
    private String vocherNo;
    
    /**
     * 地址
     */ 
    @JSONField(name = "VocherUrl")
    private String vocherUrl;

	public int getID() {
		return ID;
	}

	/**
	 * The field is named ID in capitals, so the lowercase parameter id needs no this to tell them
	 * apart.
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
