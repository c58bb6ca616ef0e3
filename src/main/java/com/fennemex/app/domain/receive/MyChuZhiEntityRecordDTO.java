package com.fennemex.app.domain.receive;

public class MyChuZhiEntityRecordDTO {
	private String createTime;
	private String opType;
	private String opMoney;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public String getOpMoney() {
		return opMoney;
	}

	public void setOpMoney(String opMoney) {
		this.opMoney = opMoney;
	}
}
