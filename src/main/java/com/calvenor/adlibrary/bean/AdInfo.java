/*
 * Holds one ad page as four nullable strings filled through setters: title, id, abstract and image
 * URL. AdManager reads only activityImg, which it passes to its ImageLoader as that page's image
 * URL.
 */
package com.calvenor.adlibrary.bean;

/**
 * One page of the pop-up ad: the image shown and the activity it leads to.
 */
public class AdInfo {
    private String title;
    private String adId;
    private String contentAbstract;
    private String activityImg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getContentAbstract() {
        return contentAbstract;
    }

    public void setContentAbstract(String contentAbstract) {
        this.contentAbstract = contentAbstract;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }
}
