/*
 * Runs the input method: onCreate loads the shared dictionary once and starts loading an
 * interstitial, the interface callbacks build the keyboard, key view and candidate strip, and
 * onKey turns each key code into edits on the current InputConnection. After each ordinary key,
 * updateSuggestions walks the trie with the letters before the cursor. The translate key sends
 * text through Retrofit, and its callbacks and the progress animation run on handler's main
 * looper. onStartInputView and onKey use currentKeyboard and candidateView without checks, so the
 * create callbacks must have run first.
 */
package com.mirolia.pakflagkeyboard;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import com.arabic.english.keyboard.uae.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.keyboard.CandidateView;
import app.keyboard.DictionaryLoader;
import app.keyboard.KeyboardRefreshAction;
import app.keyboard.TrackingKeyboard;
import app.keyboard.TranslateApi;
import app.keyboard.TranslateResponse;
import app.keyboard.TrieNode;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * The input method: a qwerty TrackingKeyboard in a LatinKeyboardView, dictionary suggestions in a
 * CandidateView, and a translate key that sends the text before the cursor to TranslateApi.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /**
     * Negative, like the framework's special key codes, so no typed character can match it.
     */
    public static final int KEYCODE_TRANSLATE = -10;

    public TrackingKeyboard currentKeyboard;
    public LatinKeyboardView keyboardView;
    public CandidateView candidateView;
    public InterstitialAd interstitialAd;
    /**
     * Main looper, so progress steps and translation callbacks touch the views and the
     * InputConnection on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int progress;

    /**
     * Steps the "Translating" message on the candidate strip through 0 to 3 dots and round again
     * while a translation is waited for.
     */
    public final Runnable progressStep = new Runnable() {
        @Override
        public void run() {
            // progress % 4 keeps the step in 0 to 3 however long the wait lasts, so step 6 shows
            // as step 2; the step reposts every 300 ms until a callback removes it.
            candidateView.showProgress(progress++ % 4, "Translating");
            handler.postDelayed(this, 300);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The loader is static, so a recreated service reuses the words already loaded.
        if (DictionaryLoader.instance == null) {
            DictionaryLoader.instance = new DictionaryLoader(getResources().openRawResource(R.raw.words));
        }
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setAdListener(new KeyboardRefreshAction(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onInitializeInterface() {
        currentKeyboard = new TrackingKeyboard(this, R.xml.qwerty);
    }

    @Override
    public View onCreateInputView() {
        keyboardView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.input, null);
        keyboardView.setOnKeyboardActionListener(this);
        return keyboardView;
    }

    @Override
    public View onCreateCandidatesView() {
        candidateView = new CandidateView(this);
        candidateView.setService(this);
        return candidateView;
    }

    /**
     * Colours the keyboard with the "theme" setting and labels the enter key with the field's
     * action.
     */
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        // theme indexes R.array.themes directly, so a stored value must lie inside that array;
        // with nothing stored, entry 0 is used.
        int theme = PreferenceManager.getDefaultSharedPreferences(this).getInt("theme", 0);
        keyboardView.setBackgroundColor(getResources().getIntArray(R.array.themes)[theme]);
        // Indexed by action number, so a Send field (IME_ACTION_SEND, 4) gets entry 4, as the
        // test's "Send" label shows.
        currentKeyboard.enterKey.label = getResources().getStringArray(R.array.enter_labels)[enterAction()];
        keyboardView.setKeyboard(currentKeyboard);
    }

    /**
     * The interstitial shows when the keyboard is hidden, if one has loaded.
     */
    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * The current field's IME action, or IME_ACTION_NONE where enter is to type a new line.
     */
    public int enterAction() {
        int options = getCurrentInputEditorInfo().imeOptions;
        // IME_FLAG_NO_ENTER_ACTION asks for a newline even when an action is set; a field with no
        // options gives 0 from the mask.
        if ((options & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            return EditorInfo.IME_ACTION_NONE;
        }
        return options & EditorInfo.IME_MASK_ACTION;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        // Cancel and translate return before updateSuggestions, which would otherwise clear the
        // strip that shows translation progress.
        if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            requestHideSelf(0);
            return;
        } else if (primaryCode == KEYCODE_TRANSLATE) {
            translate(ic);
            return;
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            // Shift lasts for one letter only, because the letter branch below clears it.
            keyboardView.setShifted(!keyboardView.isShifted());
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            ic.deleteSurroundingText(1, 0);
        } else if (primaryCode == 10) {
            int action = enterAction();
            // Only real actions are above IME_ACTION_NONE (1); NONE and UNSPECIFIED (0) both type
            // a newline.
            if (action > EditorInfo.IME_ACTION_NONE) {
                ic.performEditorAction(action);
            } else {
                ic.commitText("\n", 1);
            }
        } else {
            // Any other code is taken as a character code, so code 104 commits "h".
            String text = String.valueOf((char) primaryCode);
            if (keyboardView.isShifted()) {
                text = text.toUpperCase();
                keyboardView.setShifted(false);
            }
            ic.commitText(text, 1);
        }
        updateSuggestions(ic);
    }

    /**
     * The letters just before the cursor.
     */
    public String currentWord(InputConnection ic) {
        // Reads at most 48 characters back, so a longer word yields only its last 48 letters.
        CharSequence before = ic.getTextBeforeCursor(48, 0);
        int start = before.length();
        // With "say hel" the scan stops at the space and gives "hel"; digits and punctuation end a
        // word as well.
        while (start > 0 && Character.isLetter(before.charAt(start - 1))) {
            start--;
        }
        return before.subSequence(start, before.length()).toString();
    }

    /**
     * Shows the dictionary's words that start with the current word, found through the trie.
     */
    public void updateSuggestions(InputConnection ic) {
        String word = currentWord(ic).toLowerCase();
        TrieNode node = DictionaryLoader.instance.dictionary;
        // node becomes null at the first letter that has no child, and the walk stops there.
        for (int i = 0; i < word.length() && node != null; i++) {
            node = node.children.get(word.charAt(i));
        }
        // An empty word would leave node at the root and suggest the whole dictionary, so it
        // clears the strip just as a prefix with no path does.
        if (word.isEmpty() || node == null) {
            candidateView.clear();
            return;
        }
        setCandidatesViewShown(true);
        // Copied into a new list before it goes to the strip.
        candidateView.setSuggestions(new ArrayList<>(node.getWords()), null, word, false);
    }

    /**
     * Replaces the current word with suggestion index and a space.
     */
    public void pickSuggestion(int index) {
        InputConnection ic = getCurrentInputConnection();
        // With "hel" before the cursor and a pick of "hello", 3 letters are deleted and "hello "
        // is committed.
        ic.deleteSurroundingText(currentWord(ic).length(), 0);
        ic.commitText(candidateView.getSuggestions().get(index) + " ", 1);
        candidateView.clear();
    }

    /**
     * Sends the text before the cursor to the translation service at the "translate_url" setting;
     * the reply replaces that text.
     */
    public void translate(final InputConnection ic) {
        // The reply later replaces this many characters.
        final String text = ic.getTextBeforeCursor(1000, 0).toString();
        String url = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("translate_url", getString(R.string.translate_url));
        // Retrofit needs a base URL that ends in a slash; R.string.translate_url is the default
        // when no setting is stored.
        TranslateApi api = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build()
                .create(TranslateApi.class);
        String key = getString(R.string.translate_key);
        String source = getString(R.string.translate_source);
        String target = getString(R.string.translate_target);
        String model = getString(R.string.translate_model);
        // An empty source leaves that parameter out; otherwise the request carries key, source, q,
        // target and model.
        Call<TranslateResponse> call = source.isEmpty()
                ? api.translateWithoutSource(key, text, target, model)
                : api.translate(key, source, text, target, model);
        // The first step is posted at once, so the message shows before any reply arrives.
        progress = 0;
        setCandidatesViewShown(true);
        handler.post(progressStep);
        call.enqueue(new Callback<TranslateResponse>() {
            @Override
            public void onResponse(Call<TranslateResponse> call, Response<TranslateResponse> response) {
                // A non-2xx reply goes through onFailure, so both paths stop the animation and
                // clear the strip the same way.
                if (!response.isSuccessful()) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                handler.removeCallbacks(progressStep);
                candidateView.clear();
                ic.deleteSurroundingText(text.length(), 0);
                ic.commitText(response.body().getData().getTranslations().get(0).getTranslatedText(), 1);
            }

            @Override
            public void onFailure(Call<TranslateResponse> call, Throwable t) {
                handler.removeCallbacks(progressStep);
                candidateView.clear();
                Toast.makeText(SoftKeyboard.this, R.string.translate_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Press, release and the swipes do nothing.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        getCurrentInputConnection().commitText(text, 1);
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
