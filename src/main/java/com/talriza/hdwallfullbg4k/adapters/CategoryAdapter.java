/*
 * Shows CategoryModel items in a RecyclerView, one row_cat row each with the category image and
 * name. A tap on a row reports that category's name to the WallpaperCatClick it was given.
 * RecyclerView calls onCreateViewHolder to inflate a row and onBindViewHolder to fill it for each
 * position. Each image URL is Const.BASE_URL followed by the model's path with every tilde
 * removed.
 */
package com.talriza.hdwallfullbg4k.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talriza.hdwallfullbg4k.R;
import com.talriza.hdwallfullbg4k.common.Const;
import com.talriza.hdwallfullbg4k.model.CategoryModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Its initial empty list is always replaced in the constructor, so it only matters if the
     * field is read before construction ends.
     */
    private ArrayList<CategoryModel> categoryModelArrayList = new ArrayList<>();
    private WallpaperCatClick wallpaperCatClick;
    private Context mContext;
    private static final String TAG = "CategoryAdapter";

    /**
     * The caller's list is kept by reference, not copied, so getItemCount follows its current
     * size; a null list throws at the size call in the log line.
     */
    public CategoryAdapter(ArrayList<CategoryModel> categoryModelArrayList, Context mContext, WallpaperCatClick wallpaperCatClick) {
        this.categoryModelArrayList = categoryModelArrayList;
        this.wallpaperCatClick = wallpaperCatClick;
        this.mContext = mContext;
        Log.d(TAG, "CategoryAdapter: " + categoryModelArrayList.size());
    }

    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_cat, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // The item is fetched by adapter position, so the list must not shrink between
        // getItemCount and binding without notifying the adapter.
        final CategoryModel categoryModel = categoryModelArrayList.get(position);
        // A null entry is skipped entirely, so the recycled holder keeps whatever image, text and
        // listener it last showed.
        if (categoryModel != null) {
            // Every "~" is removed before joining, e.g. path "~/img/a.jpg" loads BASE_URL +
            // "/img/a.jpg"; Glide fetches it off the main thread and sets ivCat when ready.
            Glide.with(mContext)
                    .load(Const.BASE_URL + categoryModel.getPath().replace("~", ""))
                    .into(holder.ivCat);
            holder.tvCatName.setText(categoryModel.getCategoryName());
            // The listener captures this bind's categoryModel, so a tap reports the name shown in
            // this row.
            holder.llCatRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wallpaperCatClick.onItemClick(categoryModel.getCategoryName());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return categoryModelArrayList.size();
    }

    /**
     * Looks up the three child views of row_cat once per holder, so binding does not search the
     * view tree again.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llCatRow;
        TextView tvCatName;
        ImageView ivCat;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            llCatRow = itemView.findViewById(R.id.llCatRow);
            tvCatName = itemView.findViewById(R.id.tvCatName);
            ivCat = itemView.findViewById(R.id.ivCat);
        }
    }
}
