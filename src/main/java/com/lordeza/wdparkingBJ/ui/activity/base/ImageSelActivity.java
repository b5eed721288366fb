/*
 * Gets an image for a subclass from the camera or from a picker app, turns it into a local file,
 * can crop it to a square, uploads it, and passes the server URL to updataSuccess. showSelectImage
 * stores the crop choice in mCrop and opens the choice dialog. Choosing the camera without
 * permission first requests it, and onRequestPermissionsResult retries takePhoto once the
 * permission is granted. onActivityResult copies a returned content URI, or saves the camera
 * thumbnail, into the cache directory. It then runs cropSquare when mCrop is set, and uploadImage
 * on the resulting path.
 */
package com.lordeza.wdparkingBJ.ui.activity.base;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.dto.Response.ResourceDTO;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.utils.BitmapUtil;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.veltatix.module.toast.ToastTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片并上传的页面基类(头像)
 * <p>
 * showSelectImage(crop): 弹出 "拍照 / 从相册选择"; 取得图片后(crop 为 true 时先裁成居中的正方形并缩到
 * 300px)用 getHttp().upload(path, ...) 上传, 成功后以图片地址调用 updataSuccess(url), 子类覆盖它处理.
 */
public abstract class ImageSelActivity extends BaseActivity {

    /**
     * The three request codes differ, so the permission and activity results can be told apart.
     * Results with other codes are left to the superclass and subclasses.
     */
    protected static final int REQUEST_CODE_TAKE_PHOTO = 0x511;
    protected static final int REQUEST_CODE_PICK_IMAGE = 0x512;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 0x513;
    /**
     * The edge length in pixels of a cropped image, also passed to BitmapUtil.decodeSampled when
     * decoding.
     */
    private static final int CROP_SIZE = 300;

    /**
     * Set in showSelectImage and read only when the result returns in onActivityResult.
     */
    private boolean mCrop;

    /**
     * 弹出选图方式(拍照 / 从相册选择)
     *
     * @param crop 是否裁成正方形(头像)
     */
    public void showSelectImage(boolean crop) {
        mCrop = crop;
        String[] items = {getString(R.string.select_image_camera), getString(R.string.select_image_album)};
        new AlertDialog.Builder(this)
                .setTitle(R.string.select_image_title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Index 0 is the camera item and any other index is the album item,
                        // matching the order of items.
                        if (which == 0) {
                            takePhoto();
                        } else {
                            pickImage();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel_text, null)
                .show();
    }

    /**
     * 图片上传成功, picUrl 为服务器上的图片地址; 子类覆盖
     */
    public void updataSuccess(String picUrl) {
    }

    private void takePhoto() {
        // Without the permission, this call only starts the request and returns. The photo is
        // taken from onRequestPermissionsResult after a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CODE_CAMERA_PERMISSION);
            return;
        }
        // No output file is given, so the camera may return only a thumbnail; onActivityResult
        // handles that case.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
        } catch (android.content.ActivityNotFoundException e) {
            ToastTool.showNormalShort(this, R.string.select_image_no_camera);
        }
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // CATEGORY_OPENABLE limits the results to URIs that can be opened as a stream, which
        // copyToCache relies on.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        } catch (android.content.ActivityNotFoundException e) {
            ToastTool.showNormalShort(this, R.string.select_image_read_fail);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            // An empty grantResults array, as when the request is interrupted, is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                ToastTool.showNormalShort(this, R.string.camera_authority_deny);
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass is called first so that results meant for fragments are still dispatched.
        // Only the two image codes are handled below.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_TAKE_PHOTO && requestCode != REQUEST_CODE_PICK_IMAGE) {
            return;
        }
        // A cancelled pick, or a result without an Intent, ends here without a toast.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = null;
        if (data.getData() != null) {
            // A returned URI is used even for the camera. The thumbnail is the fallback only when
            // no URI is present.
            path = copyToCache(data.getData());
        } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            // 没有指定输出文件时相机在 extras "data" 里返回缩略图
            Bundle extras = data.getExtras();
            Object thumbnail = extras == null ? null : extras.get("data");
            if (thumbnail instanceof Bitmap) {
                path = saveBitmap((Bitmap) thumbnail, newCacheFile("photo", ".png"));
            }
        }
        // This covers a failed copy, a missing thumbnail, and a thumbnail that could not be saved.
        if (StringUtil.isEmpty(path)) {
            ToastTool.showNormalShort(this, R.string.select_image_read_fail);
            return;
        }
        if (mCrop) {
            // cropSquare gives back the uncropped path when it cannot decode or save, so an upload
            // still happens.
            path = cropSquare(path);
        }
        uploadImage(path);
    }

    private void uploadImage(String path) {
        getHttp().upload(path, new RequestListener<ResourceDTO>() {
            @Override
            public void onSuccess(Result<ResourceDTO> data) {
                ResourceDTO resource = data == null ? null : data.getResult();
                // A response without a URL is treated as a failed upload, so updataSuccess only
                // ever receives a non-empty URL.
                if (resource == null || StringUtil.isEmpty(resource.getUrl())) {
                    ToastTool.showNormalShort(ImageSelActivity.this, R.string.select_image_upload_fail);
                    return;
                }
                updataSuccess(resource.getUrl());
            }
        });
    }

    /**
     * 把选中的图片读到缓存目录(file: 直接用原路径), 失败返回 null
     */
    private String copyToCache(Uri uri) {
        // A file: URI is used in place when it points to an existing regular file; no copy is
        // made.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String path = uri.getPath();
            return path != null && new File(path).isFile() ? path : null;
        }
        // Each pick gets a new file with a timestamp in its name. Earlier copies are not deleted
        // here.
        File target = newCacheFile("pick", ".img");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed on every path, including the early return where out was
            // never opened.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * 裁出居中的正方形并缩到 CROP_SIZE, 存为 PNG; 读不出图片时返回原路径
     */
    private String cropSquare(String path) {
        Bitmap source = BitmapUtil.decodeSampled(path, CROP_SIZE, false);
        if (source == null) {
            return path;
        }
        // Example: a 400x300 bitmap gives side 300, so the square is cut from x = 50, y = 0.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        // Only shrinks. A 500px square is scaled to 300x300, while a 250px square stays at
        // 250x250.
        Bitmap result = side > CROP_SIZE ? Bitmap.createScaledBitmap(square, CROP_SIZE, CROP_SIZE, true) : square;
        String saved = saveBitmap(result, newCacheFile("crop", ".png"));
        // createBitmap and createScaledBitmap can return their input object. The identity checks
        // make sure each bitmap is recycled only once. Example: a 300x300 source gives square ==
        // result == source, so only source.recycle() runs.
        if (result != source) {
            result.recycle();
        }
        if (square != source && square != result) {
            square.recycle();
        }
        source.recycle();
        return saved != null ? saved : path;
    }

    private File newCacheFile(String prefix, String suffix) {
        // Names carry the current time in milliseconds, e.g. image_crop_<millis>.png, so
        // successive files do not overwrite each other.
        return new File(getCacheDir(), "image_" + prefix + "_" + System.currentTimeMillis() + suffix);
    }

    private static String saveBitmap(Bitmap bitmap, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG ignores the quality value. If compress fails, null is returned so that
            // cropSquare falls back to the original path.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Accepts null so that callers can pass a stream that was never opened. Close failures are
     * ignored.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
