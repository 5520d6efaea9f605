package com.talriza.hdwallfullbg4k.retrofit;

import com.talriza.hdwallfullbg4k.model.Data;

public class AllWallPaperResponse {

    private boolean flag;
    /**
     * The "data" object; its "thumb" list is the random wallpaper list.
     */
    private Data data;

    public boolean isFlag() {
        return flag;
    }

    public Data getData() {
        return data;
    }
}
