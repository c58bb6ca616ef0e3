package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.ConsultationDTO;
import java.util.List;

public class GetConsultationReceive extends CommonResponseField {
	private List<ConsultationDTO> consultationList;

	public List<ConsultationDTO> getConsultationList() {
		return consultationList;
	}

	public void setConsultationList(List<ConsultationDTO> consultationList) {
		this.consultationList = consultationList;
	}
}
