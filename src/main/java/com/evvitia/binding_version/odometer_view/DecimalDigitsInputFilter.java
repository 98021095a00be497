/*
 * Limits an editable field to a decimal number with a set count of digits before and after the
 * point. For each edit, filter builds the text as it would look after the change. It accepts the
 * edit only if that text is empty or matches a regex built from the two limits; otherwise it
 * returns the replaced text, which cancels the edit. The pattern is rebuilt whenever a limit
 * changes, and the change affects only later edits.
 */
package com.evvitia.binding_version.odometer_view;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter {

    public static final CharSequence EMPTY_CHAR = "";
    public static final char DOT_CHAR = '.';

    private Pattern pattern;
    private StringBuilder builder;
    private int digitsBeforePoint;
    private int digitsAfterPoint;

    /**
     * Uses one digit after the point by default.
     */
    public DecimalDigitsInputFilter(int digitsBeforePoint) {
        init(digitsBeforePoint, 1);
    }

    public DecimalDigitsInputFilter(int digitsBeforePoint, int digitsAfterPoint) {
        init(digitsBeforePoint, digitsAfterPoint);
    }

    private void init(int digitsBeforePoint, int digitsAfterPoint) {
        this.digitsBeforePoint = digitsBeforePoint;
        this.digitsAfterPoint = digitsAfterPoint;
        pattern = createPattern(digitsBeforePoint, digitsAfterPoint);
        builder = new StringBuilder();
    }

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest, int destStart, int destEnd) {
        String textValue = prepareInputString(destStart, destEnd, source, dest);
        // An empty field stays allowed, so the user can clear it.
        boolean modify = textValue.isEmpty() || pattern.matcher(textValue).matches();
        // When a deletion would leave invalid text and the first removed character is the dot, the
        // dot is returned so it stays. With limits 6 and 1, deleting the dot from "123456.7" gives
        // "1234567", which is seven digits and fails, so "." is kept.
        if (!modify && !isInsert(source) && isDotDeleting(destStart, dest)) {
            return String.valueOf(DOT_CHAR);
        } else return (modify ? null : dest.subSequence(destStart, destEnd));
    }

    private Pattern createPattern(int digitsBeforePoint, int digitsAfterPoint) {
        // Two alternatives: one to N digits with no point, or one to N digits, a point, and zero
        // to M digits. matches() must cover the whole string, so with limits 6 and 1 the text
        // "123456", "12." and "12.5" pass, while ".5" and "1234567" fail.
        return Pattern.compile("(\\d{1," + digitsBeforePoint + "})|(\\d{1," + digitsBeforePoint + "}[.]\\d{0," + digitsAfterPoint + "})");
    }

    private String prepareInputString(int destStart, int destEnd, CharSequence source, Spanned dest) {
        // The builder is reused between calls, so it is cleared first. Source replaces the
        // whole range from destStart to destEnd.
        builder.setLength(0);
        builder.append(dest);
        builder.replace(destStart, destEnd, source.toString());
        return builder.toString();
    }

    private boolean isInsert(CharSequence source) {
        return source.length() != 0;
    }

    private boolean isDotDeleting(int destStart, Spanned dest) {
        // Looks only at the character at destStart, the first one in the replaced range.
        return   dest.length() != 0 && dest.charAt(destStart)  == DOT_CHAR;
    }

    /**
     * Only the limit before the point changes; the current limit after the point goes into the
     * rebuilt pattern.
     */
    public void setDigitsBeforePoint(int digitsBeforePoint) {
        this.digitsBeforePoint = digitsBeforePoint;
        pattern = createPattern(digitsBeforePoint, digitsAfterPoint);
    }

    public void setDigits(int digitsBeforePoint, int digitsAfterPoint) {
        this.digitsBeforePoint = digitsBeforePoint;
        this.digitsAfterPoint = digitsAfterPoint;
        pattern = createPattern(digitsBeforePoint, digitsAfterPoint);
    }
}
