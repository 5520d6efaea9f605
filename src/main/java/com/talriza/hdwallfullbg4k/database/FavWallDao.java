package com.talriza.hdwallfullbg4k.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FavWallDao {

    @Insert
    void insert(FavWallPaper favWallPaper);

    /**
     * Deletes by primary key, so pass a row read from the database.
     */
    @Delete
    void delete(FavWallPaper favWallPaper);

    /**
     * Returns null when no favourite has this image name.
     */
    @Query("SELECT * FROM FavWallPaper WHERE imageName = :name LIMIT 1")
    FavWallPaper findFavWallByName(String name);

    @Query("SELECT * FROM FavWallPaper ORDER BY id")
    List<FavWallPaper> getAllFavWallPapers();
}
