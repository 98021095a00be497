/*
 * Styles an AppCompat SearchView and reports user actions through a VehicleSearchCallback. Each
 * constructor calls initView. initView sets the icons, colours and hint, makes the widest size the
 * screen's pixel width, and installs the listeners. Open and close clicks go straight to the
 * callback. Text changes go through debounce, which runs a background thread that sleeps and then
 * posts the text to the UI thread. Each new change interrupts the thread before it, so only the
 * last text is delivered. The callback may be set at any time; while it is null, every event is
 * dropped.
 */
package com.evvitia.binding_version.vehicles.vehicle_search_view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.ralsatra.vinscanner.new_scanner.Utils;
import com.evvitia.R;

public class VehicleSearchView extends SearchView {

    private static final int TITLE_DIFFER = 100;

    private VehicleSearchCallback mVehicleSearchCallback;
    /**
     * This is the only pending delay thread. It is replaced on each text change.
     */
    private Thread debounceThread;
    /**
     * The delay is in milliseconds. It is read when each new thread calls sleep.
     */
    private int debounceCount = 1000;

    public VehicleSearchView(Context context) {
        super(context);
        initView(context);
    }

    public VehicleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VehicleSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The view starts collapsed to its search icon.
        setIconified(true);
        setQueryHint(Utils.getString(context, R.string.vehicle_search_view_query_hint_text));

        ImageView searchBtn = findViewById(androidx.appcompat.R.id.search_button);
        searchBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search));

        ImageView closeBtn = findViewById(androidx.appcompat.R.id.search_close_btn);
        // The close icon comes from a different package's R class than the search icon.
        closeBtn.setImageDrawable(ContextCompat.getDrawable(context, com.ralsatra.inspection.R.drawable.ic_close));

        EditText searchEditText = findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setHintTextColor(Utils.getColor(context, R.color.grey2));
        searchEditText.setTextColor(Color.WHITE);

        setOnSearchClickListener(v -> createOpenState());


        // Returning false lets SearchView go on with its own collapse after the callback has run.
        setOnCloseListener(() -> {
            if (mVehicleSearchCallback != null) mVehicleSearchCallback.closeView();
            return false;
        });

        // The width is in pixels, so the expanded view can span the whole screen.
        setMaxWidth(calculateSearchWidth());

        setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView, so submitted text reaches
                // the callback only through onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                debounce(newText);
                // Returning true marks the change as handled here.
                return true;
            }
        });

    }

    private int calculateSearchWidth() {
        int width;
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        dpFromPx(getContext(), displayMetrics.widthPixels);
        width = displayMetrics.widthPixels;
        return width;
    }

    public static float dpFromPx(final Context context, final float px) {
        // For example, 1080 px at density 3.0 gives 360 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float pxFromDp(final Context context, final float dp) {
        // The inverse of dpFromPx. For example, 360 dp at density 3.0 gives 1080 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    // Delivers the query to the callback only after typing pauses for debounceCount ms.
    private void debounce(final String str) {
        if (debounceThread != null) {
            // Interrupting a sleeping thread makes sleep throw InterruptedException, so that
            // thread never posts its text. If "a" and then "ab" are typed within the delay, only
            // "ab" is delivered, one delay after the last keystroke.
            debounceThread.interrupt();
            debounceThread = null;
        }
        debounceThread = new Thread(() -> {
            try {
                Thread.sleep(debounceCount);
                // post runs the callback on the view's UI thread, not on the background thread.
                post(() -> {
                    if (mVehicleSearchCallback != null)
                        mVehicleSearchCallback.changeText(str);
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
        debounceThread.start();
    }

    public void createOpenState() {
        if (mVehicleSearchCallback != null)
            mVehicleSearchCallback.openView();
    }

    public void setText(String text) {
        // Passing true also submits the query. The text change itself passes through the same
        // debounce as typed input.
        setQuery(text, true);
    }

    public void setDebounce(int debounceCount) {
        this.debounceCount = debounceCount;
    }

    public void setVehicleSearchCallback(VehicleSearchCallback vehicleSearchCallback) {
        mVehicleSearchCallback = vehicleSearchCallback;
    }
}
