/*
 * Shrinks photos before upload. Files up to 300 KB pass through unchanged; larger ones are
 * sample-decoded, scaled so the long side is at most 1280 px, and re-encoded as JPEG next to the
 * original. decodeSampled does the cheap power-of-two reduction, and compressImageUpload then
 * applies the exact scale.
 */
package com.lordeza.wdparkingBJ.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtil {

    /** 不超过这个大小的图片原样上传 */
    private static final long MAX_UPLOAD_BYTES = 300 * 1024;
    /** 压缩后长边不超过的像素 */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /**
     * 上传前压缩图片: 小图原样返回; 大图按比例缩到长边 1280 以内并以 JPEG(80) 写到同目录的
     * "upload_原文件名", 返回新文件路径. 读不出图片或写失败时返回原路径.
     */
    public static String compressImageUpload(String path) {
        if (path == null) {
            return null;
        }
        File source = new File(path);
        // A path that is not a regular file is also returned unchanged.
        if (!source.isFile() || source.length() <= MAX_UPLOAD_BYTES) {
            return path;
        }
        Bitmap bitmap = decodeSampled(path, MAX_SIDE, true);
        if (bitmap == null) {
            return path;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            // Example: a 4000x3000 photo decodes at sample 2 as 2000x1500; scale 1280/2000 = 0.64
            // then gives 1280x960.
            float scale = (float) MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can return the same object, and recycling it then would destroy
            // the bitmap that is still to be written.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File target = new File(source.getParentFile(), "upload_" + source.getName());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                return path;
            }
            out.flush();
            return target.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            // The bitmap is recycled on every exit from the try, including the early return when
            // compression fails.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 按 2 的幂缩小采样解码: 长边(longSide)或短边仍不小于 side 时继续减半; 读不出图片返回 null
     */
    public static Bitmap decodeSampled(String path, int side, boolean longSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int edge = longSide ? Math.max(bounds.outWidth, bounds.outHeight) : Math.min(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        // Halving stops before the next step would take the edge below side. For edge 4000 and
        // side 1280, sample 2 gives 2000 and sample 4 would give 1000, so 2 is kept.
        while (edge / (sample * 2) >= side) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
