/*
 * Keyboard whose keys are all StatefulKey instances, and which keeps a reference to the key whose
 * first code is 10. The base Keyboard calls createKeyFromXml for each key it reads from the layout
 * XML. StatefulKey chooses its drawable state from the on, sticky, modifier and pressed flags,
 * checked in that priority order. It also moves the touch area of the cancel key down by 10
 * pixels.
 */
package app.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

public class TrackingKeyboard extends Keyboard {

    public Key enterKey;

    public TrackingKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    @Override
    public Key createKeyFromXml(Resources res, Row parent, int x, int y,
                                   XmlResourceParser parser) {
        // Every parsed key becomes a StatefulKey. If several keys have code 10, enterKey ends up
        // as the last one parsed.
        Key myKey = new StatefulKey(res, parent, x, y, parser);
        // 10 is the newline key code
        if (myKey.codes[0] == 10) {
            enterKey = myKey;
        }
        return myKey;
    }

    public static class StatefulKey extends Key {

        /**
         * Shared state arrays returned by getCurrentDrawableState. Each has a pressed variant that
         * adds state_pressed.
         */
        public final static int[] checkedState = {android.R.attr.state_checkable, android.R.attr.state_checked};
        public final static int[] pressedCheckedState = {android.R.attr.state_pressed, android.R.attr.state_checkable,
                android.R.attr.state_checked};
        public final static int[] checkableState = {android.R.attr.state_checkable};
        public final static int[] pressedCheckableState = {android.R.attr.state_pressed, android.R.attr.state_checkable};
        public final static int[] singleState = {android.R.attr.state_single};
        public final static int[] pressedSingleState = {android.R.attr.state_pressed, android.R.attr.state_single};
        public final static int[] emptyState = new int[0];
        public final static int[] pressedState = {android.R.attr.state_pressed};

        public StatefulKey(Resources res, Keyboard.Row parent, int x, int y,
                           XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }

        /**
         * Called when the key changes states.
         */
        @Override
        public int[] getCurrentDrawableState() {
            // The first matching flag wins: on, then sticky, then modifier. A plain key that is
            // not pressed gets the empty state.
            int[] currentDrawableState = emptyState;
            if (on) {
                if (pressed) {
                    currentDrawableState = pressedCheckedState;
                } else {
                    currentDrawableState = checkedState;
                }
            } else if (sticky) {
                if (pressed) {
                    currentDrawableState = pressedCheckableState;
                } else {
                    currentDrawableState = checkableState;
                }
            } else if (modifier) {
                if (pressed) {
                    currentDrawableState = pressedSingleState;
                } else {
                    currentDrawableState = singleState;
                }
            } else {
                if (pressed) {
                    currentDrawableState = pressedState;
                }
            }
            return currentDrawableState;
        }

        @Override
        public boolean isInside(int x, int y) {
            // The test uses y minus 10, which moves the hit area down. For a key spanning y 100 to
            // 150, a touch at 155 hits and a touch at 105 misses.
            int yAdj = codes[0] == Keyboard.KEYCODE_CANCEL ? y - 10 : y;
            return super.isInside(x, yAdj);
        }

    }
}
