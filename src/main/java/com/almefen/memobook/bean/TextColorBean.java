package com.almefen.memobook.bean;

/**
 * A colour of NoteSettingWindow's colour list and whether it is the current one.
 */
public class TextColorBean {

    private int color;
    private boolean checked;

    public TextColorBean(int color, boolean checked) {
        this.color = color;
        this.checked = checked;
    }

    public int getColor() {
        return color;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
