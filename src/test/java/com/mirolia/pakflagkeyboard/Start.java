/*
 * Runs as a Robolectric test: start resolves the launcher activity through the package manager,
 * drives it through setup and visible, and hands its decor view to print. print walks the view
 * tree depth-first in child order and prints only TextViews that are shown and keep some area on
 * screen.
 */
package com.mirolia.pakflagkeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the system does: launches the manifest's MAIN/LAUNCHER activity under
 * Robolectric and prints the texts on its screen. README: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, launcher.activityInfo.name);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        System.out.println("Started " + launcher.activityInfo.name);
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // isShown holds only when the view and all its ancestors are visible, and
        // getGlobalVisibleRect is false when the view has no area on screen, so hidden or fully
        // clipped text is skipped.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
