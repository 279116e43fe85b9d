/*
 * Feedback question detail with a list of handling progress steps and a list of image strings.
 * Both the bean and its nested ProgressBean implement Parcelable, and each constructor that takes
 * a Parcel reads fields in exactly the order its writeToParcel writes them. A change to one side
 * must be mirrored on the other, or later fields are read from the wrong bytes.
 */
package com.bralerel.android_vip.main.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailBean implements Parcelable{
    private String questionDesc;
    private String questionTime;
    private int questionId;
    private int status;
    private List<ProgressBean> progress;
    private List<String> questionImg;

    /**
     * Reads two strings, two ints, the progress list and then the string list, matching
     * writeToParcel step for step.
     */
    protected FeedbackDetailBean(Parcel in) {
        questionDesc = in.readString();
        questionTime = in.readString();
        questionId = in.readInt();
        status = in.readInt();
        // progress is always null at this point in a new object, so a list is created for readList
        // to fill.
        if (progress == null){
            progress = new ArrayList<>();
        }
        // readList appends into the given list and uses ProgressBean's class loader to rebuild
        // each element through its CREATOR. A null list written on the other side arrives as
        // length -1, so the loop adds nothing and progress ends as an empty list, not null.
        in.readList(progress,FeedbackDetailBean.ProgressBean.class.getClassLoader());
        // Returns null when a null list was written, so questionImg can still be null after
        // unparceling.
        questionImg = in.createStringArrayList();
    }

    public static final Creator<FeedbackDetailBean> CREATOR = new Creator<FeedbackDetailBean>() {
        @Override
        public FeedbackDetailBean createFromParcel(Parcel in) {
            return new FeedbackDetailBean(in);
        }

        @Override
        public FeedbackDetailBean[] newArray(int size) {
            return new FeedbackDetailBean[size];
        }
    };

    public List<ProgressBean> getProgress() {
        return progress;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public int getQuestionId() {
        return questionId;
    }

    public List<String> getQuestionImg() {
        return questionImg;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public int getStatus() {
        return status;
    }


    public void setProgress(List<ProgressBean> progress) {
        this.progress = progress;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setQuestionImg(List<String> questionImg) {
        this.questionImg = questionImg;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Leaves every field null or 0, so getProgress returns null here, unlike a bean read from a
     * Parcel.
     */
    public FeedbackDetailBean() {
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionDesc);
        dest.writeString(questionTime);
        dest.writeInt(questionId);
        dest.writeInt(status);
        // Writes each step as a generic value tagged with its class, which is what lets readList
        // find ProgressBean's CREATOR.
        dest.writeList(progress);
        dest.writeStringList(questionImg);
    }

    /**
     * One handling step of a feedback item, made Parcelable so the outer bean can write its
     * progress list.
     */
    public static class ProgressBean implements Parcelable{
        /**
         * handleDesc :
         * handleTime :
         * handlerImg :
         * handlerName :
         * status : 0
         */

        private String handleDesc;
        private String handleTime;
        private String handlerImg;
        private String handlerName;
        private int status;

        /**
         * Order must match writeToParcel below: four strings, then the int status.
         */
        protected ProgressBean(Parcel in) {
            handleDesc = in.readString();
            handleTime = in.readString();
            handlerImg = in.readString();
            handlerName = in.readString();
            status = in.readInt();
        }

        public static final Creator<ProgressBean> CREATOR = new Creator<ProgressBean>() {
            @Override
            public ProgressBean createFromParcel(Parcel in) {
                return new ProgressBean(in);
            }

            @Override
            public ProgressBean[] newArray(int size) {
                return new ProgressBean[size];
            }
        };

        public String getHandleDesc() {
            return handleDesc;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public String getHandlerImg() {
            return handlerImg;
        }

        public String getHandlerName() {
            return handlerName;
        }

        public int getStatus() {
            return status;
        }

        public void setHandleDesc(String handleDesc) {
            this.handleDesc = handleDesc;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public void setHandlerImg(String handlerImg) {
            this.handlerImg = handlerImg;
        }

        public void setHandlerName(String handlerName) {
            this.handlerName = handlerName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public ProgressBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(handleDesc);
            dest.writeString(handleTime);
            dest.writeString(handlerImg);
            dest.writeString(handlerName);
            dest.writeInt(status);
        }
    }
}
