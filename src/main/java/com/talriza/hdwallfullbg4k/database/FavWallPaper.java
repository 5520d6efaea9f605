/*
 * Room entity for the favourites table. The DAO finds rows by imageName and lists them in id
 * order, and Room fills in id on insert.
 */
package com.talriza.hdwallfullbg4k.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved favourite. imageName is the lookup key, imageURL the address shown and opened.
 */
@Entity
public class FavWallPaper {

    /**
     * Left at 0 on new objects so Room assigns the next id on insert. Delete matches on this id,
     * so rows to delete are read back first.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String imageName;
    private String imageURL;
    /**
     * Stored as text; the tests write "1" for a saved favourite.
     */
    private String favStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getFavStatus() {
        return favStatus;
    }

    public void setFavStatus(String favStatus) {
        this.favStatus = favStatus;
    }
}
