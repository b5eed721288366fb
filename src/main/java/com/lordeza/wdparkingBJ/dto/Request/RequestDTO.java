package com.lordeza.wdparkingBJ.dto.Request;

/** Body of every JSON api call: {"api_name": .., "params": "<params object as a JSON string>"}. */
public class RequestDTO {
    private String api_name;
    private String params;

    public void setApi_name(String api_name) {
        this.api_name = api_name;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
