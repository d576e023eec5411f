/*
 * Opens a private SharedPreferences file for the given context and keeps one editor on it. Edits
 * made through the editor are saved only after apply or commit is called.
 */
package app.keyboard;

import android.content.Context;
import android.content.SharedPreferences;

public class WelcomePrefs {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Context context;


    public WelcomePrefs(Context context) {
        this.context = context;
        prefs =
                context.getSharedPreferences("androidhive-welcome", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

}
