// Stand-in for the dotsindicator library's DotsIndicator (com.tbuonomo:dotsindicator, not served by
// the registry): a row of dots, one per page of the attached ViewPager2, the current one filled.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class DotsIndicator extends LinearLayout {

    private ViewPager2 pager;
    private int selectedColor = Color.DKGRAY;
    private int color = Color.LTGRAY;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, XML attributes such as dot colour and size are not read; dots are 8 dp
     * with the default colours unless the setters are called.
     */
    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setSelectedDotColor(int color) {
        selectedColor = color;
        refresh();
    }

    public void setDotsColor(int color) {
        this.color = color;
        refresh();
    }

    /** Shows one dot per page of the pager and follows its current page. */
    public void attachTo(ViewPager2 pager) {
        this.pager = pager;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                refresh();
            }
        });
        // With no adapter yet, no dots are shown and none appear later, whereas the library throws
        // when attached to a pager without an adapter.
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        if (adapter != null)
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    refresh();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    refresh();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    refresh();
                }
            });
        refresh();
    }

    private void refresh() {
        removeAllViews();
        if (pager == null || pager.getAdapter() == null) return;
        int count = pager.getAdapter().getItemCount();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == pager.getCurrentItem() ? selectedColor : color);
            dot.setBackground(shape);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            final int page = i;
            dot.setOnClickListener(v -> pager.setCurrentItem(page));
            addView(dot, lp);
        }
    }
}
