/*
 * Parses a paged response holding two lists, ListProduct into TalkGoLunboItemDTO and ListNoVisa
 * into TalkGoNoVisaItemDTO, plus the TotalPage count.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TalkGoTalkGoReceive {
	
	/**
	 * The Java name productList differs from the JSON key ListProduct, so search by the key when
	 * tracing payloads.
	 */
	@JSONField(name = "ListProduct")
	private List<TalkGoLunboItemDTO> productList;
	@JSONField(name = "ListNoVisa")
	private List<TalkGoNoVisaItemDTO> listNoVisa;
	@JSONField(name = "TotalPage")
	private int totalPage;
	
	
	public List<TalkGoLunboItemDTO> getProductList() {
		return productList;
	}
	public void setProductList(List<TalkGoLunboItemDTO> productList) {
		this.productList = productList;
	}
	public List<TalkGoNoVisaItemDTO> getListNoVisa() {
		return listNoVisa;
	}
	public void setListNoVisa(List<TalkGoNoVisaItemDTO> listNoVisa) {
		this.listNoVisa = listNoVisa;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	
	

}
