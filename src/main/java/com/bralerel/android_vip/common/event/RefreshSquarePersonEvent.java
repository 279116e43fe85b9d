/*
 * Carries one fromPage string. The constructor always replaces the empty-string default, null
 * included.
 */
package com.bralerel.android_vip.common.event;

public class RefreshSquarePersonEvent {
	private String fromPage="";

	public RefreshSquarePersonEvent(String fromPage) {
		this.fromPage = fromPage;
	}

	public String getFromPage() {
		return fromPage;
	}

	public void setFromPage(String fromPage) {
		this.fromPage = fromPage;
	}
}
