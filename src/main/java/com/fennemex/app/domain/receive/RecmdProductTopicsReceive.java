package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.Topics;
import java.util.List;

public class RecmdProductTopicsReceive extends CommonResponseField {
	private List<Topics> topicsList;

	public List<Topics> getTopicsList() {
		return topicsList;
	}

	public void setTopicsList(List<Topics> topicsList) {
		this.topicsList = topicsList;
	}
}
