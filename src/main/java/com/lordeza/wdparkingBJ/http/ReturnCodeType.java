/*
 * Maps numeric result codes from responses to the four outcomes the callbacks act on: success,
 * logout, abnormal and a catch-all error. Several codes share ABNORMAL, so getType is a
 * many-to-one lookup, and toString returns each constant's own number.
 */
package com.lordeza.wdparkingBJ.http;

import java.io.Serializable;

public enum ReturnCodeType implements Serializable {
    SUCCEE(100),// 成功
    LOGINOUT(119),
    ABNORMAL(126),
    ERROR(1000);// 异常

    /**
     * The number toString returns. For ABNORMAL this is 126 even when getType matched another
     * code, such as 124.
     */
    private int nCode;

    ReturnCodeType(int _nCode) {
        this.nCode = _nCode;
    }

    @Override
    public String toString() {
        return String.valueOf(this.nCode);
    }

    /**
     * Listed codes map to their constant and everything else maps to ERROR. For example, 138 gives
     * ABNORMAL and 200 gives ERROR.
     */
    public static ReturnCodeType getType(int type) {
        ReturnCodeType type1;
        switch (type) {
            case 100:
                type1 = ReturnCodeType.SUCCEE;
                break;
            case 119:
                type1 = ReturnCodeType.LOGINOUT;
                break;
            case 124:
                type1 = ReturnCodeType.ABNORMAL;
                break;
            case 125:
                type1 = ReturnCodeType.ABNORMAL;
                break;
            case 126:
                type1 = ReturnCodeType.ABNORMAL;
                break;
            case 138:
                type1 = ReturnCodeType.ABNORMAL;
                break;
            case 139:
                type1 = ReturnCodeType.ABNORMAL;
                break;
            case 143:
                type1 = ReturnCodeType.ABNORMAL;
                break;
            default:
                type1 = ReturnCodeType.ERROR;
                break;
        }
        return type1;
    }
}
