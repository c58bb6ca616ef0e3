/*
 * Holds a single value from a payment-check reply, the Time_Second key, kept as a string, so a
 * number of seconds must be parsed by the caller.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderDetailPayCheckReceive {
	
	
    @JSONField(name = "Time_Second")
    private String timeSecond;
    
	public String getTimeSecond() {
    	return timeSecond;
    }

	public void setTimeSecond(String timeSecond) {
    	this.timeSecond = timeSecond;
    }

	
}
