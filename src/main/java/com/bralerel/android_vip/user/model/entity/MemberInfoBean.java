/*
 * Holds a member's user record, a list of communities and an alreadyDone count, and packs them
 * into an Android Parcel so the bean can be passed between components. Writing and reading go
 * field by field in one fixed order. The nested CommunitiesBean uses the same Parcelable scheme
 * for each list item, and its CREATOR rebuilds the list on the read side.
 */
package com.bralerel.android_vip.user.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MemberInfoBean implements Parcelable {
    private UserBean user;
    private ArrayList<CommunitiesBean> communities;
    private int alreadyDone;

    public MemberInfoBean() {
    }

    protected MemberInfoBean(Parcel in) {
        // Reads must follow the order writeToParcel writes: user, communities, alreadyDone. The
        // UserBean class loader is passed so the parcel can create the app's own class.
        user = in.readParcelable(UserBean.class.getClassLoader());
        // A null list written by writeTypedList comes back as null here, not as an empty list, so
        // callers of getCommunities must handle null.
        communities = in.createTypedArrayList(CommunitiesBean.CREATOR);
        alreadyDone = in.readInt();
    }

    public static final Creator<MemberInfoBean> CREATOR = new Creator<MemberInfoBean>() {
        @Override
        public MemberInfoBean createFromParcel(Parcel in) {
            return new MemberInfoBean(in);
        }

        @Override
        public MemberInfoBean[] newArray(int size) {
            return new MemberInfoBean[size];
        }
    };

    public int getAlreadyDone() {
        return alreadyDone;
    }

    public ArrayList<CommunitiesBean> getCommunities() {
        return communities;
    }

    /**
     * When no user is set, this returns a new empty UserBean. That object is not stored in the
     * field, so setters called on it leave this bean unchanged, and each call yields a different
     * object.
     */
    public UserBean getUser() {
        return user == null ? new UserBean() : user;
    }

    public void setAlreadyDone(int alreadyDone) {
        this.alreadyDone = alreadyDone;
    }

    public void setCommunities(ArrayList<CommunitiesBean> communities) {
        this.communities = communities;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * These three writes must stay in the same order as the reads in the Parcel constructor. A new
     * field must be added at the same position on both sides. A null user is written as null and
     * read back as null, which getUser then replaces.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeTypedList(communities);
        dest.writeInt(alreadyDone);
    }


    /**
     * One community entry with an id, a name and a selected flag. selected starts false and goes
     * through the parcel as a single byte, 1 for true and 0 for false.
     */
    public static class CommunitiesBean implements Parcelable {

        protected CommunitiesBean(Parcel in) {
            communityId = in.readInt();
            communityName = in.readString();
            selected = in.readByte() != 0;
        }

        public static final Creator<CommunitiesBean> CREATOR = new Creator<CommunitiesBean>() {
            @Override
            public CommunitiesBean createFromParcel(Parcel in) {
                return new CommunitiesBean(in);
            }

            @Override
            public CommunitiesBean[] newArray(int size) {
                return new CommunitiesBean[size];
            }
        };

        public int getCommunityId() {
            return communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        private int communityId;
        private String communityName;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        private boolean selected = false;

        public CommunitiesBean() {
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(communityId);
            dest.writeString(communityName);
            dest.writeByte((byte) (selected ? 1 : 0));
        }
    }
}
