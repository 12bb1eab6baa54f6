package com.almefen.memobook.event;

/**
 * Posted by NoteSettingWindow: a size in sp with colour 0, or a colour with size 0.
 */
public class TextStyleEvent {

    private int size;
    private int color;

    public TextStyleEvent(int size, int color) {
        this.size = size;
        this.color = color;
    }

    public int getSize() {
        return size;
    }

    public int getColor() {
        return color;
    }
}
