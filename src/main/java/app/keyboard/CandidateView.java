/*
 * Shows a horizontally scrollable strip of suggestion words and reports the index of the word the
 * user taps to the keyboard service. setSuggestions copies the list, resets the scroll position
 * and runs drawCandidates without a canvas so slot positions and the total width exist before the
 * first paint. onDraw then paints every slot, or, for one pass after showProgress, a single
 * centred message. Touch handling is split: a gesture detector scrolls the strip, while
 * onTouchEvent records the finger's x so the next draw can mark the slot under it. Lifting the
 * finger picks that slot unless a scroll happened since the press, and each pick calls the service
 * set by setService.
 */
package app.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.arabic.english.keyboard.uae.R;
import com.mirolia.pakflagkeyboard.SoftKeyboard;

import java.util.ArrayList;
import java.util.List;

public class CandidateView extends View {

    /**
     * Receives picked indices from onTouchEvent; it must be set through setService before the user
     * can pick a word.
     */
    public SoftKeyboard service;
    public List<String> suggestions;
    /**
     * Picks the colour of the progress message. It is secondaryColor when showProgress got exactly
     * "Translating", otherwise recommendedColor.
     */
    public Boolean translating = false;
    /**
     * When true, index 0 is drawn bold in recommendedColor; when false, index 1 is.
     */
    public boolean typedWordValid;
    public int selectedIndex = -1;
    public int anchorIndex = -1;
    /**
     * Set during drawCandidates to the slot under the touch and read when the finger moves or
     * lifts; a negative value means no slot.
     */
    public int highlightedIndex;
    /**
     * Finger x in view coordinates, or OUT_OF_BOUNDS_X_CORD when no finger is down, which skips
     * the highlight test in drawCandidates.
     */
    public int touchX = OUT_OF_BOUNDS_X_CORD;
    public Drawable selectorDrawable;

    /**
     * Set by the gesture detector on a scroll and cleared on each press; while it is set, no slot
     * is highlighted and lifting the finger picks nothing.
     */
    public boolean userScrolling;

    /**
     * Left edge and width, in content pixels, of each slot from the last drawCandidates pass.
     */
    public int[] wordWidths = new int[MAX_SUGGESTIONS];
    public int[] wordStarts = new int[MAX_SUGGESTIONS];

    public int normalColor;
    public int recommendedColor;
    public int secondaryColor;
    public int otherColor;
    /**
     * Set by showProgress so the next onDraw paints only the first entry as a centred message;
     * that draw clears it again.
     */
    public Boolean showingMessage = false;
    public Paint paint;
    public int verticalPadding;
    /**
     * Background padding, read on the first drawCandidates pass and reused after that.
     */
    public Rect padding;
    public GestureDetector gestureDetector;

    /**
     * Shared list installed by clear, so a cleared view has nothing to draw.
     */
    public static final List<String> emptyList = new ArrayList<String>();
    /**
     * Sum of all slot widths from the last layout pass. It is reported as the scroll range and
     * caps scrolling, and it is 0 while a message is shown.
     */
    public int totalWidth;
    /**
     * Scroll x that the view moves toward; drawCandidates steps getScrollX toward it on each draw.
     */
    public int targetScrollX;

    private final static int OUT_OF_BOUNDS_X_CORD = -1;
    private final static int SCROLL_PIXELS = 20;
    private final static int MAX_SUGGESTIONS = 32;

