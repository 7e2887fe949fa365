/*
 * Adds three release fields to the inherited state and errMsg: the download URL, the readme text
 * and an MD5. Each stays null when the reply lacks it.
 */
package com.syvavel.supersdk.model.bean;

/**
 * The update server's reply to Api/checkUpdata.
 */
public class UpdataResponse extends ResultWrapper {
    private String releaseMd5;
    private String releaseVersionReadme;
    private String releaseUrl;

    public String getReleaseMd5() {
        return releaseMd5;
    }

    public String getReleaseVersionReadme() {
        return releaseVersionReadme;
    }

    public String getReleaseUrl() {
        return releaseUrl;
    }
}
