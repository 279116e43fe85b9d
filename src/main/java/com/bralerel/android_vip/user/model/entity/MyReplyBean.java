/*
 * Holds one reply entry: the author's id, name and avatar, the reply text, its time, plus a
 * SourceBean and a TargetBean. Each nested bean describes a related item with its own id, owning
 * member, content, type string and deleted marker. Every class here only has getters and setters
 * with no logic. String fields start as empty strings, while the two nested objects start null
 * until set.
 */
package com.bralerel.android_vip.user.model.entity;

/**
 * 消息中心-我的回复实体类
 */

public class MyReplyBean {

    /**
     * ctime holds the time as a long and ctimeStr holds a separate display string. Neither is
     * derived from the other here, so setting one leaves the other unchanged.
     */
    private long ctime;
    private int dynamicLogId;
    private int authorId;
    /**
     * rAuthorId and rAuthorName form a second author pair next to authorId and authorName. Their
     * accessors keep the lowercase r prefix, as in getrAuthorId and setrAuthorName.
     */
    private int rAuthorId;
    private int actId;
    private String authorName = "";
    private String avatar = "";
    private String content = "";
    private String ctimeStr = "";
    private String rAuthorName = "";
    /**
     * source and target have no default object, so getSource and getTarget return null until set.
     * Callers must check for null before reading the nested fields.
     */
    private SourceBean source;
    private TargetBean target;

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public int getDynamicLogId() {
        return dynamicLogId;
    }

    public void setDynamicLogId(int dynamicLogId) {
        this.dynamicLogId = dynamicLogId;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public int getrAuthorId() {
        return rAuthorId;
    }

    public void setrAuthorId(int rAuthorId) {
        this.rAuthorId = rAuthorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtimeStr() {
        return ctimeStr;
    }

    public void setCtimeStr(String ctimeStr) {
        this.ctimeStr = ctimeStr;
    }

    public String getrAuthorName() {
        return rAuthorName;
    }

    public void setrAuthorName(String rAuthorName) {
        this.rAuthorName = rAuthorName;
    }

    public SourceBean getSource() {
        return source;
    }

    public void setSource(SourceBean source) {
        this.source = source;
    }

    public TargetBean getTarget() {
        return target;
    }

    public void setTarget(TargetBean target) {
        this.target = target;
    }

    /**
     * Describes the source item: id, member id and member name, content, image URL, type string, a
     * long time and an int deleted marker. All of its strings start empty and its numbers start at
     * 0.
     */
    public static class SourceBean {
        private long ctime;
        /**
         * deleted is kept as a plain int; this class gives no meaning to any of its values.
         */
        private int deleted;
        private int sourceId;
        private int sourceMbrId;
        private String content = "";
        private String imgUrl = "";
        /**
         * The field and its accessors are spelled souceMbrName, so code that refers to it must use
         * getSouceMbrName and setSouceMbrName as written.
         */
        private String souceMbrName = "";
        private String sourceType = "";

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCtime() {
            return ctime;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public int getSourceId() {
            return sourceId;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getSouceMbrName() {
            return souceMbrName;
        }

        public void setSouceMbrName(String souceMbrName) {
            this.souceMbrName = souceMbrName;
        }

        public int getSourceMbrId() {
            return sourceMbrId;
        }

        public void setSourceMbrId(int sourceMbrId) {
            this.sourceMbrId = sourceMbrId;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }
    }

    /**
     * Describes the target item with the same shape as SourceBean, minus the image URL and plus
     * pTargetId. Its strings start empty and its numbers start at 0.
     */
    public static class TargetBean {
        private long ctime;
        private int deleted;
        private int targetId;
        private int targetMbrId;
        private String content = "";
        private String targetType = "";
        private String targetMbrName = "";
        /**
         * pTargetId defaults to 0 when never set, and within this class that cannot be told apart
         * from a real id of 0. Its accessors are getpTargetId and setpTargetId.
         */
        private int pTargetId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCtime() {
            return ctime;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public int getTargetId() {
            return targetId;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public String getTargetMbrName() {
            return targetMbrName;
        }

        public void setTargetMbrName(String targetMbrName) {
            this.targetMbrName = targetMbrName;
        }

        public int getTargetMbrId() {
            return targetMbrId;
        }

        public void setTargetMbrId(int targetMbrId) {
            this.targetMbrId = targetMbrId;
        }

        public String getTargetType() {
            return targetType;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public int getpTargetId() {
            return pTargetId;
        }

        public void setpTargetId(int pTargetId) {
            this.pTargetId = pTargetId;
        }
    }
}
