package com.selrelio.wifi;

import java.io.Serializable;

/**
 * 一条待提交的上网时长扣除记录（deduction_time_table 的一行）
 */
public class DeductionTimeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int _id;
	private int userNo;
	private String onlineTime;
	private int deductionFlag;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public int getUserNo() {
		return userNo;
	}

	public void setUserNo(int userNo) {
		this.userNo = userNo;
	}

	public String getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}

	public void setDeductionFlag(int deductionFlag) {
		this.deductionFlag = deductionFlag;
	}
}
