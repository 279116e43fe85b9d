/*
 * Holds six update-check values: size, download URL, new version text, a message and two int
 * flags. Each has a plain getter and setter, with no checks or other logic.
 */
package com.bralerel.android_vip.main.model.entity;

public class UpdateApkBean {
    private String appSize;
    private String downUrl;
    /**
     * forced and hasUpdate are ints, not booleans, and both default to 0. The class never reads
     * them, so which numbers mean yes is up to the callers.
     */
    private int forced;
    private int hasUpdate;
    private String message;
    private String newVersion;

    public String getAppSize() {
        return appSize;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public int getForced() {
        return forced;
    }

    public int getHasUpdate() {
        return hasUpdate;
    }

    public String getMessage() {
        return message;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }

    public void setHasUpdate(int hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }
}
