/*
 * Declares the Retrofit endpoints; each method returns a Call that sends nothing until executed or
 * enqueued, and each relative path resolves against the Retrofit base URL.
 */
package com.talriza.hdwallfullbg4k.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("Android/GetCategory")
    Call<CategoriesResponse> getCategories();

    @GET("Android/GetWallpaper")
    Call<AllWallPaperResponse> getAllWallpapers();

    /**
     * The arguments go out as the query parameters catname, page and limit.
     */
    @GET("Android/GetWallpaperCategoryId")
    Call<WallPaperListResponse> getAllWallpapersByCat(@Query("catname") String catName, @Query("page") int pageNo, @Query("limit") int limit);

    @GET("Android/RandomGetWallpaper")
    Call<AllWallPaperResponse> getRandomWallpapers();

    /**
     * Although this is a POST, both IDs travel in the query string rather than a request body.
     */
    @POST("Android/Register")
    Call<RegisterUserResponse> registerUser(@Query("UserId") String UserId, @Query("FcmId") String FcmId);

    @POST("Android/NotificationStatus")
    Call<NotificationStatusResponse> updateNotificationStatus(@Query("UserId") String UserId);

}
