// Stand-in for the device's wallpaper service (the host's part, on Robolectric 4.18.1 with SDK 35): Robolectric's own
// WallpaperManager shadow names android.app.wallpaper.WallpaperDescription, an SDK 36 class that SDK 35's android-all
// lacks, so WallpaperManager fails to load. This shadow, registered in robolectric.properties, takes its place and
// keeps the bitmap set as wallpaper.
package stubs.start;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    private static Bitmap wallpaper;

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        wallpaper = bitmap;
    }

    @Implementation
    protected Bitmap getBitmap() {
        return wallpaper;
    }

    @Resetter
    public static void reset() {
        wallpaper = null;
    }
}
