/*
 * Holds eight int counters that the constructor sets by position, each exposed through a getter
 * and setter pair. Nothing here computes, sums or checks the counts, so any value, negatives
 * included, is kept as given.
 */
package com.bralerel.android_vip.common.event;

public class PostNumFlag {
    private int mPostMeetRoomNum;
    private int mPostVisiterNum;
    private int mPostActivitysNum;
    private int mRepayNum;
    private int mTipsNum;
    private int mPostTeamBillNum;
    private int mFollowNum;
    private int mNoticeNum;
    /**
     * The parameter order differs from the field order: mPostTeamBillNum comes last, after
     * mFollowNum and mNoticeNum. Callers must pass values in this parameter order, because
     * swapping two int arguments still compiles and silently puts each count in the wrong field.
     */
    public PostNumFlag(int mPostMeetRoomNum, int mPostVisiterNum, int mPostActivitysNum, int mRepayNum, int mTipsNum, int mFollowNum, int mNoticeNum, int mPostTeamBillNum) {
        this.mPostMeetRoomNum = mPostMeetRoomNum;
        this.mPostVisiterNum = mPostVisiterNum;
        this.mPostActivitysNum = mPostActivitysNum;
        this.mRepayNum = mRepayNum;
        this.mTipsNum = mTipsNum;
        this.mFollowNum = mFollowNum;
        this.mNoticeNum = mNoticeNum;
        this.mPostTeamBillNum = mPostTeamBillNum;
    }

    public int getmFollowNum() {
        return mFollowNum;
    }

    public int getmNoticeNum() {
        return mNoticeNum;
    }

    public int getmPostActivitysNum() {
        return mPostActivitysNum;
    }

    public int getmPostMeetRoomNum() {
        return mPostMeetRoomNum;
    }

    public int getmPostVisiterNum() {
        return mPostVisiterNum;
    }

    public int getmRepayNum() {
        return mRepayNum;
    }

    /**
     * This accessor pair, getmTeamBillNum and setmTeamBillNum, reads and writes mPostTeamBillNum
     * even though the names drop the Post part.
     */
    public int getmTeamBillNum() {
        return mPostTeamBillNum;
    }

    public int getmTipsNum() {
        return mTipsNum;
    }

    public void setmFollowNum(int mFollowNum) {
        this.mFollowNum = mFollowNum;
    }

    public void setmNoticeNum(int mNoticeNum) {
        this.mNoticeNum = mNoticeNum;
    }

    public void setmPostActivitysNum(int mPostActivitysNum) {
        this.mPostActivitysNum = mPostActivitysNum;
    }

    public void setmPostMeetRoomNum(int mPostMeetRoomNum) {
        this.mPostMeetRoomNum = mPostMeetRoomNum;
    }

    public void setmPostVisiterNum(int mPostVisiterNum) {
        this.mPostVisiterNum = mPostVisiterNum;
    }

    public void setmRepayNum(int mRepayNum) {
        this.mRepayNum = mRepayNum;
    }

    public void setmTeamBillNum(int mPostTeamBillNum) {
        this.mPostTeamBillNum = mPostTeamBillNum;
    }

    public void setmTipsNum(int mTipsNum) {
        this.mTipsNum = mTipsNum;
    }
}
