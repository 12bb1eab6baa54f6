package com.almefen.memobook.event;

/**
 * Posted by NoteSettingWindow when a font is picked: its shown name and its file name in the font
 * folder (empty for the default face, "+" as name for more fonts).
 */
public class TextFontEvent {

    private String name;
    private String fontPath;

    public TextFontEvent(String name, String fontPath) {
        this.name = name;
        this.fontPath = fontPath;
    }

    public String getName() {
        return name;
    }

    public String getFontPath() {
        return fontPath;
    }
}
