/*
 * Settings screen that hosts a preference fragment, records the microphone permission and saves a
 * theme choice. onCreate publishes itself in activeInstance, commits ThemePreferenceFragment,
 * syncs mic_permission with the RECORD_AUDIO grant and opens an editor on the default shared
 * preferences. onClick maps each theme view to an index from 0 to 8 under the theme key. The
 * fragment's changetheme preference opens this app's store page using the package name of
 * activeInstance.
 */
package com.mirolia.pakflagkeyboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.arabic.english.keyboard.uae.R;

public class PreferenceActivity extends android.preference.PreferenceActivity implements View.OnClickListener {

    /**
     * Static so the fragment's click handler can read the package name. It is set before the
     * fragment is committed, and cleared when that activity is destroyed.
     */
    public static Activity activeInstance;
    public Context appContext;
    public SharedPreferences defaultPrefs;
    /**
     * Opened once in onCreate and reused by every onClick, so onClick relies on onCreate having
     * run.
     */
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        // Assigned before the fragment transaction so the fragment's click handler can read it.
        activeInstance = this;
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ThemePreferenceFragment()).commit();
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            SharedPreferences.Editor prefs = appContext.getSharedPreferences("buy_mic_audio", MODE_PRIVATE).edit();
            prefs.putBoolean("mic_permission", false);
            prefs.apply();
            // Uses code 101, which onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(activeInstance, new String[]{Manifest.permission.RECORD_AUDIO}, 101);
        } else {
            SharedPreferences.Editor prefs = appContext.getSharedPreferences("buy_mic_audio", MODE_PRIVATE).edit();
            prefs.putBoolean("mic_permission", true);
            prefs.apply();

        }
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        prefsEditor = defaultPrefs.edit();

    }
    @Override
    public void onClick(final View v) {

        try {

            // Example: theme_c stores 2. An unmatched view id stores nothing, yet the commit and
            // toast below still run.
            switch (v.getId()) {

                case R.id.theme_a:
                    prefsEditor.putInt("theme", 0);
                    break;
                case R.id.theme_b:
                    prefsEditor.putInt("theme", 1);
                    break;
                case R.id.theme_c:
                    prefsEditor.putInt("theme", 2);
                    break;
                case R.id.theme_d:
                    prefsEditor.putInt("theme", 3);
                    break;
                case R.id.theme_e:
                    prefsEditor.putInt("theme", 4);
                    break;
                case R.id.theme_f:
                    prefsEditor.putInt("theme", 5);
                    break;
                case R.id.theme_g:
                    prefsEditor.putInt("theme", 6);
                    break;
                case R.id.theme_h:
                    prefsEditor.putInt("theme", 7);
                    break;
                case R.id.theme_i:
                    prefsEditor.putInt("theme", 8);
                    break;
                default:
                    break;

            }

            // commit writes synchronously, so the value is saved before the toast shows.
            prefsEditor.commit();
            Toast.makeText(this, "Theme is changed", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // Any failure, including one from the toast, is only printed, and no theme message is
            // shown then.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when it still points here, so a newer instance created before this one is
        // destroyed keeps its reference.
        if (activeInstance == this) {
            activeInstance = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("com.checklogs", "Permission has been granted by user");
                SharedPreferences.Editor prefs = getSharedPreferences("buy_mic_audio", MODE_PRIVATE).edit();
                prefs.putBoolean("mic_permission", true);
                prefs.apply();
            } else {
                Log.i("com.checklogs", "Permission has been denied by user");
                SharedPreferences.Editor prefs = getSharedPreferences("buy_mic_audio", MODE_PRIVATE).edit();
                prefs.putBoolean("mic_permission", false);
                prefs.apply();
                // Only the denial path shows a toast; the granted path just stores true.
                Toast.makeText(PreferenceActivity.this, "Mobile Settings > Apps: MicroPhone Permission is necessary for Voice Typing",
                        Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Static nested class with no reference to the outer activity, so it reads the package name
     * through activeInstance.
     */
    @SuppressLint("validFragment")
    public static class ThemePreferenceFragment extends PreferenceFragment {
        @SuppressLint("NewApi")
        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // findPreference below needs a preference keyed changetheme in this resource, looked
            // up right after loading.
            addPreferencesFromResource(R.xml.preferences);
            Log.e("kk", "onCreate");
            findPreference("changetheme").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Uri uri = Uri.parse("market://details?id=" + activeInstance.getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // Adds NEW_DOCUMENT, which Main.openStorePage does not; the web URL fallback
                    // carries no flags.
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException anfe) {

                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + activeInstance.getPackageName())));
                    }


                    // Returning true marks the click as handled.
                    return true;
                }

            });


        }


    }

}
