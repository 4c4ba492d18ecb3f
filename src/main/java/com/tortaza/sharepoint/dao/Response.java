/*
 * Mutable holder for the outcome of an upload call: the HTTP status as a string, a message, and an
 * error flag that stays false until set.
 */
package com.tortaza.sharepoint.dao;

public class Response {

	private String responseCode;
	private String responseMessage;
	private boolean hasError;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public boolean isHasError() {
		return hasError;
	}

	public void setHasError(boolean hasError) {
		this.hasError = hasError;
	}
}
