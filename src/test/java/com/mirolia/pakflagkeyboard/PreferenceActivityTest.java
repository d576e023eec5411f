/*
 * Checks PreferenceActivity: a theme swatch saves its index to the default preferences and shows a
 * toast, and the first list item opens the store page. The microphone permission is asked for on
 * start, and a denial is stored and explained.
 */
package com.mirolia.pakflagkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.arabic.english.keyboard.uae.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {

    /**
     * Creates the activity and idles the main looper so work it posts while starting has run.
     */
    public PreferenceActivity start() {
        PreferenceActivity settings = Robolectric.buildActivity(PreferenceActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void swatchStoresItsThemeAndTheStoreLinkOpensTheStorePage() {
        PreferenceActivity settings = start();
        // Swatch theme_c stores theme index 2, the value SoftKeyboard reads to pick its background
        // colour.
        settings.findViewById(R.id.theme_c).performClick();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(settings).getInt("theme", -1));
        assertEquals("Theme is changed", ShadowToast.getTextOfLatestToast());

        // The list is inside the fragment placed in android.R.id.content, not in the activity's
        // own layout.
        ListView list = settings.getFragmentManager().findFragmentById(android.R.id.content)
                .getView().findViewById(android.R.id.list);
        // Item 0 is the store link.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("market://details?id=" + settings.getPackageName(),
                shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void deniedMicrophoneIsKeptWithAToast() {
        PreferenceActivity settings = start();
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 101 with a denial stores false and shows the voice-typing toast.
        settings.onRequestPermissionsResult(101, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(settings.getSharedPreferences("buy_mic_audio", Context.MODE_PRIVATE)
                .getBoolean("mic_permission", true));
        assertEquals("Mobile Settings > Apps: MicroPhone Permission is necessary for Voice Typing",
                ShadowToast.getTextOfLatestToast());
    }
}
