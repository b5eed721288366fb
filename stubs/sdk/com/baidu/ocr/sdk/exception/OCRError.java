// Stand-in for the Baidu OCR SDK's OCRError: an exception with the service's error code.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    /** Licence / access-token problem. */
    public static final int ACCESS_TOKEN_ERROR = 110;
    /** The image could not be read. */
    public static final int IMAGE_READ_ERROR = 283604;
    /** Nothing recognised on the image. */
    public static final int RECOGNIZE_ERROR = 216630;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
