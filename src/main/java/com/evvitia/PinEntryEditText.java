/*
 * Draws a PIN-style input as a row of underlined slots, one character per slot, over an
 * AppCompatEditText whose own background is removed. init converts dp sizes to pixels, reads the
 * slot count from android:maxLength and installs a touch listener. Each onDraw sizes the slots
 * from the view width and moves the highlighted slot (currentSelect) by comparing the text length
 * with prevSize from the previous draw. It then draws the lines and characters and stores the slot
 * boundaries in characterPosition. The touch listener reads those boundaries, so it depends on at
 * least one earlier draw. In decimal mode the newest character sits in the rightmost slot.
 */
package com.evvitia;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class PinEntryEditText extends AppCompatEditText {
    public static final String XML_NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android";
    /**
     * State sets for mColorStates; ColorStateList picks the first entry that matches, so a
     * selected slot gets mColors[0], a focused view mColors[1] and an unfocused one mColors[2].
     */
    int[][] mStates = new int[][]{
            new int[]{android.R.attr.state_selected},
            new int[]{android.R.attr.state_focused},
            new int[]{-android.R.attr.state_focused},
    };
    /**
     * Outside the layout editor, init replaces all three entries with color resources.
     */
    int[] mColors = new int[]{
            Color.GREEN,
            Color.BLACK,
            Color.LTGRAY
    };
    ColorStateList mColorStates = new ColorStateList(mStates, mColors);
    private float mSpace = 24; //24 dp by default, space between the lines
    /**
     * Slot width in pixels, recomputed on every draw from the current view width.
     */
    private float mCharSize;
    /**
     * Slot count, copied from mMaxLength in init; as a float it keeps the size divisions in onDraw
     * from being truncated.
     */
    private float mNumChars = 4;
    private float mLineSpacing = 8; //8dp by default, height of the text from our lines
    private int mMaxLength = 4;
    private Paint mLinesPaint;
    private float mLineStroke = 1; //1dp by default
    private float mLineStrokeSelected = 2; //2dp by default
    /**
     * X boundaries between the slot touch zones, rebuilt by calculateCharacterPosition after each
     * draw and null before the first draw.
     */
    private int[] characterPosition;
    /**
     * Index of the slot drawn with the selected color.
     */
    private int currentSelect;
    private boolean isDecimal;
    /**
     * Text length seen by the previous onDraw, used to tell typing from deleting.
     */
    private int prevSize;

    public PinEntryEditText(Context context) {
        super(context);
        init(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Screen density; at density 2 the 24 dp gap becomes 48 px and the strokes become 2 and 4
        // px.
        float multi = context.getResources().getDisplayMetrics().density;
        mLineStroke = multi * mLineStroke;
        mLineStrokeSelected = multi * mLineStrokeSelected;
        // Copies the text paint so the lines inherit its settings while stroke and color changes
        // stay off the text paint.
        mLinesPaint = new Paint(getPaint());
        mLinesPaint.setStrokeWidth(mLineStroke);
        if (!isInEditMode()) {
            mColors[0] = ContextCompat.getColor(getContext(), R.color.colorPrimary);
            mColors[1] = ContextCompat.getColor(getContext(), R.color.light_grey);
            mColors[2] = ContextCompat.getColor(getContext(), R.color.blue);
        }
        // Removes the default EditText background so only the drawn underlines show.
        setBackgroundResource(0);
        mSpace = (mSpace * multi); //convert to pixels for our density
        mLineSpacing = (mLineSpacing * multi); //convert to pixels for our density
        // Slot count comes from android:maxLength and defaults to 4, also when attrs is null.
        mMaxLength = attrs != null ? attrs.getAttributeIntValue(XML_NAMESPACE_ANDROID, "maxLength", 4) : 4;
        mNumChars = mMaxLength;
        //Disable copy paste
        super.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            // Returning false cancels the action mode, so the cut, copy and paste bar never
            // appears.
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });

        // Needs characterPosition from an earlier onDraw; maps the touch x to a slot and moves the
        // cursor there.
        View.OnTouchListener mTouchListener = (v, event) -> {
            this.requestFocus();
            Log.e("cursor", "X: " + event.getX());
            UIUtil.showKeyboard(getContext(), this);
            for (int i = 0; i < characterPosition.length; i++) {
                // By operator precedence this reads (non-decimal, first slot, x left of the first
                // boundary) OR (text of exactly one character); the second case sends any touch to
                // slot 0.
                if ((!isDecimal && i == 0) && (event.getX() > 0 && event.getX() < characterPosition[i]) ||
                        (getText() != null && getText().length() == 1)) {
                    Log.e("cursor", "setOnTouchListener: 1");
                    currentSelect = 0;
                    setSelection(1);
                    return true;
                }
                // An x strictly between boundaries i-1 and i selects slot i and puts the cursor
                // after its character; with boundaries 96, 208 and 320, a tap at x=150 gives slot
                // 1 and selection 2.
                if (i != 0 && (event.getX() > characterPosition[i - 1] && event.getX() < characterPosition[i])) {
                    Log.e("cursor", "setOnTouchListener: " + i);
                    currentSelect = i;
                    setSelection(i + 1);
                    return true;
                }
            }
            Log.e("cursor", "setOnTouchListener: " + 3);
            // The touch is consumed even when it hits no slot, so EditText's own touch handling
            // does not run.
            return true;
        };
        super.setOnTouchListener(mTouchListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        performClick();
        // Returning false reports the event as not handled by the view after the click callback.
        return false;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Refuses to replace the callback installed in init, so copy and paste stay disabled.
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        // With a negative mSpace the gaps are as wide as the slots, so n slots and n-1 gaps share
        // the width; otherwise, for 400 px, 4 slots and a 48 px gap, (400 - 144) / 4 gives 64 px
        // per slot.
        if (mSpace < 0) {
            mCharSize = (availableWidth / (mNumChars * 2 - 1));
        } else {
            mCharSize = (availableWidth - (mSpace * (mNumChars - 1))) / mNumChars;
        }

        int[] charX = new int[mMaxLength + 1];
        // Per-character widths; only charWidth[0] is read later, and it is used to centre every
        // character.
        float[] charWidth = new float[getText().length()];
        getPaint().getTextWidths(getText(), 0, getText().length(), charWidth);
        characterPosition = new int[mMaxLength];
        int currentLength = getText().length();

        Log.e("cursor", "currentSelect_prev: " + currentSelect);

        // The cursor update runs before drawing because drawTextAndLine colors slot currentSelect.
        if (isDecimal) {
            updateInverseCurrentCursor(currentLength);
        } else {
            updateCurrentCursor(currentLength);
        }
        Log.e("cursor", "prevSize: " + prevSize);
        Log.e("cursor", "currentLength: " + currentLength);
        Log.e("cursor", "mNumChars: " + mNumChars);
        Log.e("cursor", "mMaxLength: " + mMaxLength);
        Log.e("cursor", "currentSelect: " + currentSelect);
        drawTextAndLine(canvas, charX, charWidth);
        calculateCharacterPosition(charX);
        Log.e("cursor", "-------------------------------------");
        // Saved last so the next draw compares against this length.
        prevSize = currentLength;
    }

    private void drawTextAndLine(Canvas canvas, int[] charX, float[] charWidth) {
        int startX;
        int startY;
        if (isDecimal) {
            // In decimal mode startX counts from the right edge: the text position below is
            // mirrored through getWidth(), while the lines still advance left to right.
            startX = getPaddingRight();
        } else {
            startX = getPaddingLeft();
        }
        Log.e("decimal", "startX - " + startX);
        Log.e("decimal", "width - " + getWidth());
        Log.e("decimal", "text length - " + getText().length());
        // Lines sit on the bottom padding edge, and text baselines sit mLineSpacing above them.
        startY = getHeight() - getPaddingBottom();
        for (int i = 0; i < mNumChars; i++) {
            updateColorForLines(i == currentSelect);
            canvas.drawLine(startX, startY, startX + mCharSize, startY, mLinesPaint);
            drawDot(canvas, i, startX, startY);
            if (getText().length() > (i)) {
                float middle;
                if (isDecimal) {
                    middle = getWidth() - startX - mCharSize / 2f;
                } else {
                    middle = startX + mCharSize / 2f;
                }
                //draw char text one by one from the editText
                canvas.drawText(getText(), chooseCharStart(i), chooseCharEnd(i), middle - charWidth[0] / 2, startY - mLineSpacing, getPaint());
                // Left x of the drawn character; slots without text keep 0.
                charX[i] = (int) (middle - charWidth[0] / 2);
            }

            if (mSpace < 0) {
                // Each step is one slot plus one gap; with mSpace below 0 the gap equals the slot
                // width.
                startX += mCharSize * 2;
            } else {
                startX += mCharSize + mSpace;
            }
        }
        // Adds an entry half a step past the last slot; charX 40, 152, 264, 376 gives 376 + 56 =
        // 432.
        charX[mMaxLength] = charX[mMaxLength - 1] + ((charX[1] - charX[0]) / 2);
    }

    /**
     * Slot i normally shows character i; in decimal mode it shows the i-th character from the end,
     * so with text "123" slot 0 shows "3".
     */
    private int chooseCharStart(int i) {
        if (isDecimal) {
            if (getText() == null || getText().length() == 0) {
                i = 0;
            } else {
                i = getText().length() - i - 1;
            }
        }
        return i;
    }

    /**
     * For non-empty text the end is always one past chooseCharStart; drawTextAndLine never reaches
     * the empty-text branch because it draws only when the text is longer than i.
     */
    private int chooseCharEnd(int i) {
        if (isDecimal) {
            if (getText() == null || getText().length() == 0) {
                return 0;
            } else {
                return getText().length() - i;
            }
        } else {
            return i + 1;
        }
    }

    /**
     * Decimal mode only: draws a 10 px grey dot in the gap after the second-to-last underline, 5
     * px above the line.
     */
    private void drawDot(Canvas canvas, int i, int startX, int startY) {
        if (isDecimal && (i == mNumChars - 2)) {
            Paint paint = new Paint();
            paint.setColor(ContextCompat.getColor(getContext(), R.color.light_grey));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(startX + mCharSize + (mSpace / 2), startY - 5, 10, paint);
        }
    }

    /**
     * Moves the highlight one slot per draw depending on whether the text grew or shrank since
     * prevSize, regardless of how many characters changed; equal lengths leave it in place.
     */
    private void updateCurrentCursor(int currentLength) {
        if (currentLength == 0 || currentSelect == -1) {
            currentSelect = 0;
            return;
        }

        // reduce the currentSelect by 1
        if (prevSize > currentLength) {
            currentSelect -= 1;
            return;
        }
        // increase the currentSelect by 1
        if (prevSize < currentLength) {
            // Full text keeps the last slot highlighted: with maxLength 4, going from 3 to 4
            // characters with currentSelect 3 leaves it at 3.
            if ((currentLength == mMaxLength) && (currentSelect >= mMaxLength - 1)) {
                currentSelect = mMaxLength - 1;
                return;
            }
            currentSelect += 1;
        }
    }

    /**
     * Decimal mode ignores the length and always highlights the last slot.
     */
    private void updateInverseCurrentCursor(int currentLength) {
        currentSelect = (int) mNumChars - 1;
    }

    /**
     * The first boundary is midway between characters 0 and 1, and each following one is one
     * character step further; charX 40, 152, 264, 376 gives 96, 208, 320, 432.
     */
    private void calculateCharacterPosition(int[] charX) {
        for (int i = 0; i < mMaxLength; i++) {
            if (i == 0) {
                characterPosition[i] = (charX[i] + charX[i + 1]) / 2;
            } else {
                characterPosition[i] = characterPosition[i - 1] + charX[i] - charX[i - 1];
            }
        }
    }

    private int getColorForState(int... states) {
        // Grey when none of mStates matches the given states.
        return mColorStates.getColorForState(states, Color.GRAY);
    }

    /**
     * Focused: thick stroke and the focused color, with the selected color for the highlighted
     * slot. Unfocused: thin stroke and the unfocused color for every slot.
     */
    private void updateColorForLines(boolean next) {
        if (isFocused()) {
            mLinesPaint.setStrokeWidth(mLineStrokeSelected);
            mLinesPaint.setColor(getColorForState(android.R.attr.state_focused));
            if (next) {
                mLinesPaint.setColor(getColorForState(android.R.attr.state_selected));
            }
        } else {
            mLinesPaint.setStrokeWidth(mLineStroke);
            mLinesPaint.setColor(getColorForState(-android.R.attr.state_focused));
        }

    }

    public float getNumChars() {
        return mNumChars;
    }

    /**
     * Only stores the flag, which takes effect the next time the view draws.
     */
    public void setDecimal(boolean decimal) {
        isDecimal = decimal;
    }
}
