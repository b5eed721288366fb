// Stand-in for the Baidu OCR SDK's OnResultListener: the callback of OCR.initAccessToken and the
// recognize calls (delivered on the main thread by the stand-in OCR).
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