    /**
     * Construct a CandidateView for showing suggested words for completion.
     *
     * @param context applicaiton's context
     */
    public CandidateView(Context context) {
        super(context);

        // With the pressed and focused states set, the selector draws its pressed look behind the
        // touched slot.
        selectorDrawable = context.getResources().getDrawable(
                android.R.drawable.list_selector_background
        );

        selectorDrawable.setState(new int[]{
                android.R.attr.state_enabled,
                android.R.attr.state_focused,
                android.R.attr.state_window_focused,
                android.R.attr.state_pressed
        });

        Resources r = context.getResources();
        setBackgroundColor(r.getColor(R.color.candidate_background));

        normalColor = r.getColor(R.color.candidate_normal);
        recommendedColor = r.getColor(R.color.candidate_recommended);
        secondaryColor = r.getColor(R.color.candidate_secondary_recommended);
        otherColor = r.getColor(R.color.candidate_other);

        verticalPadding = r.getDimensionPixelSize(R.dimen.candidate_vertical_padding);

        paint = new Paint();
        paint.setColor(normalColor);
        paint.setAntiAlias(true);
        // The text size also sets the desired height in onMeasure and the baseline used in both
        // draw paths.
        paint.setTextSize(r.getDimensionPixelSize(R.dimen.candidate_font_height));
        paint.setStrokeWidth(0);

        gestureDetector = new GestureDetector(null, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                userScrolling = true;

                // scroll to distanceX pixels
                targetScrollX = (int) Math.max(0, Math.min(totalWidth - getWidth(), getScrollX() + distanceX));
                scrollTo(targetScrollX, getScrollY());
                invalidate();
                return true;
            }
        });

        // Fading edges use the range from computeHorizontalScrollRange. setWillNotDraw(false)
        // makes sure onDraw runs for this view.
        setHorizontalFadingEdgeEnabled(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    public void setService(SoftKeyboard listener) {
        service = listener;
    }

    @Override
    public int computeHorizontalScrollRange() {
        return totalWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact width spec wins. Otherwise 50 pixels is asked for, capped by any AT_MOST limit.
        int measuredWidth = resolveSize(50, widthMeasureSpec);

        // Desired height: text size, vertical padding and the selector's padding
        Rect padding = new Rect();
        selectorDrawable.getPadding(padding);
        // For example, text size 40, verticalPadding 10 and selector padding of 4 on top and
        // bottom give 58 pixels.
        final int desiredHeight = ((int) paint.getTextSize()) + verticalPadding + padding.top +
                padding.bottom;

        // Maximum possible width and desired height
        setMeasuredDimension(measuredWidth,
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    /**
     * If the canvas is null, then only touch calculations are performed to pick the target
     * candidate.
     */
    public final void drawCandidates(Canvas canvas) {
        // Reset first so a null list leaves a scroll range of 0.
        totalWidth = 0;

        if (suggestions == null) {
            return;
        }

        if (padding == null) {
            padding = new Rect(0, 0, 0, 0);
            if (getBackground() != null) {
                getBackground().getPadding(padding);
            }
        }

        List<String> suggestions = this.suggestions;

        int x = 0;

        //This suggestions are the actual used suggestions
        final int suggestionsCount = Math.min(MAX_SUGGESTIONS, suggestions.size());

        final int height = getHeight();
        final Rect bgPadding = padding;
        final Paint paint = this.paint;
        final int touchX = this.touchX;
        final int scrollX = getScrollX();
        final boolean scrolled = userScrolling;
        final boolean typedWordValid = this.typedWordValid;

        // Centres the text box vertically. ascent is negative, so with height 100, text size 40
        // and ascent -37 the baseline is 30 + 37 = 67.
        final int y = (int) ((height - paint.getTextSize()) / 2 - paint.ascent());

        for (int i = 0; i < suggestionsCount; i++) {

            String suggestion = suggestions.get(i);
            int suggestionWidth;
            // Each slot is the measured text plus 140 pixels. Text 60 pixels wide gives a
            // 200-pixel slot.
            suggestionWidth = (int) paint.measureText(suggestion) + 140;
            wordStarts[i] = x;
            wordWidths[i] = suggestionWidth;

            paint.setColor(normalColor);

            if (touchX != OUT_OF_BOUNDS_X_CORD) {
                // Adding scrollX turns the view x into content x. A touch at 50 with scrollX 300
                // lands at 350, inside a slot spanning 200 to 400.
                if (touchX + scrollX >= x && touchX + scrollX < x + suggestionWidth && !scrolled) {
                    if (canvas != null) {
                        canvas.translate(x, 0);
                        selectorDrawable.setBounds(0, bgPadding.top, suggestionWidth, height);
                        selectorDrawable.draw(canvas);
                        canvas.translate(-x, 0);
                    }

                    // Set even when canvas is null, so a layout-only pass can update the pick
                    // target.
                    highlightedIndex = i;
                }
            }

            if (canvas != null) {
                // Index 0 is bold when typedWordValid is true, otherwise index 1. A non-bold index 0
                // keeps normalColor.
                if ((i == 1 && !typedWordValid) || (i == 0 && typedWordValid)) {
                    paint.setFakeBoldText(true);
                    paint.setColor(recommendedColor);
                } else if (i != 0) {
                    paint.setColor(otherColor);
                }
                // Text starts 20 pixels into its slot, and a separator line is drawn at the slot's
                // right edge.
                canvas.drawText(suggestion, x + 20, y, paint);
                // The colour is set again because the bold or normal colour above is still on the
                // shared paint.
                paint.setColor(otherColor);
                canvas.drawLine(x + suggestionWidth + 0.5f, bgPadding.top, x + suggestionWidth + 0.5f,
                        height + 1, paint
                );

                // The paint is shared across slots, so bold is turned off before the next slot.
                paint.setFakeBoldText(false);

            }
            x += suggestionWidth;
        }

        totalWidth = x;

        // Step the scroll position towards the target
        if (targetScrollX != getScrollX()) {
            int sx = getScrollX();
            if (targetScrollX > sx) {
                sx += SCROLL_PIXELS;
                if (sx >= targetScrollX) {
                    sx = targetScrollX;
                    // Relayout is requested only when the target is reached.
                    requestLayout();
                }
            } else {
                sx -= SCROLL_PIXELS;
                if (sx <= targetScrollX) {
                    sx = targetScrollX;
                    requestLayout();
                }
            }
            scrollTo(sx, getScrollY());
            // Schedules another draw, which takes the next step until the target is reached.
            invalidate();
        }
    }

    public void clear() {
        // Indices go back to -1 and the touch is cleared, so a stale highlight cannot be picked
        // after new content arrives.
        suggestions = emptyList;
        touchX = OUT_OF_BOUNDS_X_CORD;
        highlightedIndex = -1;
        selectedIndex = -1;
        anchorIndex = -1;
        showingMessage = false;
        invalidate();
    }

    /**
     * Builds one message with 1 to 4 dots on each side. For example, number 2 and from "Saving"
     * give "...Saving...".
     */
    public void showProgress(int number, String from) {
        List<String> suggestions = new ArrayList<String>();
        if (from.equals("Translating")) {
            translating = true;
        } else {
            translating = false;
        }
        if (number == 0) {
            suggestions.add("." + from + ".");
        }
        if (number == 1) {
            suggestions.add(".." + from + "..");
        }
        if (number == 2) {
            suggestions.add("..." + from + "...");
        }
        if (number == 3) {
            suggestions.add("...." + from + "....");
        }
        this.suggestions = new ArrayList<String>(suggestions);
        // The flag is raised after the list is set, and the layout request lets the height be
        // measured again.
        showingMessage = true;
        invalidate();
        requestLayout();
    }

    public void setSuggestions(List<String> suggestions, String[][] transliteratorSuggestions, String input, boolean typedWordValid) {
        System.out.println("Candidate View Called>>");
        // Clearing first means a null list leaves the empty list in place and any touch state is
        // dropped.
        clear();
        if (suggestions != null) {
            // Copied, so later changes by the caller do not alter what is drawn.
            this.suggestions = new ArrayList<String>(suggestions);

        }
        this.typedWordValid = typedWordValid;
        // Each new list starts at the left edge, with no scroll step left pending.
        scrollTo(0, 0);
        targetScrollX = 0;
        // Compute the total width
        drawCandidates(null);
        invalidate();
        requestLayout();
    }


    public List<String> getSuggestions() {
        return suggestions;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is skipped when onDraw is called with a null canvas.
        if (canvas != null) {
            super.onDraw(canvas);
        }
        if (showingMessage) {
            // Progress message centred horizontally
            totalWidth = 0;
            if (suggestions != null) {
                final int height = getHeight();
                final Paint paint = this.paint;
                final int y = (int) ((height - paint.getTextSize()) / 2 - paint.ascent());
                if (canvas != null) {
                    paint.setFakeBoldText(true);
                    paint.setColor(translating ? secondaryColor : recommendedColor);
                    // Centres horizontally. A 1080-pixel canvas and 200-pixel text give x = 440.
                    int x = canvas.getWidth() / 2 - (int) paint.measureText(suggestions.get(0)) / 2;
                    canvas.drawText(suggestions.get(0), x, y, paint);
                }
                totalWidth = 0;
            }
            // The message is painted once; later draws of the same list go through drawCandidates
            // as ordinary slots.
            showingMessage = false;
        } else {
            drawCandidates(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // Events the detector consumes, such as scroll moves, return here without updating touchX.
        if (gestureDetector.onTouchEvent(me)) {
            return true;
        }

        int action = me.getAction();
        int x = (int) me.getX();
        int y = (int) me.getY();

        // Only the position is stored here; the slot under it is found on the next draw, which the
        // invalidate below requests.
        touchX = x;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new press starts with no scroll, so the draw it triggers can highlight a slot.
                userScrolling = false;
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:

                // Dragging to or above the top edge picks the highlighted slot. Resetting the
                // index makes one drag pick only once.
                if (y <= 0) {
                    // Fling up!?
                    if (highlightedIndex >= 0) {
                        service.pickSuggestion(highlightedIndex);
                        highlightedIndex = -1;
                    }
                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // The pick uses highlightedIndex from the most recent draw, and nothing is picked
                // if the gesture scrolled.
                if (!userScrolling) {
                    if (highlightedIndex >= 0) {
                        service.pickSuggestion(highlightedIndex);
                    }
                }

                // The touch ends here, so the next draw shows no highlight.
                highlightedIndex = -1;
                touchX = OUT_OF_BOUNDS_X_CORD;
                invalidate();
                requestLayout();

                break;
        }

        return true;
    }
}
