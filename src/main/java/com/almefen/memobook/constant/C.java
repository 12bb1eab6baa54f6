/*
 * Shared constants: note operation result codes, preference and Intent extra keys, column names,
 * and the font file and display-name lists.
 */
package com.almefen.memobook.constant;

public interface C {

    /**
     * Result codes compared against DAO return values; NoteFragment treats only NOTE_SUCCESS (0)
     * as a completed trash move.
     */
    int NOTE_SUCCESS = 0;
    int NOTE_FAILURE = 1;
    int NOTE_CANCEL = 2;

    String NOTE_TABLE_NAME = "notebean";
    String NOTE_ID = "_id";
    String NOTE_UPDATETIME = "updateTime";
    String NOTE_DELETE = "isDelete";
    String SP_THEME = "sp_theme";
    String SP_NOTE_LIST = "sp_note_list";

    String NOTE_DETAIL = "note_detail";

    String MODIFY_NOTE_BEAN = "modify_note_bean";

    /**
     * Font files are kept under this folder name.
     */
    String FONT_PATH = "/onediary.font/";
    String FONT_BASE_URL = "http://fonts.example/font/";
    String FONT_BUBBLE = "bubble.ttf";
    String FONT_PANDA = "panda.ttf";
    String FONT_SHAONV = "shaonv.ttf";
    String FONT_MINIXK = "minixingkai.ttf";
    String FONT_BABY = "baby.ttf";
    String FONT_CARTOON = "cartoon.ttf";
    String FONT_FANGQI = "fangqi.ttf";
    String FONT_CAIYUN = "caiyun.ttf";
    String FONT_XIAOZN = "xiaozuan.ttf";
    String FONT_SHOUJIN = "shoujin.ttf";
    /**
     * Font files in a fixed order; entry i pairs with FONT_NAME_LIST entry i.
     */
    String[] FONT_LIST = new String[]{"bubble.ttf",
            "panda.ttf",
            "shaonv.ttf",
            "minixingkai.ttf",
            "baby.ttf",
            "cartoon.ttf",
            "fangqi.ttf",
            "caiyun.ttf",
            "xiaozuan.ttf",
            "shoujin.ttf"};

    /**
     * Display names in the same order as FONT_LIST, ten entries each, so one index selects both.
     */
    String[] FONT_NAME_LIST = new String[]{"泡泡体",
            "熊猫体",
            "少女体",
            "迷你行楷",
            "华康娃娃",
            "方正卡通",
            "方正启体",
            "华文彩云",
            "方正小篆",
            "瘦金体"};
    String FONT_DOWNLOAD = "download_font";

    String IS_FIRST_LAUNCH = "is_first_launch";
}
