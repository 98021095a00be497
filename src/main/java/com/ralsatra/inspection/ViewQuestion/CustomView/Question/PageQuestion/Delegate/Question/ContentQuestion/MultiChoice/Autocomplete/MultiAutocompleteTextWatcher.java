/*
 * Keeps a copy of the text before each edit and compares it with the edited text. For an optional
 * question, a pure deletion reports the chip whose text or trailing space was hit through
 * onSpanRemoved. For a required question, every change calls onPreventDeleting with the old text.
 * Spans are removed only from a local copy and never from the edited text, so the callback has to
 * rebuild the field.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MultiChoice.Autocomplete;

import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;

public class MultiAutocompleteTextWatcher implements TextWatcher {

    private OnSpanRemovedCallback callback;
    private boolean isRequired;
    private SpannableString old;

    public MultiAutocompleteTextWatcher(boolean isRequired, OnSpanRemovedCallback callback){
        this.callback = callback;
        this.isRequired = isRequired;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Taken before every edit; onTextChanged reads old, so the calls must come in this order.
        old = new SpannableString(s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        SpannableStringBuilder str = new SpannableStringBuilder(old);

        int oldLength = old.length();
        int newLength = s.length();

        if(!isRequired) {
            // count == 0 means nothing was inserted. Example: backspace on the space in "A BC "
            // gives start 4 and before 1; chip "BC" spans 2–4, start equals its end and the old
            // character is a space, so "BC" is reported.
            if (newLength < oldLength && count == 0) {
                ImageSpan[] spans = str.getSpans(0, start + before, ImageSpan.class);
                for (ImageSpan span : spans) {
                    int spanStart = str.getSpanStart(span);
                    int spanEnd = str.getSpanEnd(span);
                    // The deleted character lies inside this chip or is the space right after it,
                    // so that chip's text is reported.
                    if (spanStart <= start && (start < spanEnd || start == spanEnd && old.charAt(start) == ' ')) {
                        str.removeSpan(span);
                        str.delete(spanStart, spanEnd);

                        if(callback != null) {
                            callback.onSpanRemoved(old.subSequence(spanStart, spanEnd).toString());
                        }
                    }
                }
            }
        }else {
            // Fires for insertions as well as deletions.
            if(callback != null){
                callback.onPreventDeleting(old);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public interface OnSpanRemovedCallback {
        void onSpanRemoved(String rem);
        void onPreventDeleting(SpannableString old);
    }
}
