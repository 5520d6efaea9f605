/*
 * Gson target for the categories reply: flag tells whether it succeeded and data holds the
 * categories.
 */
package com.talriza.hdwallfullbg4k.retrofit;

import com.talriza.hdwallfullbg4k.model.CategoryModel;

import java.util.ArrayList;

public class CategoriesResponse {

    private boolean flag;
    private ArrayList<CategoryModel> data;

    public boolean isFlag() {
        return flag;
    }

    public ArrayList<CategoryModel> getData() {
        return data;
    }
}
