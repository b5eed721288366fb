// Stand-in for the zxing scan screen com.android.zxing.android.CaptureActivity (a camera preview that
// decodes QR codes). The camera is a device: this one "photographs" the image file named by the Java
// system property parking.scan.image and decodes it with the real zxing core (MultiFormatReader). On a
// code it finishes with RESULT_OK and the extra "codedContent" (the decoded text), as the real one does;
// without the property, without the file, or without a readable code it finishes with RESULT_CANCELED.
package com.android.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {

    /**
     * System property naming the image file that the "camera" sees.
     */
    public static final String PROPERTY_SCAN_IMAGE = "parking.scan.image";
    /**
     * Result extra with the decoded text.
     */
    public static final String EXTRA_CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty(PROPERTY_SCAN_IMAGE);
        String content = null;
        if (path != null && path.length() > 0 && new File(path).isFile()) {
            content = decode(path);
            if (content == null) {
                Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "相机不可用", Toast.LENGTH_SHORT).show();
        }
        if (content != null) {
            Intent data = new Intent();
            data.putExtra(EXTRA_CODED_CONTENT, content);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * The text of the first code in the image file, or null.
     */
    static String decode(String path) {
        // pixels as Android decodes them (a device, or Robolectric's native graphics)
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int[] pixels = new int[w * h];
                bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                String text = decode(w, h, pixels);
                if (text != null) {
                    return text;
                }
            }
        } catch (Throwable ignored) {
            // no usable Android graphics here: try the host's image reader
        }
        // on the JVM host (Robolectric's legacy graphics has no pixels): read the file with javax.imageio
        try {
            int[][] image = HostImage.read(path);
            if (image != null) {
                return decode(image[0][0], image[0][1], image[1]);
            }
        } catch (Throwable ignored) {
            // no javax.imageio (a device): nothing more to try
        }
        return null;
    }

    private static String decode(int width, int height, int[] argb) {
        LuminanceSource source = new RGBLuminanceSource(width, height, argb);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * Reads an image file with the JDK's javax.imageio: {{width, height}, argb pixels}, or null.
     */
    private static final class HostImage {
        static int[][] read(String path) throws java.io.IOException {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new File(path));
            if (img == null) {
                return null;
            }
            int w = img.getWidth();
            int h = img.getHeight();
            int[] pixels = img.getRGB(0, 0, w, h, null, 0, w);
            return new int[][]{{w, h}, pixels};
        }
    }
}
