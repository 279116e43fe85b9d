/*
 * Models one topic post with its author, cluster, counters, images, an optional default reply and
 * an optional source, and makes it a Parcelable so it can pass between Android components. The
 * private Parcel constructor reads fields in exactly the order writeToParcel writes them. The
 * nested SourceBean and DefaultReplyBean follow the same paired pattern and are embedded inside
 * the outer parcel through writeParcelable and readParcelable. Most string fields start as empty
 * strings, while sourceType, source, defaultReply and imgUrl start null. getImgUrl and getSource
 * hand out fresh empty objects instead of that null.
 */
package com.bralerel.android_vip.member.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailBean implements Parcelable {

    private int authorId;
    /**
     * Strings set to "" here start non-null, but the setters, the twelve-argument constructor and
     * the parcel constructor store whatever they receive, including null.
     */
    private String authorName = "";
    private String avatar = "";
    private String cityName = "";
    private String cmtName = "";
    private String clusterName = "";
    private String slogan = "";
    private int clusterId;
    private DefaultReplyBean defaultReply;
    private int followed;
    private int replyCount;
    private int tipCount;
    private int tip;
    private String content = "";
    private String topicDate = "";
    private int topicId;
    private List<String> imgUrl;
    private String neighborType = "";
    private String job = "";
    private String company = "";
    private int followedType;
    private int recommended;
    private int isFollowed;
    private int deleted;
    private int currLevel;
    /**
     * The explicit 0 equals the int default, and the twelve-argument constructor leaves it in
     * place.
     */
    private int fromPage = 0;

    /**
     * Unlike most strings here, sourceType has no default and is null until it is set or read from
     * a parcel.
     */
    private String sourceType;
    /**
     * Null until set, but getSource never returns that null.
     */
    private SourceBean source;
    private int imgPosition;

    /**
     * Leaves every field at its declared default: empty strings, zeros, and null for sourceType,
     * source, defaultReply and imgUrl.
     */
    public TopicDetailBean() {
    }

    /**
     * Sets only the twelve listed fields, and the list is stored by reference. cityName, cmtName,
     * slogan, neighborType, job and company keep "", the other ints keep 0, and source and
     * sourceType stay null.
     */
    public TopicDetailBean(int authorId, String authorName, String avatar, String clusterName, DefaultReplyBean defaultReply, int replyCount, int tipCount, int tip, String content, String topicDate, int topicId, List<String> imgUrl) {
        this.authorId = authorId;
        this.authorName = authorName;
        this.avatar = avatar;
        this.clusterName = clusterName;
        this.defaultReply = defaultReply;
        this.replyCount = replyCount;
        this.tipCount = tipCount;
        this.tip = tip;
        this.content = content;
        this.topicDate = topicDate;
        this.topicId = topicId;
        this.imgUrl = imgUrl;
    }

    /**
     * Must read values in the same order and with the same types that writeToParcel writes them,
     * because a Parcel is a flat stream with no field names. Swapping two int reads, such as
     * authorId and currLevel, would silently exchange their values. A read of the wrong type would
     * shift every later field.
     */
    protected TopicDetailBean(Parcel in) {
        followedType = in.readInt();
        recommended = in.readInt();
        isFollowed = in.readInt();
        deleted = in.readInt();
        authorId = in.readInt();
        currLevel = in.readInt();
        neighborType = in.readString();
        authorName = in.readString();
        avatar = in.readString();
        cityName = in.readString();
        cmtName = in.readString();
        clusterName = in.readString();
        slogan = in.readString();
        clusterId = in.readInt();
        // Each nested bean is read with its own class loader so the Parcel can resolve the class
        // name that writeParcelable stored and find that class's CREATOR.
        defaultReply = in.readParcelable(DefaultReplyBean.class.getClassLoader());
        followed = in.readInt();
        replyCount = in.readInt();
        tipCount = in.readInt();
        tip = in.readInt();
        content = in.readString();
        topicDate = in.readString();
        job = in.readString();
        company = in.readString();
        topicId = in.readInt();
        sourceType = in.readString();
        source = in.readParcelable(SourceBean.class.getClassLoader());
        imgPosition = in.readInt();
        // Pairs with writeStringList and yields a newly built ArrayList, not the sender's
        // instance.
        imgUrl = in.createStringArrayList();
        // Any field added later must be written and read at the same position in both methods;
        // fromPage is currently last in each.
        fromPage = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a parcel.
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<TopicDetailBean> CREATOR = new Creator<TopicDetailBean>() {
        @Override
        public TopicDetailBean createFromParcel(Parcel in) {
            return new TopicDetailBean(in);
        }

        @Override
        public TopicDetailBean[] newArray(int size) {
            return new TopicDetailBean[size];
        }
    };


    /**
     * 来源信息
     *
     * sourceId
     * sourceImg
     * sourceTitle
     */
    public static class SourceBean implements Parcelable{
        private int sourceId;
        private String sourceImg = "";
        private String sourceTitle = "";
        private int fromInner;

        public SourceBean() {
        }

        /**
         * Reads int, string, string, int in the same order SourceBean.writeToParcel writes them,
         * so the two methods must change together.
         */
        protected SourceBean(Parcel in) {
            sourceId = in.readInt();
            sourceImg = in.readString();
            sourceTitle = in.readString();
            fromInner = in.readInt();
        }

        /**
         * readParcelable in the outer bean's parcel constructor reaches this CREATOR whenever a
         * SourceBean was written.
         */
        public static final Creator<SourceBean> CREATOR = new Creator<SourceBean>() {
            @Override
            public SourceBean createFromParcel(Parcel in) {
                return new SourceBean(in);
            }

            @Override
            public SourceBean[] newArray(int size) {
                return new SourceBean[size];
            }
        };

        public int getSourceId() {
            return sourceId;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public String getSourceImg() {
            return sourceImg;
        }

        public void setSourceImg(String sourceImg) {
            this.sourceImg = sourceImg;
        }

        public String getSourceTitle() {
            return sourceTitle;
        }

        public void setSourceTitle(String sourceTitle) {
            this.sourceTitle = sourceTitle;
        }

        public int getFromInner() {
            return fromInner;
        }

        public void setFromInner(int fromInner) {
            this.fromInner = fromInner;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the layout that the SourceBean parcel constructor above depends on.
            dest.writeInt(sourceId);
            dest.writeString(sourceImg);
            dest.writeString(sourceTitle);
            dest.writeInt(fromInner);
        }
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCityName() {
        return cityName;
    }

    public int getClusterId() {
        return clusterId;
    }

    public String getClusterName() {
        return clusterName;
    }

    public String getCmtName() {
        return cmtName;
    }

    public String getCompany() {
        return company;
    }

    public String getContent() {
        return content;
    }

    public int getCurrLevel() {
        return currLevel;
    }

    public DefaultReplyBean getDefaultReply() {
        return defaultReply;
    }

    public int getDeleted() {
        return deleted;
    }

    public int getFollowed() {
        return followed;
    }

    public int getFollowedType() {
        return followedType;
    }

    public int getFromPage() {
        return fromPage;
    }

    public int getImgPosition() {
        return imgPosition;
    }

    /**
     * Returns a new empty ArrayList when imgUrl is null but does not store it. Items added to that
     * list are therefore lost, and each call yields a different list; setImgUrl is needed to keep
     * changes.
     */
    public List<String> getImgUrl() {
        return imgUrl==null?new ArrayList<String>():imgUrl;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public String getJob() {
        return job;
    }

    public String getNeighborType() {
        return neighborType;
    }

    public int getRecommended() {
        return recommended;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getSlogan() {
        return slogan;
    }

    public SourceBean getSource() {
        // When source is null, each call builds a fresh SourceBean (sourceId 0, empty strings,
        // fromInner 0) and does not keep it. Setters called on that result do not reach this bean
        // unless setSource stores it.
        return source==null?new SourceBean():source;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getTip() {
        return tip;
    }

    public int getTipCount() {
        return tipCount;
    }

    public String getTopicDate() {
        return topicDate;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setClusterId(int clusterId) {
        this.clusterId = clusterId;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public void setCmtName(String cmtName) {
        this.cmtName = cmtName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrLevel(int currLevel) {
        this.currLevel = currLevel;
    }

    public void setDefaultReply(DefaultReplyBean defaultReply) {
        this.defaultReply = defaultReply;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setFollowedType(int followedType) {
        this.followedType = followedType;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    public void setImgPosition(int imgPosition) {
        this.imgPosition = imgPosition;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setNeighborType(String neighborType) {
        this.neighborType = neighborType;
    }

    public void setRecommended(int recommended) {
        this.recommended = recommended;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setSource(SourceBean source) {
        this.source = source;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public void setTipCount(int tipCount) {
        this.tipCount = tipCount;
    }

    public void setTopicDate(String topicDate) {
        this.topicDate = topicDate;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Defines the parcel layout: each write must stay aligned with the matching read in the
        // Parcel constructor, and both nested beans are embedded in place.
        dest.writeInt(followedType);
        dest.writeInt(recommended);
        dest.writeInt(isFollowed);
        dest.writeInt(deleted);
        dest.writeInt(authorId);
        dest.writeInt(currLevel);
        dest.writeString(neighborType);
        dest.writeString(authorName);
        dest.writeString(avatar);
        dest.writeString(cityName);
        dest.writeString(cmtName);
        dest.writeString(clusterName);
        dest.writeString(slogan);
        dest.writeInt(clusterId);
        // writeParcelable records the bean's class name before its fields; the matching
        // readParcelable uses that name to pick DefaultReplyBean.CREATOR.
        dest.writeParcelable(defaultReply, flags);
        dest.writeInt(followed);
        dest.writeInt(replyCount);
        dest.writeInt(tipCount);
        dest.writeInt(tip);
        dest.writeString(content);
        dest.writeString(topicDate);
        dest.writeString(job);
        dest.writeString(company);
        dest.writeInt(topicId);
        dest.writeString(sourceType);
        dest.writeParcelable(source, flags);
        dest.writeInt(imgPosition);
        // imgUrl is written as stored, not through getImgUrl, so a null list is parcelled as null
        // rather than as an empty list.
        dest.writeStringList(imgUrl);
        dest.writeInt(fromPage);
    }

    /**
     * The parcel form is replyContent, replyUser, replyId, then moreFlag.
     */
    public static class DefaultReplyBean implements Parcelable {
        private String replyContent;
        private String replyUser;
        private long replyId;
        private int moreFlag = 0;

        public DefaultReplyBean() {
        }

        /**
         * replyId is a long, so it must be read with readLong to keep moreFlag aligned behind it.
         */
        protected DefaultReplyBean(Parcel in) {
            replyContent = in.readString();
            replyUser = in.readString();
            replyId = in.readLong();
            moreFlag = in.readInt();
        }

        /**
         * Sets only content and user, so replyId stays 0 and moreFlag stays 0.
         */
        public DefaultReplyBean(String replyContent, String replyUser) {
            this.replyContent = replyContent;
            this.replyUser = replyUser;
        }

        public static final Creator<DefaultReplyBean> CREATOR = new Creator<DefaultReplyBean>() {
            @Override
            public DefaultReplyBean createFromParcel(Parcel in) {
                return new DefaultReplyBean(in);
            }

            @Override
            public DefaultReplyBean[] newArray(int size) {
                return new DefaultReplyBean[size];
            }
        };


        @Override
        public int describeContents() {
            return 0;
        }

        public int getMoreFlag() {
            return moreFlag;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public long getReplyId() {
            return replyId;
        }

        public String getReplyUser() {
            return replyUser;
        }

        public void setMoreFlag(int moreFlag) {
            this.moreFlag = moreFlag;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public void setReplyId(long replyId) {
            this.replyId = replyId;
        }

        public void setReplyUser(String replyUser) {
            this.replyUser = replyUser;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the DefaultReplyBean parcel constructor above.
            dest.writeString(replyContent);
            dest.writeString(replyUser);
            dest.writeLong(replyId);
            dest.writeInt(moreFlag);
        }
    }
}
