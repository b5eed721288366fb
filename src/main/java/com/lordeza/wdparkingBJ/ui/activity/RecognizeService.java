/*
 * Sends a photo file to Baidu OCR's vehicle licence recognition and passes the response JSON to a
 * ServiceListener. When the call fails, or the JSON lacks an object-valued words_result, it passes
 * an empty string instead. hasWordsResult is the one check between the OCR callback and the
 * listener.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;

/**
 * 百度 OCR 识别(示例工程的 RecognizeService): 行驶证识别, 结果 JSON 交给 ServiceListener
 * <p>
 * 识别失败或结果里没有 words_result 时回调空串(示例工程会把错误信息当结果回调, 调用方会把它当
 * 行驶证 JSON 解析), 调用方据此提示重试.
 * 回调在主线程.
 */
public class RecognizeService {

    /**
     * Receives either the full response JSON or an empty string, never null, so callers only need
     * to test for emptiness.
     */
    public interface ServiceListener {
        void onResult(String result);
    }

    /**
     * 行驶证识别
     *
     * @param filePath 行驶证照片
     */
    public static void recVehicleLicense(String filePath, final ServiceListener listener) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance().recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // With a null listener the request is still sent and its result is dropped.
                if (listener != null) {
                    String json = result == null ? null : result.getJsonRes();
                    listener.onResult(hasWordsResult(json) ? json : "");
                }
            }

            @Override
            public void onError(OCRError error) {
                if (listener != null) {
                    listener.onResult("");
                }
            }
        });
    }

    private static boolean hasWordsResult(String json) {
        if (json == null || json.trim().isEmpty()) {
            return false;
        }
        try {
            JsonElement root = new JsonParser().parse(json);
            // Only an object-valued words_result passes: {"words_result":{}} gives true, while
            // {"words_result":[]} or a top-level array gives false.
            return root.isJsonObject() && root.getAsJsonObject().has("words_result")
                    && root.getAsJsonObject().get("words_result").isJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
