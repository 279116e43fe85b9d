/*
 * Holds one talk point and lets it travel between Android components as a Parcelable, including a
 * nested poll object and a list of following users. writeToParcel writes eleven fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 * The nested values are rebuilt through PollInfoBean's class loader and FollowUserBean.CREATOR.
 * The int-argument constructor fills a sample cover image and title for a given id.
 */
package com.bralerel.android_vip.member.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TalkpointBean implements Parcelable{
    /**
     * coverImg : 封面图URL
     * descr : 描述
     * discussCount : 0
     * followCount : 0
     * pollInfo : {}
     * talkpointId : 0
     * title : 标题
     * followed : 是否关注：1已关注，0未关注
     * followUser : [{"img":"头像url","uid":"uid"}]
     * stick : 是否置顶：1已置顶，0未置顶
     * createrUid:创建者uid
     */

    private String coverImg = "";
    /**
     * descr and title start empty like coverImg; pollInfo and followUser start null, and the int
     * fields start at 0.
     */
    private String descr = "";
    private int discussCount;
    private int createrUid;
    private int followCount;
    private PollInfoBean pollInfo;
    private int talkpointId;
    private String title = "";
    private int followed;
    private List<FollowUserBean> followUser;
    private int stick;

    public TalkpointBean() {
    }

    /**
     * Sets only the id, a fixed remote cover-image address and a title made of a fixed prefix
     * followed by the id, so id 7 gives the prefix plus "7"; every other field keeps its default.
     */
    public TalkpointBean(int talkpointId){
        this.talkpointId = talkpointId;
        coverImg = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1534137365080" +
                "&di=c820b649628f724a1fc7322ce3974aed&imgtype=0&src=http%3A%2F%2Fimg4.duitang.com%2Fuploads" +
                "%2Fitem%2F201601%2F08%2F20160108195322_GZKmv.thumb.700_0.png";
        title = "话题名称"+talkpointId;
    }

    /**
     * The read order here differs from the declaration order (followed comes right after
     * followCount, before pollInfo) but matches writeToParcel; any change must be made on both
     * sides.
     */
    protected TalkpointBean(Parcel in) {
        coverImg = in.readString();
        descr = in.readString();
        discussCount = in.readInt();
        createrUid = in.readInt();
        followCount = in.readInt();
        followed = in.readInt();
        // Uses PollInfoBean's class loader so the nested object written by writeParcelable can be
        // rebuilt; a pollInfo written as null reads back as null.
        pollInfo = in.readParcelable(PollInfoBean.class.getClassLoader());
        talkpointId = in.readInt();
        title = in.readString();
        // createTypedArrayList pairs with writeTypedList and uses FollowUserBean.CREATOR to
        // rebuild each element; a list written as null reads back as null.
        followUser = in.createTypedArrayList(FollowUserBean.CREATOR);
        stick = in.readInt();
    }

    public static final Creator<TalkpointBean> CREATOR = new Creator<TalkpointBean>() {
        @Override
        public TalkpointBean createFromParcel(Parcel in) {
            return new TalkpointBean(in);
        }

        @Override
        public TalkpointBean[] newArray(int size) {
            return new TalkpointBean[size];
        }
    };

    public String getCoverImg() {
        return coverImg;
    }

    public int getCreaterUid() {
        return createrUid;
    }

    public String getDescr() {
        return descr;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public List<FollowUserBean> getFollowUser() {
        return followUser;
    }

    public int getFollowed() {
        return followed;
    }

    public PollInfoBean getPollInfo() {
        return pollInfo;
    }

    public int getStick() {
        return stick;
    }

    public int getTalkpointId() {
        return talkpointId;
    }

    public String getTitle() {
        return title;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCreaterUid(int createrId) {
        this.createrUid = createrId;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setFollowUser(List<FollowUserBean> followUser) {
        this.followUser = followUser;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setPollInfo(PollInfoBean pollInfo) {
        this.pollInfo = pollInfo;
    }

    public void setStick(int stick) {
        this.stick = stick;
    }

    public void setTalkpointId(int talkpointId) {
        this.talkpointId = talkpointId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the Parcel constructor's read order and passes flags on to the nested parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverImg);
        dest.writeString(descr);
        dest.writeInt(discussCount);
        dest.writeInt(createrUid);
        dest.writeInt(followCount);
        dest.writeInt(followed);
        dest.writeParcelable(pollInfo, flags);
        dest.writeInt(talkpointId);
        dest.writeString(title);
        dest.writeTypedList(followUser);
        dest.writeInt(stick);
    }
}
