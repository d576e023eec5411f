/*
 * Setup screen for the keyboard that also hosts ads and a text field for copying. onCreate starts
 * the Mobile Ads initialization, loads an interstitial and an adaptive banner, and stores the
 * screen size in the Orientation preferences. It also records the microphone permission and wires
 * the buttons. refreshSetupState runs on create and whenever the window regains focus; it checks
 * the enabled and current input methods against this package and shows the one step still needed.
 * Back shows the interstitial when loaded, else a rate-or-exit dialog.
 */
package com.mirolia.pakflagkeyboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.arabic.english.keyboard.uae.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.mirolia.pakflagkeyboard.Models.MenuItemHolder;

import g.b.a.f_2;
import g.c.b.a.e.a.ak;
import g.c.b.a.e.a.c0;
import g.c.b.a.e.a.hk2;
import g.c.b.a.e.a.ka;
import g.c.b.a.e.a.ol2;
import g.c.b.a.e.a.qa;
import g.c.b.a.e.a.r;
import g.c.b.a.e.a.vm2;
import g.c.b.a.e.a.wm2;
import g.c.b.a.e.a.xm2;
import g.c.b.a.e.a.ym2;
import app.keyboard.adapter.RecyclerAdapter;
import app.keyboard.model.AppItem;
import app.keyboard.ShowCandidatesAction;
import app.keyboard.ResetMainAction;
import app.keyboard.RefreshMainAction;

import java.util.ArrayList;
import java.util.List;

public class Main extends Activity {
    public EditText copyEditText;
    public Context mainContext;
    public InputMethodManager inputMethodManager;
    /**
     * Flags set by refreshSetupState's scan and cleared again before it returns, so each call
     * starts from false.
     */
    public Boolean imeEnabled = false;
    public Boolean imeSelected = false;
    public static final int ZERO_VALUE = 0;
    public ImageButton copyButton, cutButton;
    public LinearLayout setupImeLayout, setupLanguageLayout;
    public AdView mAdView;
    public FrameLayout adContainerView;
    public InterstitialAd interstitialAd;
    public AlertDialog dialogChoiceFromTabs;

