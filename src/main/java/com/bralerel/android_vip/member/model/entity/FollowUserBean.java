/*
 * A Parcelable follower record. The Parcel constructor reads uid, name, avatar, communityName,
 * createrFlag, slogan and followed in the same order that writeToParcel writes them. CREATOR
 * rebuilds instances from a Parcel, so records can travel in Intents and Bundles; followed is the
 * only field with a setter.
 */
package com.bralerel.android_vip.member.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A follower of a talkpoint. createrFlag is 1 for the talkpoint's creator.
 */
public class FollowUserBean implements Parcelable {

    private int uid;
    private String name;
    private String avatar;
    private String communityName;
    private int createrFlag;
    private String slogan;
    private int followed;

    /**
     * Leaves communityName and slogan null and followed at 0.
     */
    public FollowUserBean(int createrFlag, int uid, String avatar, String name) {
        this.createrFlag = createrFlag;
        this.uid = uid;
        this.avatar = avatar;
        this.name = name;
    }

    public FollowUserBean() {
    }

    /**
     * The read order must match writeToParcel exactly; a new field has to go in at the same place
     * in both, or every later field is read wrongly.
     */
    protected FollowUserBean(Parcel in) {
        uid = in.readInt();
        name = in.readString();
        avatar = in.readString();
        communityName = in.readString();
        createrFlag = in.readInt();
        slogan = in.readString();
        followed = in.readInt();
    }

    /**
     * Required by Parcelable; newArray only allocates, with every slot null.
     */
    public static final Creator<FollowUserBean> CREATOR = new Creator<FollowUserBean>() {
        @Override
        public FollowUserBean createFromParcel(Parcel in) {
            return new FollowUserBean(in);
        }

        @Override
        public FollowUserBean[] newArray(int size) {
            return new FollowUserBean[size];
        }
    };

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCommunityName() {
        return communityName;
    }

    public int getCreaterFlag() {
        return createrFlag;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout the Parcel constructor reads back.
        dest.writeInt(uid);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(communityName);
        dest.writeInt(createrFlag);
        dest.writeString(slogan);
        dest.writeInt(followed);
    }
}
