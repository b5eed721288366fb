// Stand-in for the Baidu OCR UI's CameraActivity (a camera screen in the real library). The camera is a
// device: this activity "takes" the picture by copying the image file named by the system property
// "parking.ocr.camera_image" to the intent's KEY_OUTPUT_FILE_PATH and finishes with RESULT_OK;
// with no image set (or a failed copy) it finishes with RESULT_CANCELED. Declare it in the manifest.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_GENERAL = "general";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    /** System property naming the image file the "camera" delivers. */
    public static final String PROP_CAMERA_IMAGE = "parking.ocr.camera_image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String output = getIntent() == null ? null : getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        String source = System.getProperty(PROP_CAMERA_IMAGE);
        boolean ok = false;
        if (output != null && source != null && new File(source).isFile()) {
            ok = copy(new File(source), new File(output));
        }
        setResult(ok ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private static boolean copy(File from, File to) {
        if (from.getAbsoluteFile().equals(to.getAbsoluteFile())) {
            return true;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
