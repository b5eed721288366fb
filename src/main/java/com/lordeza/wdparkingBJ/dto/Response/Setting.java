/*
 * Stores five int settings (map, wifi, message, voice, shake), each read and written by a plain
 * accessor; no range is enforced, and each reads 0 until set.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/**
 * 设置
 *
 */
public class Setting implements Serializable{

    /**
     * The five field declarations are scattered among the accessors; all five are int.
     */
    private int map;

    public int getMap() {
        return map;
    }

    public void setMap(int map) {
        this.map = map;
    }

    public int getWifi() {
        return wifi;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }

    private int wifi;

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    private int message;
    private int voice;

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public int getShake() {
        return shake;
    }

    public void setShake(int shake) {
        this.shake = shake;
    }

    private int shake;
}
