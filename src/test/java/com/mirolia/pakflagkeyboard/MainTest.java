/*
 * Checks Main under Robolectric. The setup buttons must follow whether this keyboard is enabled
 * and current, and copy and cut must act on the text field. The microphone answer and the screen
 * size must be stored, the banner must show, and back must lead through the interstitial to the
 * rate dialog. Each test starts a fresh activity and runs the main looper, so work that was posted
 * is done before the asserts.
 */
package com.mirolia.pakflagkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.arabic.english.keyboard.uae.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    public Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds Main through setup and visible, then idles the main looper so work Main posts while
     * it is created has run.
     */
    public Main start() {
        Main main = Robolectric.buildActivity(Main.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Clicks, then idles so the click's posted work runs before the caller checks anything.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a shared preferences file by name, to check what Main stored there.
     */
    public SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Expects a market details link for this app's own package.
     */
    public void assertOpensStorePage(Main main) {
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void setupStepsEnableThenSelectTheKeyboardThenOpenTheField() {
        Main main = start();
        EditText field = main.findViewById(R.id.copy_editView);
        View enable = main.findViewById(R.id.configure_imes_setup_btn);
        View select = main.findViewById(R.id.setup_input_lang);
        assertEquals(View.VISIBLE, enable.getVisibility());
        assertEquals(View.INVISIBLE, select.getVisibility());
        assertFalse(field.isEnabled());
        // Enable opens the system input method settings and tells the user with a toast.
        enable.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals("Please Enable Translate Keyboard", ShadowToast.getTextOfLatestToast());

        // The user enables this keyboard in the system settings, as method.xml describes it.
        ResolveInfo service = app.getPackageManager().queryIntentServices(
                new Intent("android.view.InputMethod"), PackageManager.GET_META_DATA).get(0);
        InputMethodInfo keyboard;
        try {
            // InputMethodInfo reads the service's meta-data and throws checked exceptions, which
            // become a test failure here.
            keyboard = new InputMethodInfo(app, service);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(keyboard));
        // Main checks the keyboard's state again when its window gains focus, so every change is
        // followed by this call.
        main.onWindowFocusChanged(true);
        assertEquals("no current subtype is not this keyboard's", View.VISIBLE, select.getVisibility());
        // A subtype built here belongs to no keyboard of this app, so Select stays on offer.
        shadowOf(imm).setCurrentInputMethodSubtype(new InputMethodSubtype.InputMethodSubtypeBuilder()
                .setSubtypeLocale("fr_FR").build());
        main.onWindowFocusChanged(true);
        assertEquals(View.INVISIBLE, enable.getVisibility());
        assertEquals(View.VISIBLE, select.getVisibility());
        assertFalse(field.isEnabled());
        select.performClick();

        // ... then picks it.
        shadowOf(imm).setCurrentInputMethodSubtype(keyboard.getSubtypeAt(0));
        // Once this keyboard's first subtype is current, Select hides and the field opens.
        main.onWindowFocusChanged(true);
        assertEquals(View.INVISIBLE, select.getVisibility());
        assertTrue(field.isEnabled());
        assertEquals("Type here with the keyboard", field.getHint().toString());
    }

    @Test
    public void copyCopiesTheTextAndClearEmptiesTheField() {
        Main main = start();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        EditText field = main.findViewById(R.id.copy_editView);
        main.findViewById(R.id.copy_button).performClick();
        // Copy with an empty field leaves the clipboard without a clip.
        assertNull("an empty field copies nothing", clipboard.getPrimaryClip());
        field.setText("salam");
        main.findViewById(R.id.copy_button).performClick();
        assertEquals("salam", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.cut_button).performClick();
        assertEquals("", field.getText().toString());
    }

    @Test
    public void microphonePermissionIsAskedAndItsAnswerKept() {
        Main main = start();
        // The permission is asked for as the activity starts, and the stored value is already
        // false before any answer, because the default true is not returned.
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(prefs("buy_mic_audio").getBoolean("mic_permission", true));
        String[] mic = {Manifest.permission.RECORD_AUDIO};
        // Request code 101 with a grant stores true, and a later denial stores false again.
        main.onRequestPermissionsResult(101, mic, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(prefs("buy_mic_audio").getBoolean("mic_permission", false));
        main.onRequestPermissionsResult(101, mic, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(prefs("buy_mic_audio").getBoolean("mic_permission", true));

        // When the permission is already held, a new Main asks nothing and stores true.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main = start();
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertTrue(prefs("buy_mic_audio").getBoolean("mic_permission", false));
    }

    @Test
    public void screenSizeIsKeptInPortraitTermsInBothOrientations() {
        start();
        // The portrait screen is stored as 320 wide and 470 high.
        assertEquals(320, prefs("Orientation").getInt("width", 0));
        assertEquals(470, prefs("Orientation").getInt("height", 0));
        // In landscape the sides swap, yet the same portrait pair must be stored.
        RuntimeEnvironment.setQualifiers("+land");
        // Cleared so that the values checked next come from the second start.
        prefs("Orientation").edit().clear().commit();
        start();
        assertEquals(320, prefs("Orientation").getInt("width", 0));
        assertEquals(470, prefs("Orientation").getInt("height", 0));
    }

    @Test
    public void bannerContainerShowsOnceTheBannerLoads() {
        Main main = start();
        assertEquals(View.VISIBLE, main.adContainerView.getVisibility());
        // The container's first child is the banner, and its adUnitId must match the banner
        // string.
        assertEquals("YOUR_BANNER_AD_UNIT_ID", ((AdView) main.adContainerView.getChildAt(0)).adUnitId);
    }

    @Test
    public void backShowsTheInterstitialThenTheRateDialog() {
        Main main = start();
        main.onBackPressed();
        // There is no dialog yet because the interstitial shows first; the rate dialog appears
        // only after the looper runs.
        assertNull("the interstitial shows first", ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue("the next interstitial loads", main.interstitialAd.isLoaded());

        RecyclerView apps = dialog.findViewById(R.id.rv_recommended_apps);
        // Tapping the first recommended app opens the store page for this app's package, and so
        // does the neutral button.
        click(apps.getChildAt(0));
        assertOpensStorePage(main);
        click(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
        assertOpensStorePage(main);
    }

    @Test
    public void backWithNoInterstitialLoadedShowsTheRateDialogAtOnce() {
        Main main = start();
        // Clearing loaded means back finds no interstitial ready.
        main.interstitialAd.loaded = false;
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Negative closes the dialog and keeps Main open; a second back followed by Positive
        // finishes it.
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
    }
}
