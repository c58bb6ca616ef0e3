/*
 * Request object that adds an int type, m_e, a check code and a new password to the fields
 * inherited from CommonRequestField.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

public class FindPswCheckNumRequest extends CommonRequestField {

	/**
	 * A primitive int, so it is 0 unless setType is called.
	 */
	private int type;
	private String m_e;
	private String CheckCode;
	private String newPwd;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getM_e() {
		return m_e;
	}

	public void setM_e(String m_e) {
		this.m_e = m_e;
	}

	public String getCheckCode() {
		return CheckCode;
	}

	public void setCheckCode(String checkCode) {
		CheckCode = checkCode;
	}

	public String getNewPwd() {
		return newPwd;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

}
