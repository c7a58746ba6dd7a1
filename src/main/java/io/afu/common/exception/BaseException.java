/*
 * Checked exception that only wraps a cause and passes it to Exception.
 */
package io.afu.common.exception;

/**
 * 基础异常
 */
public class BaseException extends Exception {

	public BaseException(Throwable cause) {
		super(cause);
	}
}
