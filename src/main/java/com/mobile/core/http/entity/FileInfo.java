/*
 * Holds one downloadable file's location, name, size, version fields and progress, filled from
 * server JSON by newInstance. It extends Observable, but only setRatio notifies observers. A
 * watcher therefore hears about progress changes and not about updates to any other field.
 */
package com.mobile.core.http.entity;

import com.mobile.core.http.util.JsonUtil;

import java.util.Observable;

public class FileInfo extends Observable {

	private String dir;
	/**
	 * The length is kept as text, while totalSize is an Integer.
	 */
	private String length;
	private String url;
	private String fileName;
	private Integer ratio = 0;
	private Integer version = 0;
	private Integer oldVersion = 0;
	private Integer errVersion = 0;
	private Integer totalSize = 0;
	private Integer state = 0;
	private String updateTime;
	private Integer photoId = 0;

	public Integer getPhotoId() {
		return photoId;
	}

	public void setPhotoId(Integer photoId) {
		this.photoId = photoId;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(Integer totalSize) {
		this.totalSize = totalSize;
	}

	public Integer getOldVersion() {
		return oldVersion;
	}

	public void setOldVersion(Integer oldVersion) {
		this.oldVersion = oldVersion;
	}

	public Integer getErrVersion() {
		return errVersion;
	}

	public void setErrVersion(Integer errVersion) {
		this.errVersion = errVersion;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	/**
	 * Copies fields from the JSON text of data.getString() into a new instance through
	 * JsonUtil.toBean.
	 */
	public static FileInfo newInstance(IData data) {
		FileInfo fileInfo = new FileInfo();
		JsonUtil.toBean(data.getString(), fileInfo);
		return fileInfo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Integer getRatio() {
		return ratio;
	}

	public void setRatio(Integer ratio) {
		this.ratio = ratio;
		// setChanged must come before notifyObservers, or Observable skips the notification.
		// Observers run on the caller's thread with a null argument.
		setChanged();
		notifyObservers();

	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}
