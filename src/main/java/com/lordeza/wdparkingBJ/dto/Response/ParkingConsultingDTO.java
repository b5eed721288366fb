/*
 * One parking news item with an id, a title, a body and a creation time. It is Serializable, so it
 * can be passed between screens.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/** One parking news item (queryParkingAdvisory). */
public class ParkingConsultingDTO implements Serializable {
    /**
     * The id is a string here, unlike the int ids in the other response types.
     */
    private String adId;
    private String title;
    private String content;
    /**
     * Kept as received text; nothing here parses it.
     */
    private String createdDate;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
