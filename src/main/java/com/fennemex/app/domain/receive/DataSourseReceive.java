/*
 * Wraps a single list of VochersReceive entries bound from the lowercase JSON key vochers, and the
 * list stays null when that key is missing.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class DataSourseReceive {
	@JSONField(name = "vochers")
	private List<VochersReceive> vochers;

	public List<VochersReceive> getVochers() {
		return vochers;
	}

	public void setVochers(List<VochersReceive> vochers) {
		this.vochers = vochers;
	}

}
