/*
 * Mirrors a response envelope of code, data and message, whose data holds a member map keyed by
 * numeric strings. Gson reads each known key into its own typed field through SerializedName,
 * because digit-only keys cannot be Java field names. Each key has its own nested class: two of
 * them repeat BlackBean's eight fields, and one lacks avatar and job.
 */
package com.bralerel.android_vip.user.model.entity;

import com.google.gson.annotations.SerializedName;

public class BlackBean2 {

	/**
	 * Int code stored as received, alongside the message text.
	 */
	private int code;
	private DataBean data;
	private String message;

	public int getCode() {
		return code;
	}

	public DataBean getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Holds only the member map; if the response lacks it, getMemberMap returns null.
	 */
	public static class DataBean {

		private MemberMapBean memberMap;

		public MemberMapBean getMemberMap() {
			return memberMap;
		}

		public void setMemberMap(MemberMapBean memberMap) {
			this.memberMap = memberMap;
		}

		/**
		 * Only the three listed keys are read, and Gson skips any other key in the map. A new key
		 * therefore needs a new field and class here.
		 */
		public static class MemberMapBean {
			/**
			 * The JSON key "1036" lands in this field; if the key is absent, the field stays null.
			 */
			@SerializedName(value = "1036")
			private _1036Bean _$1036;
			/**
			 * Maps key "1386" to a class with fewer fields, so any avatar or job under this key is
			 * dropped.
			 */
			@SerializedName(value = "1386")
			private _1386Bean _$1386;
			/**
			 * Maps key "577"; its class has the same fields as the one for "1036".
			 */
			@SerializedName(value = "577")
			private _577Bean _$577;

			public _1036Bean get_$1036() {
				return _$1036;
			}

			public _1386Bean get_$1386() {
				return _$1386;
			}

			public _577Bean get_$577() {
				return _$577;
			}

			public void set_$1036(_1036Bean _$1036) {
				this._$1036 = _$1036;
			}

			public void set_$1386(_1386Bean _$1386) {
				this._$1386 = _$1386;
			}

			public void set_$577(_577Bean _$577) {
				this._$577 = _$577;
			}

			/**
			 * Has the same eight fields as BlackBean but is a separate type, so values must be
			 * copied across by hand to reuse BlackBean code.
			 */
			public static class _1036Bean {

				private String avatar;
				private String communityName;
				private String companyName;
				private int deleted;
				private int id;
				private String job;
				private String nick;
				private int status;

				public String getAvatar() {
					return avatar;
				}

				public String getCommunityName() {
					return communityName;
				}

				public String getCompanyName() {
					return companyName;
				}

				public int getDeleted() {
					return deleted;
				}

				public int getId() {
					return id;
				}

				public String getJob() {
					return job;
				}

				public String getNick() {
					return nick;
				}

				public int getStatus() {
					return status;
				}

				public void setAvatar(String avatar) {
					this.avatar = avatar;
				}

				public void setCommunityName(String communityName) {
					this.communityName = communityName;
				}

				public void setCompanyName(String companyName) {
					this.companyName = companyName;
				}

				public void setDeleted(int deleted) {
					this.deleted = deleted;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setJob(String job) {
					this.job = job;
				}

				public void setNick(String nick) {
					this.nick = nick;
				}

				public void setStatus(int status) {
					this.status = status;
				}
			}

			/**
			 * Has no avatar or job fields, unlike its two siblings.
			 */
			public static class _1386Bean {

				private String communityName;
				private String companyName;
				private int deleted;
				private int id;
				private String nick;
				private int status;

				public String getCommunityName() {
					return communityName;
				}

				public String getCompanyName() {
					return companyName;
				}

				public int getDeleted() {
					return deleted;
				}

				public int getId() {
					return id;
				}

				public String getNick() {
					return nick;
				}

				public int getStatus() {
					return status;
				}

				public void setCommunityName(String communityName) {
					this.communityName = communityName;
				}

				public void setCompanyName(String companyName) {
					this.companyName = companyName;
				}

				public void setDeleted(int deleted) {
					this.deleted = deleted;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setNick(String nick) {
					this.nick = nick;
				}

				public void setStatus(int status) {
					this.status = status;
				}
			}

			/**
			 * Field for field the same as _1036Bean, yet the two are not interchangeable types.
			 */
			public static class _577Bean {

				private String avatar;
				private String communityName;
				private String companyName;
				private int deleted;
				private int id;
				private String job;
				private String nick;
				private int status;

				public String getAvatar() {
					return avatar;
				}

				public String getCommunityName() {
					return communityName;
				}

				public String getCompanyName() {
					return companyName;
				}

				public int getDeleted() {
					return deleted;
				}

				public int getId() {
					return id;
				}

				public String getJob() {
					return job;
				}

				public String getNick() {
					return nick;
				}

				public int getStatus() {
					return status;
				}

				public void setAvatar(String avatar) {
					this.avatar = avatar;
				}

				public void setCommunityName(String communityName) {
					this.communityName = communityName;
				}

				public void setCompanyName(String companyName) {
					this.companyName = companyName;
				}

				public void setDeleted(int deleted) {
					this.deleted = deleted;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setJob(String job) {
					this.job = job;
				}

				public void setNick(String nick) {
					this.nick = nick;
				}

				public void setStatus(int status) {
					this.status = status;
				}
			}
		}
	}
}
