/*
 * Runs SoftKeyboard under Robolectric against a real EditText. start copies the system's
 * startInput and showWindow, and keys are tapped by touching the keyboard view at each key's
 * centre, so onKey is reached the way a finger would reach it. Translation tests point the service
 * at a local MockWebServer and poll with waitFor, because Retrofit answers on another thread and
 * posts back to the main looper.
 */
package com.mirolia.pakflagkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.arabic.english.keyboard.uae.R;

import app.keyboard.DictionaryLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {

    public SoftKeyboard ime;
    /**
     * The field the keyboard types into; a test may replace it and call start again to begin on a
     * new field.
     */
    public EditText field = new EditText(RuntimeEnvironment.getApplication());

    /** Starts the keyboard on field as the system does: input started, then the window shown. */
    public void start() {
        ime = Robolectric.setupService(SoftKeyboard.class);
        EditorInfo info = new EditorInfo();
        InputMethod impl = ime.onCreateInputMethodInterface();
        // showWindow needs the IME window to hold a token, which the system would normally supply.
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken",
                ClassParameter.from(IBinder.class, new Binder()));
        // The input connection comes from the field itself, so whatever is committed shows up in
        // field.getText().
        impl.startInput(field.onCreateInputConnection(info), info);
        ime.showWindow(true);
        idle();
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until done holds, while other threads answer. */
    public void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries up to 500 rounds of 10 ms, about five seconds, and idles the main looper each time
        // so posted Retrofit callbacks run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static void touch(View view, int x, int y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The frame that the system draws between the two.
        draw(view);
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Points the translate_url setting at a local server that gives this reply. */
    public MockWebServer serve(MockResponse reply) throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(reply);
        server.start();
        // Overrides the default R.string.translate_url; the server's "/" URL ends in the slash
        // Retrofit needs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("translate_url", server.url("/").toString()).commit();
        return server;
    }

    /** Taps the key with this code where it is drawn, and lets the main looper run. */
    public void tap(int code) {
        press(code);
        idle();
    }

    public void press(int code) {
        for (Keyboard.Key key : ime.currentKeyboard.getKeys()) {
            if (key.codes[0] == code) {
                // Key coordinates are relative to the keyboard, so the view's padding is added to
                // land on the key's centre.
                touch(ime.keyboardView, key.x + key.width / 2 + ime.keyboardView.getPaddingLeft(),
                        key.y + key.height / 2 + ime.keyboardView.getPaddingTop());
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }

    public void type(String keys) {
        for (char key : keys.toCharArray()) {
            // Each char widens to its code, so 'h' finds the key with code 104.
            tap(key);
        }
    }

    @Test
    public void typesWithShiftOnceAndDeletes() {
        start();
        tap('h');
        tap(Keyboard.KEYCODE_SHIFT);
        // Shift applies to e only, giving "hEl"; delete then removes the l, and ", ." is typed
        // after "hE".
        type("el");
        assertEquals("hEl", field.getText().toString());
        tap(Keyboard.KEYCODE_DELETE);
        type(", .");
        assertEquals("hE, .", field.getText().toString());
    }

    @Test
    public void enterPerformsTheFieldsActionOrTypesNewLine() {
        final List<Integer> actions = new ArrayList<>();
        // A single-line field with IME_ACTION_SEND gives enter the Send label and action 4 instead
        // of a newline.
        field.setSingleLine();
        field.setImeOptions(EditorInfo.IME_ACTION_SEND);
        field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                actions.add(actionId);
                return true;
            }
        });
        start();
        assertEquals("Send", ime.currentKeyboard.enterKey.label);
        tap(10);
        // The action arrives once and no text is typed.
        assertEquals("[" + EditorInfo.IME_ACTION_SEND + "]", actions.toString());
        assertEquals("", field.getText().toString());

        // A fresh default EditText carries no enter action, so enter types a newline after the a.
        field = new EditText(RuntimeEnvironment.getApplication());
        start();
        assertEquals("Enter", ime.currentKeyboard.enterKey.label);
        tap('a');
        tap(10);
        assertEquals("a\n", field.getText().toString());
    }

    @Test
    public void backgroundIsTheThemeColour() {
        // Theme 4 must give the theme_4 colour from R.array.themes.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("theme", 4).commit();
        start();
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.theme_4),
                ((ColorDrawable) ime.keyboardView.getBackground()).getColor());
    }

    @Test
    public void cancelKeyHidesKeyboardAndTheInterstitialShowsThenReloads() throws Exception {
        start();
        // The system answers the keyboard's request to hide by hiding its window.
        Class<?> ops = Class.forName("com.android.internal.inputmethod.IInputMethodPrivilegedOperations");
        // The proxy answers hideMySoftInput by hiding the window and completing the future passed
        // last, so the caller waiting on that future can go on.
        Object system = Proxy.newProxyInstance(ops.getClassLoader(), new Class<?>[]{ops}, (proxy, method, args) -> {
            if (method.getName().equals("hideMySoftInput")) {
                ime.hideWindow();
                ((CompletableFuture<?>) args[args.length - 1]).complete(null);
            }
            return null;
        });
        // Installs the proxy as the service's privileged operations, which is where
        // requestHideSelf sends its request.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(ime, "mPrivOps"), "set",
                ClassParameter.from(ops, system));
        assertTrue(ime.isInputViewShown());
        assertTrue(ime.interstitialAd.isLoaded());
        // press is used instead of tap, so the checks below run before the looper idles and before
        // the ad listener can reload.
        press(Keyboard.KEYCODE_CANCEL);
        assertFalse(ime.isInputViewShown());
        assertFalse("shown", ime.interstitialAd.isLoaded());
        idle();
        assertTrue("closed, and KeyboardRefreshAction loaded the next", ime.interstitialAd.isLoaded());
    }

    @Test
    public void suggestsDictionaryWordsForThePrefixAndATapPutsOneIn() throws Exception {
        start();
        // Waits until the dictionary's root has children, so the lookups below find words.
        waitFor(() -> !DictionaryLoader.instance.dictionary.children.isEmpty());
        type("hel");
        List<String> words = ime.candidateView.getSuggestions();
        // Compared as sets, because the test does not fix the strip's order.
        assertEquals(new HashSet<>(Arrays.asList("hello", "help")), new HashSet<>(words));
        // A touch near the left edge picks the first suggestion, which leaves that word and a
        // space in the field and empties the strip.
        touch(ime.candidateView, 10, 10);
        assertEquals(words.get(0) + " ", field.getText().toString());
        assertTrue(ime.candidateView.getSuggestions().isEmpty());
        // After the space, currentWord is "zq", which finds no words.
        type("zq");
        assertTrue(ime.candidateView.getSuggestions().isEmpty());
    }

    @Test
    public void translateKeyReplacesTheTextWithTheReply() throws Exception {
        // The 300 ms body delay keeps the reply from arriving before the progress message has been
        // checked.
        MockWebServer server = serve(new MockResponse().setBodyDelay(300, TimeUnit.MILLISECONDS)
                .setBody("{\"data\":{\"translations\":[{\"translatedText\":\"marhaban alealam\"}]}}"));
        start();
        type("hello world");
        tap(SoftKeyboard.KEYCODE_TRANSLATE);
        // The first step runs while tap idles; the next one waits for 300 ms of looper time and
        // adds a dot on each side.
        assertEquals(".Translating.", ime.candidateView.getSuggestions().get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("..Translating..", ime.candidateView.getSuggestions().get(0));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Shows the query built from the resource strings, with the space in "hello world" encoded
        // as %20.
        assertEquals("POST /v2?key=YOUR_TRANSLATE_API_KEY&source=en&q=hello%20world&target=ar&model=nmt HTTP/1.1",
                request.getRequestLine());
        waitFor(() -> field.getText().toString().equals("marhaban alealam"));
        assertTrue(ime.candidateView.getSuggestions().isEmpty());
        server.shutdown();
    }

    @Test
    public void failedTranslationClearsTheStripAndSaysSo() throws Exception {
        // A 500 reply is not successful, so onResponse hands it to onFailure.
        MockWebServer server = serve(new MockResponse().setResponseCode(500));
        start();
        type("hi");
        tap(SoftKeyboard.KEYCODE_TRANSLATE);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Translation failed", ShadowToast.getTextOfLatestToast());
        assertTrue(ime.candidateView.getSuggestions().isEmpty());
        // Drawing the cleared strip must not fail.
        draw(ime.candidateView);
        assertEquals("hi", field.getText().toString());
        server.shutdown();
    }
}
