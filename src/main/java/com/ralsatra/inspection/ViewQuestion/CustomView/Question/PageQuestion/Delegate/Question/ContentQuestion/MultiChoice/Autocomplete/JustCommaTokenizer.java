/*
 * Treats the whole field as a single token: the start is always 0, the end is always the text
 * length, and terminateToken adds no separator, only copying the text with its spans. As a result,
 * the adapter's filter receives all of the field text, chip values included, as its constraint.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MultiChoice.Autocomplete;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class JustCommaTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        return text.length();
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        if (text instanceof Spanned) {
            TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, spannable, 0);
        }

        return spannable;
    }

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        return 0;
    }

}
