/*
 * Describes the newest release as plain fields with getters and setters; nothing is validated.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/** Latest app version (AppToUpdate). */
public class UpdatedVersionDTO implements Serializable {
    /**
     * Numeric, so versions order by number: 12 is greater than 9, whereas comparing the strings
     * "12" and "9" would put "9" last.
     */
    private int versionCode;
    private String versionName;
    /**
     * Stored as given; the URL is not checked here.
     */
    private String downloadUrl;
    private String updateContent;
    /**
     * A null value, such as a missing field, is not "1".
     */
    private String forceUpdate; // "1" = must update

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
