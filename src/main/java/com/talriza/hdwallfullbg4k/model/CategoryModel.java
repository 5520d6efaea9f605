/*
 * Carries a category's numeric id, name and path as plain fields with getters and setters.
 */
package com.talriza.hdwallfullbg4k.model;

public class CategoryModel {

    private int Id;
    private String CategoryName;
    private String Path;

    /**
     * These accessors are named categoryId but read and write the field Id, which is 0 until set.
     */
    public int getCategoryId() {
        return Id;
    }

    public void setCategoryId(int categoryId) {
        Id = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }
}
