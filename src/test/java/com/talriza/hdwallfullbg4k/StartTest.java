package com.talriza.hdwallfullbg4k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talriza.hdwallfullbg4k.activities.MainActivity;
import com.talriza.hdwallfullbg4k.common.MyApplication;
import com.talriza.hdwallfullbg4k.fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsHomeWithServerCategoriesAndRandomWallpapers() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rvCategory);
        RecyclerView random = activity.findViewById(R.id.rvRandomWallpaper);
        waitFor(() -> categories.getAdapter() != null && random.getAdapter() != null);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof HomeFragment);
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals(9, random.getAdapter().getItemCount());
        categories.measure(0, 0);
        categories.layout(0, 0, 1000, 1000);
        TextView first = categories.getChildAt(0).findViewById(R.id.tvCatName);
        assertEquals("Animal", first.getText().toString());
        assertEquals("10 Hearts..", ((TextView) activity.findViewById(R.id.myGlowButton)).getText().toString());
    }
}
