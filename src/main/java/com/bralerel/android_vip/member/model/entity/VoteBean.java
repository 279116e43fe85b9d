/*
 * Carries a vote's title, choice list, choice count, two date strings and two string flags, and
 * makes them Parcelable so they can pass between Android components. The Parcel constructor reads
 * the seven fields in the same order writeToParcel writes them, so the two methods must change
 * together. Unlike TopicDetailBean.getImgUrl, getVoteList returns null as-is when no list was set.
 * The other getters and setters pass values through unchanged.
 */
package com.bralerel.android_vip.member.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VoteBean implements Parcelable{

    private String voteTitle = "";
    /**
     * Explicitly null, and getVoteList returns it unchanged, so callers must handle a missing
     * list.
     */
    private List<String> voteList = null;
    private int voteChoiceCount;
    private String voteDate = "";
    private String voteDateStr = "";

    private String votedateflag = "";
    private String votechoiceflag = "";

    public VoteBean() {
    }

    protected VoteBean(Parcel in) {
        voteTitle = in.readString();
        voteList = in.createStringArrayList();
        // voteChoiceCount is written with writeValue, which boxes it and adds a type tag. It must
        // therefore be read with readValue and cast back to Integer before unboxing. readInt here
        // would read the tag instead of the count and shift every later field.
        voteChoiceCount = (Integer) in.readValue(Integer.class.getClassLoader());
        voteDate = in.readString();
        voteDateStr = in.readString();
        votedateflag = in.readString();
        votechoiceflag = in.readString();
    }

    public static final Creator<VoteBean> CREATOR = new Creator<VoteBean>() {
        @Override
        public VoteBean createFromParcel(Parcel in) {
            return new VoteBean(in);
        }

        @Override
        public VoteBean[] newArray(int size) {
            return new VoteBean[size];
        }
    };

    public int getVoteChoiceCount() {
        return voteChoiceCount;
    }

    public String getVoteDate() {
        return voteDate;
    }

    public String getVoteDateStr() {
        return voteDateStr;
    }

    public List<String> getVoteList() {
        return voteList;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public String getVotechoiceflag() {
        return votechoiceflag;
    }

    public String getVotedateflag() {
        return votedateflag;
    }

    public void setVoteChoiceCount(int voteChoiceCount) {
        this.voteChoiceCount = voteChoiceCount;
    }

    public void setVoteDate(String voteDate) {
        this.voteDate = voteDate;
    }

    public void setVoteDateStr(String voteDateStr) {
        this.voteDateStr = voteDateStr;
    }

    public void setVoteList(List<String> voteList) {
        this.voteList = voteList;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public void setVotechoiceflag(String votechoiceflag) {
        this.votechoiceflag = votechoiceflag;
    }

    public void setVotedateflag(String votedateflag) {
        this.votedateflag = votedateflag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(voteTitle);
        dest.writeStringList(voteList);
        // Changing this to writeInt requires changing the matching read in the Parcel constructor
        // to readInt at the same time.
        dest.writeValue(voteChoiceCount);
        dest.writeString(voteDate);
        dest.writeString(voteDateStr);
        dest.writeString(votedateflag);
        dest.writeString(votechoiceflag);
    }
}
