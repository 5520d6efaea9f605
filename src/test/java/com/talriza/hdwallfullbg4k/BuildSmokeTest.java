package com.talriza.hdwallfullbg4k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Temporary check of the build: the resource APK answers R.java's ids. */
@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void resourcesHaveRJavaIds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        assertNotNull(app.getString(R.string.app_name));
        int checked = 0;
        StringBuilder wrong = new StringBuilder();
        for (Class<?> type : R.class.getClasses()) {
            if (type.getSimpleName().equals("styleable")) continue;
            for (Field f : type.getFields()) {
                String t = type.getSimpleName(), n = f.getName();
                int found = res.getIdentifier(n, t, app.getPackageName());
                if (found == 0) found = res.getIdentifier(n.replace('_', '.'), t, app.getPackageName());
                if (found == 0) continue; // not written (unused)
                if (found != f.getInt(null)) wrong.append(" " + t + "/" + n);
                checked++;
            }
        }
        System.out.println("BuildSmokeTest: " + checked + " ids checked");
        Context themed = new ContextThemeWrapper(app, R.style.AppTheme);
        View v = LayoutInflater.from(themed).inflate(R.layout.fragment_home, null);
        assertNotNull(v.findViewById(R.id.rvCategory));
        assertNotNull(LayoutInflater.from(themed).inflate(R.layout.activity_main, null));
        assertEquals("ids differing from R.java:", "ids differing from R.java:" + wrong);
    }
}
