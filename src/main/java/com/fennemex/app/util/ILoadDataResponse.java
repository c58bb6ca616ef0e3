/*
 * Callback reporting either a loaded model or an error message.
 */
package com.fennemex.app.util;

public interface ILoadDataResponse {
	void onLoadDataComplete(Object model);
	void onLoadDataError(String err);
}