    public void loadInterstitialAd() {

        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds the exit dialog: Rate opens this app's store page, Yes finishes the activity, and No
     * dismisses. Its body is a one-row list holding a single AppItem for this package.
     */
    public final void showRateDialog() {
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
        aBuilder.setNeutralButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                openStorePage(Main.this, getPackageName());
            }
        });
        aBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });
        aBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        // The custom view is set between creating the dialog and showing it.
        dialogChoiceFromTabs = aBuilder.create();

        View view=getLayoutInflater().inflate(R.layout.dlg_recomended_apps, null);
        RecyclerView rvRecommendedApps = view.findViewById(R.id.rv_recommended_apps);
        RecyclerAdapter adapterRecommendedApps = new RecyclerAdapter<>(
                R.layout.li_apps,
                MenuItemHolder.class
        );
        rvRecommendedApps.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvRecommendedApps.setAdapter(adapterRecommendedApps);
        List<AppItem> items = new ArrayList<>();
        items.add(new AppItem(-1, R.drawable.starh_ad, getResources().getString(R.string.star_ad),getPackageName()));
        // items is replaced as a whole, so notifyDataSetChanged is needed for the list to draw it.
        adapterRecommendedApps.items = items;
        // Notifies the adapter's observers that the data changed
        adapterRecommendedApps.notifyDataSetChanged();
        // Set the customize layout
        dialogChoiceFromTabs.setView(view);
        // Window features must be requested before the dialog is shown.
        dialogChoiceFromTabs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogChoiceFromTabs.show();
        // getButton returns the buttons only after show has created them, so recolouring comes
        // after show.
        dialogChoiceFromTabs.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(ContextCompat.getColor(this, R.color.buttondialog));
        dialogChoiceFromTabs.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.buttondialog));
        dialogChoiceFromTabs.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.buttondialog));

    }

    /**
     * Opens the store page of packageName. The market: scheme throws ActivityNotFoundException when
     * nothing handles it. The web URL for the same package is tried instead.
     */
    public static void openStorePage(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(myAppLinkToMarket);
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * When interstitialAd.isLoaded() is true, show() is called in place of the rate dialog. Either
     * way, a RefreshMainAction is passed to setAdListener() afterwards.
     */
    @Override
    public void  onBackPressed() {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            showRateDialog();
        }
        // Replaces the ResetMainAction listener set in onCreate, whichever branch ran above.
        interstitialAd.setAdListener(new RefreshMainAction(Main.this));
    }

    @Override
    @SuppressLint("NewApi")
    public  void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setContentView(R.layout.main);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        OnInitializationCompleteListener onInitializationCompleteListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
        // Initializes the Mobile Ads SDK
        wm2 settingManager = wm2.e();
        // Three paths under the lock on settingManager.b. When d is already set, only the listener
        // is added to a_4. When e is set, a() runs and the listener is not added. Otherwise d is
        // set first, so a later caller takes the first path, and the full start sequence runs.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                wm2.e().a_4.add(onInitializationCompleteListener);
            } else if (settingManager.e) {
                settingManager.a();
            } else {
                settingManager.d = true;
                wm2.e().a_4.add(onInitializationCompleteListener);
                try {
                    // Creates the ka instance on first use.
                    if (ka.b == null) {
                        ka.b = new ka();
                    }
                    ka.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c.l1(settingManager.new a(null));
                    settingManager.c.s3(new qa());
                    settingManager.c.t0();
                    ol2 managerService = settingManager.c;
                    vm2 initializer = new vm2(settingManager, this);
                    managerService.r6(null, new g.c.b.a.c.b<>(initializer));
                    c0.a(this);
                    r<Boolean> initFlag = c0.M2;
                    // Only when the flag read through hk2 is false and b() does not end in "0"
                    // does it log the message and post ym2 with the listener.
                    if (!hk2.j.f.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        f_2.F2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new xm2(settingManager);
                        ak.b.post(new ym2(settingManager, onInitializationCompleteListener));
                    }
                } catch (RemoteException e) {
                    // A RemoteException from any step is only logged; d stays true, so later calls
                    // only add their listener.
                    f_2.t2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // Order here: ad unit, ResetMainAction via setAdListener(), then load. onBackPressed calls
        // into interstitialAd, so it must be assigned here.
        interstitialAd = new InterstitialAd(Main.this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setAdListener(new ResetMainAction(this));
        loadInterstitialAd();
        adContainerView = findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView = new AdView(Main.this);
        mAdView.setAdUnitId(getString(R.string.banner));
        adContainerView.addView(mAdView);

        // Get adaptive ad size.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp: 1080 px at density 3.0 gives 360, which is the width the adaptive banner
        // size call takes.
        int adWidth = (int) (widthPixels / density);
        int adHeightPixels = (int) (outMetrics.heightPixels / density);

        int configurationOrientation = getResources().getConfiguration().orientation;
        SharedPreferences.Editor prefs = getSharedPreferences("Orientation", MODE_PRIVATE).edit();
        // Stores width and height as portrait values. In landscape at 2340x1080 px, density 3.0,
        // adWidth is 780 and adHeightPixels is 360, so width 360 and height 780 are saved, the
        // same as in portrait.
        if (configurationOrientation==Configuration.ORIENTATION_PORTRAIT) {
            prefs.putInt("width", adWidth);
            prefs.putInt("height", adHeightPixels);
            Log.e("Dimension", "Width: "+adWidth+"    Height:"+adHeightPixels+"     Orientation:"+configurationOrientation);

        }else
        {
            prefs.putInt("width", adHeightPixels);
            prefs.putInt("height", adWidth);
            Log.e("Dimension", "Width: "+adHeightPixels+"    Height:"+adWidth+"     Orientation:"+configurationOrientation);
        }
        prefs.apply();
        Log.e("Dimension", "    Width:"+adWidth+"     Orientation:"+configurationOrientation);

        // Uses adWidth for the current orientation, not the swapped stored value.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        mAdView.setAdSize(adSize);
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        // The listener is attached after loadAd has started.
        mAdView.setAdListener(new ShowCandidatesAction (this));

        mainContext = this;
        inputMethodManager = (InputMethodManager) mainContext.getSystemService(INPUT_METHOD_SERVICE);

        // mic_permission mirrors the RECORD_AUDIO grant: false plus a request with code 101 when
        // the grant is missing, true otherwise. onRequestPermissionsResult updates it once the
        // user answers.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            SharedPreferences.Editor prefs2 = getSharedPreferences("buy_mic_audio", MODE_PRIVATE).edit();
            prefs2.putBoolean("mic_permission", false);
            prefs2.apply();
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.RECORD_AUDIO},101);
        }else {
            SharedPreferences.Editor prefs2 = getSharedPreferences("buy_mic_audio", MODE_PRIVATE).edit();
            prefs2.putBoolean("mic_permission", true);
            prefs2.apply();
        }
        copyButton = findViewById(R.id.copy_button);
        cutButton = findViewById(R.id.cut_button);
        copyEditText = findViewById(R.id.copy_editView);
        setupImeLayout = findViewById(R.id.configure_imes_setup_btn);
        setupLanguageLayout = findViewById(R.id.setup_input_lang);
        // Needs the five views above, plus inputMethodManager and mainContext, to be set first.
        refreshSetupState();

        cutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyEditText.setText("");
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text copies nothing and shows no toast.
                if (copyEditText.getText().toString().equals("")) {

                } else {
                    Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip;

                    //for copying text only
                    clip = ClipData.newPlainText("Copied Text", copyEditText.getText().toString());

                    //sets the clipboard contents
                    clipboard.setPrimaryClip(clip);
                }
            }
        });

        setupImeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result handling follows; the setup state is rechecked when this window
                // regains focus after settings closes.
                startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
                Toast.makeText(getApplicationContext(), "Please Enable " + getResources().getString(R.string.ime_name), Toast.LENGTH_LONG).show();
            }
        });

        setupLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.showInputMethodPicker();
            }
        });

    }

    /**
     * Sets imeEnabled when an enabled input method belongs to this package, and imeSelected when
     * that method's first subtype matches the current subtype. It then shows one step: the enable
     * button when not enabled, the language picker when enabled but not selected, or the unlocked
     * text field with its real hint when both hold.
     */
    public final void refreshSetupState() {
        List<InputMethodInfo> inputMethods = inputMethodManager.getEnabledInputMethodList();

        for (InputMethodInfo inputMethodProperty : inputMethods) {
            if (inputMethodProperty.getPackageName().equals(mainContext.getPackageName())) {
                imeEnabled = true;
                // Needs at least one subtype at index ZERO_VALUE. Subtypes are compared by their
                // toString output; no current subtype reads "null" and matches none.
                if (inputMethodProperty.getSubtypeAt(ZERO_VALUE).toString().equals(String.valueOf(inputMethodManager.getCurrentInputMethodSubtype()))) {
                    imeSelected = true;
                }
            }
        }

        // Starts from the locked state on every call; the branches below unlock only as far as the
        // flags allow.
        copyEditText.setHint("Follow Steps Below");
        copyEditText.setEnabled(false);
        setupLanguageLayout.setVisibility(View.INVISIBLE);

        if (imeEnabled) {
            setupImeLayout.setVisibility(View.INVISIBLE);
            // Cleared here, and imeSelected further below, so both flags are false again when the
            // method returns.
            imeEnabled = false;
        } else {
            setupImeLayout.setVisibility(View.VISIBLE);
            return;
        }

        if (imeSelected) {
            setupLanguageLayout.setVisibility(View.INVISIBLE);
            copyEditText.setHint(getResources().getString(R.string.hint_editText));
            copyEditText.setEnabled(true);
            imeSelected = false;
            return;
        } else {
            setupLanguageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // An empty grantResults, as when the request is cancelled, counts as a denial.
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
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Closing input method settings or the picker gives focus back, and this rechecks the
        // setup state.
        if (hasFocus) {
            refreshSetupState();
            Log.d("INPPP", "focus changed true");
        } else {
            Log.d("INPPP", "focus changed false");
        }
    }

}
