/*
 * Adds a TalkBack list and a separate count to CommonResponseField. It uses no @JSONField names,
 * and the count is stored as given rather than taken from the list size.
 */
package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.TalkBack;

import java.util.List;

public class TalkBackListReceive extends CommonResponseField {
	private List<TalkBack> talkBacks;
	private int talkBackCount;

	public List<TalkBack> getTalkBacks() {
		return talkBacks;
	}

	public void setTalkBacks(List<TalkBack> talkBacks) {
		this.talkBacks = talkBacks;
	}

	public int getTalkBackCount() {
		return talkBackCount;
	}

	public void setTalkBackCount(int talkBackCount) {
		this.talkBackCount = talkBackCount;
	}
}
