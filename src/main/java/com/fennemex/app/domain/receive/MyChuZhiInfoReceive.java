package com.fennemex.app.domain.receive;

import java.util.List;

public class MyChuZhiInfoReceive {
	private String msg;
	private String balance;
	private List<MyChuZhiEntityRecordDTO> listEntityRecord;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public List<MyChuZhiEntityRecordDTO> getListEntityRecord() {
		return listEntityRecord;
	}

	public void setListEntityRecord(List<MyChuZhiEntityRecordDTO> listEntityRecord) {
		this.listEntityRecord = listEntityRecord;
	}
}
