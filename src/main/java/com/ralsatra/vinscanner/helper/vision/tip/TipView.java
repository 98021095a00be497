/*
 * Shows a scanning tip. On construction the view inflates its layout into itself and fills the
 * message text view with a fixed message that has one bold phrase.
 */
package com.ralsatra.vinscanner.helper.vision.tip;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsatra.vinscanner.R;

public class TipView extends ConstraintLayout {

    public TipView(Context context) {
        super(context);
        init(context);
    }

    public TipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this view as the root attaches the inflated layout to it, so the returned view
        // is this one and the lookup searches its new children.
        View view = inflate(context, R.layout.view_tip, this);
        TextView textViewMessage = view.findViewById(R.id.textViewMessage);

        textViewMessage.setText(createTipMessage());
    }

    private Spannable createTipMessage() {
        String message = "Make sure you have adequate lighting.\n Fit bar-code or qr-code in the guide to scan. You can enter the VIN manually if you are having issues.";
        // The bold span covers characters 43 up to but not including 62 of the literal text. Any
        // change to the text before or inside that phrase needs these offsets changed to match.
        Spannable spannable = new SpannableString(message);

        // Bold "bar-code or qr-code"
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 43, 62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }
}
