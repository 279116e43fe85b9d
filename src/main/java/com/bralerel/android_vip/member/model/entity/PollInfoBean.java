/*
 * A Parcelable poll with its options. writeToParcel writes the scalar fields and then the option
 * list with writeTypedList, and the Parcel constructor reads them back in the same order,
 * rebuilding each OptionsBean through OptionsBean.CREATOR. Neither class declares a public
 * constructor, and the only state that can change after creation is an option's polled flag,
 * through setPolled.
 */
package com.bralerel.android_vip.member.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The poll of a talkpoint. hasPoll is 1 once the user voted; expireTimeStr is "0" when the poll
 * has ended; maxOption is how many options may be picked.
 */
public class PollInfoBean implements Parcelable {

    private int pollId;
    private String pollName;
    private String expireTimeStr;
    private int hasPoll;
    private int maxOption;
    private int pollUserCount;
    private List<OptionsBean> options;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch shifts every
     * later field.
     */
    protected PollInfoBean(Parcel in) {
        pollId = in.readInt();
        pollName = in.readString();
        expireTimeStr = in.readString();
        hasPoll = in.readInt();
        maxOption = in.readInt();
        pollUserCount = in.readInt();
        // Pairs with writeTypedList below, so a null option list written there is read back as
        // null.
        options = in.createTypedArrayList(OptionsBean.CREATOR);
    }

    public static final Creator<PollInfoBean> CREATOR = new Creator<PollInfoBean>() {
        @Override
        public PollInfoBean createFromParcel(Parcel in) {
            return new PollInfoBean(in);
        }

        @Override
        public PollInfoBean[] newArray(int size) {
            return new PollInfoBean[size];
        }
    };

    public int getPollId() {
        return pollId;
    }

    public String getPollName() {
        return pollName;
    }

    public String getExpireTimeStr() {
        return expireTimeStr;
    }

    public int getHasPoll() {
        return hasPoll;
    }

    public int getMaxOption() {
        return maxOption;
    }

    public int getPollUserCount() {
        return pollUserCount;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pollId);
        dest.writeString(pollName);
        dest.writeString(expireTimeStr);
        dest.writeInt(hasPoll);
        dest.writeInt(maxOption);
        dest.writeInt(pollUserCount);
        // Written last, after the scalar fields, as a length-prefixed list of OptionsBean entries.
        dest.writeTypedList(options);
    }

    /**
     * One option of a poll. optionRate is a fraction in a string ("0.25"); polled is 1 when the
current user picked it.
     */
    public static class OptionsBean implements Parcelable {
        private int optionId;
        private String optionName;
        private int optionCount;
        /**
         * Kept as a string, so using it as a number needs parsing; for example "0.25" parses to
         * 0.25, which is 25%.
         */
        private String optionRate;
        private int polled;

        /**
         * Same order as writeToParcel below: id, name, count, rate, polled.
         */
        protected OptionsBean(Parcel in) {
            optionId = in.readInt();
            optionName = in.readString();
            optionCount = in.readInt();
            optionRate = in.readString();
            polled = in.readInt();
        }

        public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
            @Override
            public OptionsBean createFromParcel(Parcel in) {
                return new OptionsBean(in);
            }

            @Override
            public OptionsBean[] newArray(int size) {
                return new OptionsBean[size];
            }
        };

        public int getOptionId() {
            return optionId;
        }

        public String getOptionName() {
            return optionName;
        }

        public int getOptionCount() {
            return optionCount;
        }

        public String getOptionRate() {
            return optionRate;
        }

        public int getPolled() {
            return polled;
        }

        /**
         * Changes only the polled flag; optionCount and optionRate stay as loaded.
         */
        public void setPolled(int polled) {
            this.polled = polled;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order the Parcel constructor reads them back.
            dest.writeInt(optionId);
            dest.writeString(optionName);
            dest.writeInt(optionCount);
            dest.writeString(optionRate);
            dest.writeInt(polled);
        }
    }
}
