/*
 * Keyboard view whose getKeyboard returns a TrackingKeyboard, falling back to the currentKeyboard
 * of a new SoftKeyboard when the attached keyboard is of another type.
 */
package com.mirolia.pakflagkeyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import app.keyboard.TrackingKeyboard;

public class LatinKeyboardView extends KeyboardView {

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the current keyboard being displayed.
     */
    @Override
    public TrackingKeyboard getKeyboard() {
        if (super.getKeyboard() instanceof TrackingKeyboard) {
            return (TrackingKeyboard) super.getKeyboard();
        } else {
            try {
                // Reached when the keyboard is null or another type; a null casts and is returned
                // as null, while any other type throws and is caught below.
                return (TrackingKeyboard) super.getKeyboard();
            } catch (ClassCastException e) {
                return new SoftKeyboard().currentKeyboard;
            }
        }
    }
}
