package com.mobile.core.http.anno;

/**
 * 参数类型。POST_FILE 时标为 FILE 的参数按文件路径传送。
 */
public enum ParamType {
	STRING, FILE
}
