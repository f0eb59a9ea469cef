/*
 * Runs under Robolectric to check helpers against the Android framework: file logging levels and
 * paths, permission checks, the properties cache's flag and its delayed save, and map emptiness.
 * All tests share the one Robolectric application.
 */
package com.huawei.hms.ads;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void enableLogWritesInfoAndAboveToTheFile() throws Exception {
        File dir = new File(app.getCacheDir(), "adlogs");
        // With level INFO and a folder, the test expects a file HiAd.log in that folder holding
        // the info line but not the verbose one.
        LogUtil.enableLog(app, Log.INFO, dir.getPath());
        AdLog.i("Test", "info line");
        AdLog.v("Test", "verbose line");
        String text = read(new File(dir, "HiAd.log"));
        assertTrue(text.contains("I/Test: info line"));
        assertFalse(text.contains("verbose line"));

        // A null folder must fall back to the app's root files directory. The assertions also
        // require verbose lines to stay out even though VERBOSE was asked for.
        LogUtil.enableLog(app, Log.VERBOSE, null);
        AdLog.v("Test", "raised to info");
        AdLog.i("Test", "in the root");
        text = read(new File(StorageUtil.getRootPath(app), "HiAd.log"));
        assertTrue(text.contains("in the root"));
        assertFalse(text.contains("raised to info"));
    }

    @Test
    public void hasPermissionOnlyWhenGranted() {
        // Only CAMERA is granted, so RECORD_AUDIO must be refused.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtil.hasPermission(app, Manifest.permission.CAMERA));
        assertFalse(PermissionUtil.hasPermission(app, Manifest.permission.RECORD_AUDIO));
        // An empty permission name and a null context must both give false rather than throw.
        assertFalse(PermissionUtil.hasPermission(app, ""));
        assertFalse(PermissionUtil.hasPermission(null, Manifest.permission.CAMERA));
    }

    @Test
    public void propertiesCacheKeepsTheFlagAndSavesItInTheBackground() throws Exception {
        PropertiesCache cache = PropertiesCache.getInstance(app);
        cache.refresh();
        assertFalse(cache.isEnabled());
        cache.setEnabled(true);
        assertTrue(cache.isEnabled());
        SharedPreferences prefs = app.getSharedPreferences("hiad_sp_properties_cache", 0);
        // The save is expected off the calling thread, so the test polls for the key up to 50
        // times at 100 ms, about 5 seconds in all.
        for (int i = 0; i < 50 && !prefs.contains("cache_data"); i++) {
            Thread.sleep(100);
        }
        // The saved value must be the flag as JSON.
        assertEquals("{\"enabled\":true}", prefs.getString("cache_data", null));
    }

    @Test
    public void mapUtilIsEmptyForNullAndEmpty() {
        assertTrue(MapUtil.isEmpty(null));
        assertTrue(MapUtil.isEmpty(new HashMap<String, String>()));
        assertFalse(MapUtil.isEmpty(Collections.singletonMap("k", "v")));
    }
}
