/*
 * App-wide string constants, including the base URL CategoryAdapter prefixes to image paths.
 */
package com.talriza.hdwallfullbg4k.common;

public class Const {
    public static final String BASE_URL = "http://wallpapers.example/";
    public static final String CATE_NAME = "catName";
    public static final String NODE_NAME = "wallpaper_ads";
}
