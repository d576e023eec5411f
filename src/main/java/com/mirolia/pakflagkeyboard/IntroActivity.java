/*
 * Shows a four-page swipeable introduction on first launch, then hands off to Main. onCreate reads
 * the IsFirstTimeLaunch flag from WelcomePrefs; once that flag is false, completeIntro runs at
 * once and no layout is set. Otherwise the pager adapter inflates one layout per entry of
 * layoutIds. The page change listener redraws the dots and swaps the next and skip buttons as
 * pages change. Skip, or next on the last page, both end in completeIntro, which clears the flag,
 * starts Main and finishes this activity.
 */
package com.mirolia.pakflagkeyboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.arabic.english.keyboard.uae.R;

import androidx.appcompat.app.AppCompatActivity;

import app.keyboard.WelcomePrefs;

public class IntroActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public Button skipButton;
    public Button nextButton;
    public LinearLayout dotsLayout;
    public TextView[] dots;
    /**
     * Layouts shown in order; its length sets the page count, the number of dots and the last-page
     * test, so it must be filled before updateDots or setAdapter run.
     */
    public int[] layoutIds;
    public IntroPagerAdapter pagerAdapter;
    public WelcomePrefs prefs;
    public static final int DEFAULT_POSITION = 0;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            // With four layouts, index 3 is the last page: next reads the start text and skip is
            // hidden; paging back to an earlier page restores both.
            if (position == layoutIds.length - 1) {

                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(View.GONE);
            } else {

                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before anything else because completeIntro reads activity.prefs, including on
        // the early-return path below.
        prefs = new WelcomePrefs(this);
        // A later launch skips the intro once it has been completed.
        if (!prefs.prefs.getBoolean("IsFirstTimeLaunch", true)) {
            completeIntro(this);
            // Returns before setContentView, so none of the view fields are set on this path.
            return;
        }

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        setContentView(R.layout.activity_intro);

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);

        layoutIds = new int[]{
                R.layout.intro_view_1,
                R.layout.intro_view_2,
                R.layout.intro_view_3,
                R.layout.intro_view_4};

        // Draws the dots for page 0 up front, before any page change is reported by the listener.
        updateDots(DEFAULT_POSITION);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        pagerAdapter = new IntroPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Registers the page change listener
        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeIntro(IntroActivity.this);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with four pages: from page 2, current is 3 and the pager advances; from
                // page 3, current is 4, which is not below 4, so the intro completes.
                int current = viewPager.getCurrentItem() + 1;
                if (current < layoutIds.length) {
                    viewPager.setCurrentItem(current);
                } else {
                    completeIntro(IntroActivity.this);
                }
            }
        });
    }

    /**
     * Rebuilds every dot on each call rather than recolouring: removes all children, adds one
     * bullet per layout in the inactive colour, then recolours the current one. Both colour arrays
     * are indexed by currentPage, so each must hold at least layoutIds.length entries.
     */
    public final void updateDots(int currentPage) {
        dots = new TextView[layoutIds.length];
        int[] activeDotColors = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveDotColors = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveDotColors[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        // Guards the indexing when layoutIds is empty.
        if (dots.length > 0)
            dots[currentPage].setTextColor(activeDotColors[currentPage]);
    }

    public class IntroPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        @Override
        public int getCount() {
            // Reads layoutIds on each call, so the page count follows that array.
            return layoutIds.length;
        }

        /**
         * Inflates without attaching, then adds the view to the container itself. The returned
         * view is the same object that isViewFromObject compares and destroyItem removes.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(layoutIds[position], container, false);
            container.addView(view);

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    /**
     * Takes the activity explicitly because it is static. apply writes the flag asynchronously, so
     * a later launch reads false and comes straight here; finish removes the intro so back from
     * Main does not return to it.
     */
    public static void completeIntro(IntroActivity activity) {
        WelcomePrefs prefs = activity.prefs;
        prefs.editor.putBoolean("IsFirstTimeLaunch", false);
        prefs.editor.apply();
        activity.startActivity(new Intent(activity.getApplicationContext(), Main.class));
        activity.finish();
    }
}
