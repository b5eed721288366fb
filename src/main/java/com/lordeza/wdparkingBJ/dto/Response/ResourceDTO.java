package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/** Answer of the multipart upload (uploadFiles.html). */
public class ResourceDTO implements Serializable {
    private String url; // where the uploaded file is served

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
