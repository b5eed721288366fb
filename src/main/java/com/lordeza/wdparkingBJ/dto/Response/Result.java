package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/**
 * Envelope of every answer: {"code":100,"msg":"..","result":..}. code 100 = success, 119 = session ended,
 * 124/125/126/138/139/143 = abnormal ("text_phone" msg), anything else = error (see http.ReturnCodeType).
 * Jackson builds it as Result (raw) or Result&lt;T&gt; (OktCallback).
 */
public class Result<T> implements Serializable {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
