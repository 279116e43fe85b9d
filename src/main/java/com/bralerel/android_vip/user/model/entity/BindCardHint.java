/*
 * Carries one integer that the only constructor requires, since no no-argument constructor is
 * declared.
 */
package com.bralerel.android_vip.user.model.entity;

public class BindCardHint {

	private int userBindCrd;

	public BindCardHint(int userBindCrd) {
		this.userBindCrd = userBindCrd;
	}

	public int getUserBindCrd() {
		return userBindCrd;
	}

	public void setUserBindCrd(int userBindCrd) {
		this.userBindCrd = userBindCrd;
	}
}
