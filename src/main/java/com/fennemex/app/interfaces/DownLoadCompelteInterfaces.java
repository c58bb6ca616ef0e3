/*
 * Callback contract that delivers one CommonResponseField through its single method.
 */
package com.fennemex.app.interfaces;

import com.fennemex.app.domain.CommonResponseField;

public interface DownLoadCompelteInterfaces {
	void compelte(CommonResponseField commonResponseField);
}
