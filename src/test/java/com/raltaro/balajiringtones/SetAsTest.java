package com.raltaro.balajiringtones;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Every test starts on the second item, so the ringtone expected is R.raw.two.
 */
@RunWith(RobolectricTestRunner.class)
public class SetAsTest {

    MainActivity activity;

    @Before
    public void launchOnSecondItem() {
        activity = MainActivityTest.launchOn(1);
    }

    void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Option is the list index: 0 ringtone, 1 wallpaper, 2 rate. A negative value only opens the
     * dialog.
     */
    AlertDialog pick(int option) {
        MainActivityTest.click(activity, R.id.imageButtonSetAs);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Setting", shadowOf(dialog).getTitle().toString());
        if (option >= 0) {
            shadowOf(dialog).clickOnItem(option);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dialog;
    }

    File ringtoneFile() {
        // Where the copied ringtone is expected on external storage.
        return new File(Environment.getExternalStorageDirectory(), "Balaji Ringtones/ringtones/BalajiRingtones_set");
    }

    void assertRingtoneSet() throws Exception {
        File file = ringtoneFile();
        // The copy must match the raw resource byte for byte.
        try (InputStream raw = activity.getResources().openRawResource(R.raw.two)) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Reads the first insert, so each test may insert only once.
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals(file.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("BalajiRingtones_set", values.getAsString(MediaStore.MediaColumns.TITLE));
        assertEquals("audio/ogg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals(file.length(), (long) values.getAsLong(MediaStore.MediaColumns.SIZE));
        assertEquals("Balaji Ringtones", values.getAsString(MediaStore.Audio.Media.ARTIST));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertFalse(values.getAsBoolean(MediaStore.Audio.Media.IS_MUSIC));
        // The ringtone setting is the inserted row's URI: the insert URI with id 1 appended, the
        // first id the shadow resolver hands out here.
        assertEquals(resolver.getInsertStatements().get(0).getUri() + "/1",
                Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
        assertEquals("Set Successfully...!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setsTheItemAsRingtone() throws Exception {
        grant(WRITE_EXTERNAL_STORAGE);

        pick(0);

        assertRingtoneSet();
    }

    @Test
    public void setsTheItemAsWallpaper() {
        // No storage grant is needed for the wallpaper.
        pick(1);

        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The wallpaper is sized to the screen.
        assertEquals(screen.widthPixels, wallpaper.getWidth());
        assertEquals(screen.heightPixels, wallpaper.getHeight());
        assertEquals("Wallpaper set Successfully...!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateAppOpensTheStorePage() {
        pick(2);

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.raltaro.balajiringtones", store.getDataString());
    }

    @Test
    public void cancelClosesTheDialog() {
        AlertDialog dialog = pick(-1);

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
    }

    @Test
    public void listButtonGoesBack() {
        MainActivityTest.click(activity, R.id.imageButtonList);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutWriteSettingsOpensTheSystemScreen() {
        grant(WRITE_EXTERNAL_STORAGE);
        // the user has not allowed the app to modify system settings
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // Refusing the write-settings app op must send the user to the system screen before
        // anything is copied.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(),
                AppOpsManager.MODE_ERRORED);

        pick(0);

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:com.raltaro.balajiringtones", settings.getDataString());
        assertFalse(ringtoneFile().exists());
    }

    @Test
    public void withoutStoragePermissionAsksAndSetsOnceGranted() throws Exception {
        // Storage is not granted yet, so the activity must ask first.
        pick(0);

        // Robolectric records a permission request as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(ringtoneFile().exists());

        grant(WRITE_EXTERNAL_STORAGE);
        // The result must carry the activity's own request code for the ringtone step to resume.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertRingtoneSet();
    }

    @Test
    public void storagePermissionDeniedSetsNothing() {
        pick(0);
        // Drains the permission intent so the null check below sees only later starts.
        shadowOf(activity).getNextStartedActivity();

        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        assertFalse(ringtoneFile().exists());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storagePermissionRefusedBeforeToastsTheReason() {
        // With a rationale due, the activity toasts the reason and makes no request.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);

        pick(0);

        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("Write External Storage permission allows us to do store images. "
                + "Please allow this permission in App Settings.", ShadowToast.getTextOfLatestToast());
    }
}
