package com.almefen.memobook.bean;

import java.io.Serializable;

/**
 * A font of the font list: its shown name, its file name in the font folder, whether it is
 * checked, whether the file is present, and its download status and progress in percent.
 */
public class FontBean implements Serializable {

    private String name;
    private String path;
    private boolean check;
    private boolean exist;
    private int downloadStatus;
    private int progress;

    public FontBean(String name, String path, boolean check, boolean exist) {
        this.name = name;
        this.path = path;
        this.check = check;
        this.exist = exist;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
