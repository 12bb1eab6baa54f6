/*
 * Configures the TakePhoto library, then starts either a camera capture or a gallery pick, each
 * followed by a crop, with the result written to a new timestamped JPEG under external storage.
 * Compression is switched off and image correction switched on before the pick starts. The options
 * must be set on the TakePhoto instance before it acts, because it uses them during the pick.
 */
package com.almefen.memobook.util;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;

public class TakePhotoUtils {

    /**
     * 开始选择照片
     * @param isCapture true:开始拍照，否则选择本地图片
     */
    public static void startTakePhoto(TakePhoto takePhoto, boolean isCapture){

        // 头像存放的路径   "/sdcard/onediary/header/image"
        File file = new File(Environment.getExternalStorageDirectory(), "/onediary/header/image/onediary_" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            // Creates the parent folders so the picker can write the cropped output there.
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);

        // Both helpers are called with false, which disables compression and enables image
        // correction.
        configCompress(takePhoto, false);
        configTakePhotoOption(takePhoto, false);

        if (isCapture) {
            takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions(true));
        } else {
            takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions(true));
        }
    }





    private static void configTakePhotoOption(TakePhoto takePhoto,boolean isCustomTakePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // With false, the library's own gallery is not used and image correction is turned on.
        if (isCustomTakePhoto) {
            builder.setWithOwnGallery(true);//使用自己的图库
        } else {
            builder.setCorrectImage(true);//校正
        }
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private static void configCompress(TakePhoto takePhoto, boolean isEnable) {
        if (!isEnable) {
            // A null config with no progress bar turns compression off.
            takePhoto.onEnableCompress(null, false);
        } else {
            // These values are used only when compression is enabled. maxSize becomes 51200 bytes
            // after the multiplication by 1024, and the pixel limit is the larger of 144 and 144,
            // which is 144.
            int maxSize = 50;
            int width = 144;
            int height = 144;
            boolean showProgressBar = true;
            boolean enableRawFile = false;
            CompressConfig config = null;
            maxSize *= 1024;
            config = new CompressConfig.Builder()
                    .setMaxSize(maxSize)
                    .setMaxPixel(width >= height ? width : height)
                    .enableReserveRaw(enableRawFile)
                    .create();
            config.enableReserveRaw(enableRawFile);
            takePhoto.onEnableCompress(config, showProgressBar);
        }
    }

    private static CropOptions getCropOptions(boolean isCrop) {
        if (!isCrop) {
            // startTakePhoto always passes true, so a crop is always requested.
            return null;
        }
        CropOptions.Builder builder = new CropOptions.Builder();

        // An aspect of 400 by 400 gives a 1:1 crop, and the output is scaled to 200 by 200 pixels.
        builder.setAspectX(400).setAspectY(400);
        builder.setOutputX(200).setOutputY(200);
        // false selects the system crop tool rather than the library's own.
        builder.setWithOwnCrop(false);
        return builder.create();
    }
}
