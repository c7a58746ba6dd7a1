/*
 * Provides a static factory that returns a new Delete, which adds nothing to AfuRequest.
 */
package io.afu.httprequest;

/**
 * delete请求
 */
public class Delete extends AfuRequest {

	public static Delete getInstance() {
		return new Delete();
	}
}
