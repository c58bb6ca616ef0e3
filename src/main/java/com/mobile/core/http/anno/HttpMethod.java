package com.mobile.core.http.anno;

/**
 * 请求方式。只有 POST 发送 JSON 请求体，其余都走带查询串的 GET。
 */
public enum HttpMethod {
	GET, POST, POST_FILE
}
