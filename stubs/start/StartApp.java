// Stand-in for Android starting the app (the host's part, on Robolectric): starts the stand-in server, points
// Const.BASE_URL's host at it through the JVM's proxy settings, creates the manifest's provider, launches the
// manifest's launcher activity under MyApplication, waits until Home has loaded and prints what it shows.
// Like a device, it has an ANDROID_ID (16 hex digits, made for each run), which the app registers as its user id.
// Run: mvn -q test -Dtest=StartApp -Dport=8080
package stubs.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.talriza.hdwallfullbg4k.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.security.SecureRandom;

import stubs.server.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = WallpaperServer.startForThisJvm(Integer.getInteger("port", 8080));
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, String.format("%016x", new SecureRandom().nextLong()));
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + app.getClass().getSimpleName() + ", then " + launcher.getSimpleName());

        RecyclerView categories = activity.findViewById(R.id.rvCategory);
        RecyclerView wallpapers = activity.findViewById(R.id.rvRandomWallpaper);
        long end = System.currentTimeMillis() + 30000;
        while ((categories.getAdapter() == null || wallpapers.getAdapter() == null) && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (categories.getAdapter() == null || wallpapers.getAdapter() == null) {
            throw new AssertionError("Home did not load from the server");
        }
        categories.measure(0, 0);
        categories.layout(0, 0, categories.getMeasuredWidth(), categories.getMeasuredHeight());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < categories.getChildCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(((TextView) categories.getChildAt(i).findViewById(R.id.tvCatName)).getText());
        }
        System.out.println("Home shows " + categories.getAdapter().getItemCount() + " categories: " + names);
        System.out.println("Home shows " + wallpapers.getAdapter().getItemCount() + " random wallpapers");
        System.out.println(((TextView) activity.findViewById(R.id.myGlowButton)).getText());
        server.stop(0);
    }
}
