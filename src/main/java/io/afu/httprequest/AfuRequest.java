/*
 * Holds the settings of one request: its URL, parameters kept in the order they were added, and
 * headers whose names match regardless of case.
 */
package io.afu.httprequest;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求的基类，保存一次请求的设置
 */
public abstract class AfuRequest {

	private String url;
	/**
	 * LinkedHashMap keeps insertion order. Adding an existing key again replaces its value but
	 * keeps its first position.
	 */
	private Map<String, Object> params = new LinkedHashMap<String, Object>();
	/**
	 * The case-insensitive order makes "user-agent" and "User-Agent" the same key, so
	 * setDefaultUserAgent sees a header added in either case.
	 */
	private Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCharset() {
		return "UTF-8";
	}

	/**
	 * Returns the field itself, so changes a caller makes to this map change this request.
	 */
	public Map<String, Object> getParams() {
		return params;
	}

	/**
	 * 添加参数，按添加的顺序发送
	 */
	public void addParam(String key, Object value) {
		this.params.put(key, value);
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public void addHeader(String key, String value) {
		this.headers.put(key, value);
	}

	/**
	 * 未设置User-Agent时使用默认的User-Agent
	 */
	public void setDefaultUserAgent() {
		if (!this.headers.containsKey("User-Agent")) {
			this.addHeader("User-Agent", "Mozilla/5.0 (compatible; afu-httprequest)");
		}
	}
}
