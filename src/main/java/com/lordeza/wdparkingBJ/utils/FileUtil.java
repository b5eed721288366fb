/*
 * Small file helpers: a fixed photo file path, plus whole-file UTF-8 text writing and reading.
 * Both text helpers report IO failures only by printing the stack trace, and both close their
 * streams through closeQuietly.
 */
package com.lordeza.wdparkingBJ.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 行驶证拍照的保存文件(应用私有目录 files/pic.jpg, 百度 OCR 相机写入, 之后上传和识别都读它)
     */
    public static File getSaveFile(Context context) {
        // The same fixed name is returned on every call, so all callers share one file.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * 把文本(UTF-8)写入文件, 覆盖原内容; 父目录不存在时创建
     */
    public static void saveContentToFile(String content, File file) {
        if (file == null) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // When the directories cannot be made, opening the stream throws and lands in the
            // catch below.
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Null content writes an empty file, truncating what was there.
            out.write((content == null ? "" : content).getBytes("UTF-8"));
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 读出文件的文本(UTF-8); 文件不存在或读失败时返回 null
     */
    public static String readContentFromFile(File file) {
        // A null file or a directory gives null, the same as a read error.
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4 KB chunks until read returns -1. Decoding only after the whole file is
            // read keeps multibyte characters from being split across chunks.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
