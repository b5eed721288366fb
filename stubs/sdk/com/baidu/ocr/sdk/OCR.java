// Stand-in for the Baidu OCR SDK's OCR entry point (cloud recognition, licence file and native code
// in the real SDK). initAccessToken always grants a local token. recognizeVehicleLicense "recognises"
// nothing itself: like a mock service it answers the vehicle-licence JSON given by the system property
// "parking.ocr.vehicle_license" (the JSON text itself, or the path of a file holding it); unset, an
// unreadable image, or no answer -> onError(RECOGNIZE_ERROR). Callbacks arrive on the main looper.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class OCR {

    /** System property with the vehicle-licence answer: JSON text, or a path to a JSON file. */
    public static final String PROP_VEHICLE_LICENSE = "parking.ocr.vehicle_license";

    private static OCR instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile AccessToken accessToken;

    private OCR() {
    }

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        final AccessToken token = new AccessToken("stand-in-ocr-token");
        accessToken = token;
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(token);
            }
        });
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void recognizeVehicleLicense(OcrRequestParams params, final OnResultListener<OcrResponseResult> listener) {
        String json = null;
        int errorCode = 0;
        String message = null;
        File image = params == null ? null : params.getImageFile();
        if (accessToken == null) {
            errorCode = OCRError.ACCESS_TOKEN_ERROR;
            message = "access token not initialised";
        } else if (image == null || !image.isFile()) {
            errorCode = OCRError.IMAGE_READ_ERROR;
            message = "image file not found: " + image;
        } else {
            json = configuredAnswer();
            if (json == null) {
                errorCode = OCRError.RECOGNIZE_ERROR;
                message = "recognize error";
            }
        }
        if (listener == null) {
            return;
        }
        final String result = json;
        final OCRError error = json == null ? new OCRError(errorCode, message) : null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onResult(new OcrResponseResult(result));
                }
            }
        });
    }

    public void release() {
        accessToken = null;
    }

    private static String configuredAnswer() {
        String value = System.getProperty(PROP_VEHICLE_LICENSE);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        value = value.trim();
        if (value.startsWith("{")) {
            return value;
        }
        File file = new File(value);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
