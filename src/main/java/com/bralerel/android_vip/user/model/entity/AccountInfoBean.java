/*
 * Models a member profile as a mutable bean with plain accessors, plus two nested item types for
 * hobbies and skills that can travel through an Android Parcel. Only the nested types implement
 * Parcelable; the outer bean does not, even though it holds lists of them. Each nested type writes
 * its fields in a fixed order. Its Parcel constructor, which its CREATOR calls, reads them back in
 * that same order.
 */
package com.bralerel.android_vip.user.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AccountInfoBean {
	
	private int checkStatus;
	private int focusCount;
	private int leader;
	private String phone;
	private long updateDate;
	private String avatar;
	private String companyName;
	private int memberId;
	private int followCount;
	private int followStatus;
	private String job;
	private String introduce;
	private String name;
	/**
	 * The list is kept by reference: the constructor, the setter and the getter all share one
	 * instance, so a change made through any of them is seen by the others.
	 */
	private ArrayList<HobbyListBean> hobbyList;
	private ArrayList<SkillListBean> skillList;
	
	public AccountInfoBean() {
	}
	
	/**
	 * Sets eleven fields; checkStatus, focusCount, leader and phone stay at zero or null until
	 * their setters are called.
	 */
	public AccountInfoBean(long updateDate, String avatar, String companyName, int memberId, int followCount, int followStatus, String job, String introduce, String name, ArrayList<HobbyListBean> hobbyList, ArrayList<SkillListBean> skillList) {
		this.updateDate = updateDate;
		this.avatar = avatar;
		this.companyName = companyName;
		this.memberId = memberId;
		this.followCount = followCount;
		this.followStatus = followStatus;
		this.job = job;
		this.introduce = introduce;
		this.name = name;
		this.hobbyList = hobbyList;
		this.skillList = skillList;
	}
	
	public String getAvatar() {
		return avatar;
	}
	
	public int getCheckStatus() {
		return checkStatus;
	}
	
	public String getCompanyName() {
		return companyName;
	}
	
	public int getFocusCount() {
		return focusCount;
	}
	
	public int getFollowCount() {
		return followCount;
	}
	
	public int getFollowStatus() {
		return followStatus;
	}
	
	public ArrayList<HobbyListBean> getHobbyList() {
		return hobbyList;
	}
	
	public String getIntroduce() {
		return introduce;
	}
	
	public String getJob() {
		return job;
	}
	
	public int getLeader() {
		return leader;
	}
	
	public int getMemberId() {
		return memberId;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public ArrayList<SkillListBean> getSkillList() {
		return skillList;
	}
	
	public long getUpdateDate() {
		return updateDate;
	}
	
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	
	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}
	
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	
	public void setFocusCount(int focusCount) {
		this.focusCount = focusCount;
	}
	
	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}
	
	public void setFollowStatus(int followStatus) {
		this.followStatus = followStatus;
	}
	
	public void setHobbyList(ArrayList<HobbyListBean> hobbyList) {
		this.hobbyList = hobbyList;
	}
	
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	
	public void setJob(String job) {
		this.job = job;
	}
	
	public void setLeader(int leader) {
		this.leader = leader;
	}
	
	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public void setSkillList(ArrayList<SkillListBean> skillList) {
		this.skillList = skillList;
	}
	
	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}
	
	public static class HobbyListBean implements Parcelable {
		private String hobby;
		private int id;
		
		public HobbyListBean() {
		}
		
		/**
		 * Reads in write order: a string first, then an int, as writeToParcel puts them; swapping
		 * these two lines would misread the data.
		 */
		protected HobbyListBean(Parcel in) {
			hobby = in.readString();
			id = in.readInt();
		}
		
		public HobbyListBean(String hobby, int id) {
			this.hobby = hobby;
			this.id = id;
		}
		
		/**
		 * Returns 0 because no file descriptors are written.
		 */
		@Override
		public int describeContents() {
			return 0;
		}
		
		/**
		 * For hobby "chess" and id 3, this writes "chess" and then 3, the order the Parcel
		 * constructor expects.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(hobby);
			dest.writeInt(id);
		}
		
		public String getHobby() {
			return hobby;
		}
		
		public int getId() {
			return id;
		}
		
		public void setHobby(String hobby) {
			this.hobby = hobby;
		}
		
		public void setId(int id) {
			this.id = id;
		}
		
		/**
		 * Android looks up this static field to rebuild instances from a Parcel and to size arrays
		 * of them.
		 */
		public static final Creator<HobbyListBean> CREATOR = new Creator<HobbyListBean>() {
			@Override
			public HobbyListBean createFromParcel(Parcel in) {
				return new HobbyListBean(in);
			}
			
			@Override
			public HobbyListBean[] newArray(int size) {
				return new HobbyListBean[size];
			}
		};
	}
	
	public static class SkillListBean implements Parcelable {
		private int id;
		private String skill;
		
		public SkillListBean() {
		}
		
		/**
		 * Reads the int first and the string second. That is the reverse of HobbyListBean but
		 * matches this class's own writeToParcel.
		 */
		protected SkillListBean(Parcel in) {
			id = in.readInt();
			skill = in.readString();
		}
		
		public SkillListBean(int id, String skill) {
			this.id = id;
			this.skill = skill;
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(id);
			dest.writeString(skill);
		}
		
		public int getId() {
			return id;
		}
		
		public String getSkill() {
			return skill;
		}
		
		public void setId(int id) {
			this.id = id;
		}
		
		public void setSkill(String skill) {
			this.skill = skill;
		}
		
		/**
		 * Same role as HobbyListBean.CREATOR, built on this class's Parcel constructor.
		 */
		public static final Creator<SkillListBean> CREATOR = new Creator<SkillListBean>() {
			@Override
			public SkillListBean createFromParcel(Parcel in) {
				return new SkillListBean(in);
			}
			
			@Override
			public SkillListBean[] newArray(int size) {
				return new SkillListBean[size];
			}
		};
	}
}
