/*
 * Holds a list of RepInvoiceHeader entries together with a separate total count, both bound by
 * fastjson from the InvoiceHeaderList key and the lowercase total key.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class FapiaoNameListReceive {
	@JSONField(name = "InvoiceHeaderList")
	private List<RepInvoiceHeader> invoiceHeaderList;
	/**
	 * Stored as received rather than computed from the list size.
	 */
	@JSONField(name = "total")
	private int total;

	public List<RepInvoiceHeader> getInvoiceHeaderList() {
		return invoiceHeaderList;
	}

	public void setInvoiceHeaderList(List<RepInvoiceHeader> invoiceHeaderList) {
		this.invoiceHeaderList = invoiceHeaderList;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
