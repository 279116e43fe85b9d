/*
 * Has no fields or behaviour, so an instance carries nothing beyond its type.
 */
package com.bralerel.android_vip.user.model.entity;

public class ChangeNameEvent {

	public ChangeNameEvent() {
	}
}
