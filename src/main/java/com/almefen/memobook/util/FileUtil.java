/*
 * Builds paths for downloaded fonts under the app's private files directory and inspects them by
 * listing .ttf files and measuring file sizes. The folder path is the files directory followed by
 * C.FONT_PATH, and file paths append the name directly. C.FONT_PATH must therefore end with a
 * separator for a name to land inside the folder.
 */
package com.almefen.memobook.util;

import android.content.Context;

import com.almefen.memobook.constant.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * 文件的路径
 */
public class FileUtil {

    /**
     * 获取字体存放的路径
     */
    public static String getFontPath(Context context, String uniqueName) {
        return getFontDir(context) + uniqueName;
    }





    public static String createFontPath(Context context, String uniqueName){
        return getFontDir(context) + uniqueName;
    }

    /**
     * 获取字体存放的文件夹路径
     */
    public static String getFontDir(Context context){
        return context.getFilesDir() + C.FONT_PATH;
    }


    public static String[] getFontFiles(Context context) {
        File file = new File(getFontDir(context));
        if (!file.exists()) {
            // Creates the folder on first use, so list is called on a directory that exists.
            file.mkdirs();
        }
        return file.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Only names ending exactly in ".ttf" are returned, so a name ending in ".TTF" is
                // skipped.
                return name.endsWith(".ttf");
            }
        });
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(Context context, String fileName) {
        return getFileSize(new File(getFontPath(context, fileName)));
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(File file) {
        // Stays 0 for a null or missing file and when an IOException occurs.
        long ret = 0;
        try {
            if (file != null && file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                try {
                    // The size comes from available() on a newly opened stream, and the finally
                    // block closes the stream even if that call throws.
                    ret = fis.available();
                } finally {
                    fis.close();
                }
            }
        } catch (IOException e) {
        }
        return ret;
    }
}
