/*
 * Carries a company profile (ids, names, industry, contact details, image references, verification
 * status and a failure reason) and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the twelve fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two lists must change together.
 */
package com.bralerel.android_vip.user.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyInfoBean implements Parcelable {

    /**
     * Strings start as empty text, so a bean built with the no-argument constructor returns ""
     * rather than null; a setter or a parcel read can still store null, since writeString and
     * readString carry null through.
     */
    private String companyId = "" ;
    private String failedReason = "" ;
    private String companyName = "" ;
    private String industry = "" ;
    /**
     * The two int fields, industryId and verifyStatus, start at 0 on a fresh bean.
     */
    private int industryId ;
    private String introduce = "" ;
    private String licenseImg = "" ;
    private String linkName = "" ;
    private String linkPhone = "" ;
    private String logo = "" ;
    private String shortName = "" ;
    private int verifyStatus ;

    public CompanyInfoBean() {
    }

    /**
     * Reads each field with the same type and at the same position it was written; reading one out
     * of place would shift every later value into the wrong field or pair an int read with a
     * string write.
     */
    protected CompanyInfoBean(Parcel in) {
        companyId = in.readString();
        failedReason = in.readString();
        companyName = in.readString();
        industry = in.readString();
        industryId = in.readInt();
        introduce = in.readString();
        licenseImg = in.readString();
        linkName = in.readString();
        linkPhone = in.readString();
        logo = in.readString();
        shortName = in.readString();
        verifyStatus = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<CompanyInfoBean> CREATOR = new Creator<CompanyInfoBean>() {
        @Override
        public CompanyInfoBean createFromParcel(Parcel in) {
            return new CompanyInfoBean(in);
        }

        @Override
        public CompanyInfoBean[] newArray(int size) {
            return new CompanyInfoBean[size];
        }
    };

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getFailedReason() {
        return failedReason;
    }

    public String getIndustry() {
        return industry;
    }

    public int getIndustryId() {
        return industryId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getLogo() {
        return logo;
    }

    public String getShortName() {
        return shortName;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the layout the Parcel constructor depends on; a new field goes
     * at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyId);
        dest.writeString(failedReason);
        dest.writeString(companyName);
        dest.writeString(industry);
        dest.writeInt(industryId);
        dest.writeString(introduce);
        dest.writeString(licenseImg);
        dest.writeString(linkName);
        dest.writeString(linkPhone);
        dest.writeString(logo);
        dest.writeString(shortName);
        dest.writeInt(verifyStatus);
    }
}
