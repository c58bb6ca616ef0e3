package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;

/**
 *	基类
 */
public class ResponseDTOReceive extends CommonResponseField {

}
