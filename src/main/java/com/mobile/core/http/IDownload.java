/*
 * Declares a download driven by a FileInfo that can be paused, reports its progress through
 * IDownLoadEvent, and checks for a newer version through IDataEvent.
 */
package com.mobile.core.http;

import com.mobile.core.http.entity.FileInfo;
import com.mobile.core.http.event.IDataEvent;

public interface IDownload {

	void doDownload(IDownLoadEvent downLoadEvent);

	void pauseDownload();

	void setFileInfo(FileInfo fileInfo);

	interface IDownLoadEvent {
		void onStarted(Integer length);

		void onSuccessed();

		/**
		 * In BreakPointDownload, ratio is a percentage from 0 to 100.
		 */
		void onProcessed(Integer ratio);

		void onPaused(Integer ratio);

		void onFailed(Integer startPoint);
	}

	void checkVersion(IDataEvent<FileInfo> dataEvent, int curVersion);

}
