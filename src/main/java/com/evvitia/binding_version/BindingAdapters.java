/*
 * Static data-binding adapters that turn layout attributes into calls on Android views. They cover
 * image and video loading through Glide and ExoPlayer, toolbar and bottom-navigation menus,
 * spinner and chip pickers, text-input filters and errors, date and time pickers, and a list of
 * attribute rows built at runtime. The binding runtime calls a method whenever one of its bound
 * expressions changes, and picks among methods that share an attribute name by the type of the
 * view. The two-way text and spinner bindings pair a setter with an @InverseBindingAdapter getter,
 * which the runtime calls when the listener installed by the setter reports a change. Several
 * image adapters choose between a remote and a local file source from
 * Utils.checkInternetConnection, and attribute dates and times are formatted for the metric system
 * stored under the "metric_system" key through SharedHelper.
 */
package com.evvitia.binding_version;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.icu.text.DecimalFormat;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evvitia.OnListenerTextChanged;
import com.evvitia.R;
import com.evvitia.adapter.Pagination.PaginationActionCallback;
import com.evvitia.adapter.Pagination.PaginationScrollListener;
import com.evvitia.attributes.model.Attribute;
import com.evvitia.attributes.model.AttributeType;
import com.evvitia.attributes.model.Options;
import com.evvitia.attributes.model.Section;
import com.evvitia.attributes.view.AttributesLayout;
import com.evvitia.binding_version.navigation.EmptyEventCallback;
import com.evvitia.binding_version.odometer_view.OdometerEntryView;
import com.evvitia.binding_version.vehicles.vehicle_list.InitMenuCallback;
import com.evvitia.extensions.date.DateFormatSIPattern;
import com.evvitia.extensions.date.DateFormatUKPattern;
import com.evvitia.extensions.date.DateFormatUSCSPattern;
import com.evvitia.extensions.date.DateFormatUSMIPattern;
import com.evvitia.extensions.date.DateFormatYearMonthDayPattern;
import com.evvitia.extensions.date.DateTimeExtensionsKt;
import com.evvitia.extensions.date.DateTimeFormatSIPattern;
import com.evvitia.extensions.date.DateTimeFormatUKPattern;
import com.evvitia.extensions.date.DateTimeFormatUSCSPattern;
import com.evvitia.extensions.date.DateTimeFormatUSMIPattern;
import com.evvitia.extensions.date.DateTimeFormatYearMonth24DayHourMinutePattern;
import com.evvitia.extensions.date.DateTimeString;
import com.evvitia.extensions.date.FormatPattern;
import com.evvitia.extensions.date.TimeFormatHourMinuteSecondPattern;
import com.evvitia.extensions.date.TimeFormatSIPattern;
import com.evvitia.extensions.date.TimeFormatUKPattern;
import com.evvitia.extensions.date.TimeFormatUSCSPattern;
import com.evvitia.extensions.date.TimeFormatUSMIPattern;
import com.evvitia.helper.SharedHelper;
import com.evvitia.models.CarCategory;
import com.evvitia.models.CarGroup;
import com.evvitia.models.Card;
import com.evvitia.models.VehicleType;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

/**
 * General BindAdapter class
 */
public class BindingAdapters {

    private final static String LICENSE_FIELD = "License Plate";
    private final static int ONE_LINE = 1;
    private final static int MAX_COUNT_QUESTION_TEXT = 8;

    public static long counter;

    //section Base

    @BindingAdapter("selectedItem")
    public static void setSelectedItem(BottomNavigationView navView, int selectedItemId) {
        // selectedItemId is a position in the menu, not a menu item id; -1 means no selection and
        // leaves the view unchanged. Otherwise the item at that position is looked up and its real
        // id is passed to setSelectedItemId, so a value of 2 selects the third item.
        if (selectedItemId != -1) {
            if (navView.getMenu().getItem(selectedItemId) != null) {
                navView.setSelectedItemId(navView.getMenu().getItem(selectedItemId).getItemId());
            }
        }
    }

    @BindingAdapter("recyclerViewConfiguration")
    public static void configureRecyclerView(RecyclerView recyclerView, RecyclerConfiguration configuration) {
        // The layout manager and animator are set before the adapter, so the adapter is attached
        // to a RecyclerView that can already lay out its items.
        recyclerView.setLayoutManager(configuration.getLayoutManager());
        recyclerView.setItemAnimator(configuration.getItemAnimator());
        recyclerView.setAdapter(configuration.getAdapter());
    }

    //section Resource Binding

    @BindingAdapter("imgSrc")
    public static void loadSimpleImage(ImageView imageView, String imgSrc) {
        // A null or empty source leaves whatever image the view already shows.
        if (imgSrc == null || imgSrc.isEmpty()) {
            return;
        }
        // The same string is used in two ways: with a connection it goes to Glide as a remote
        // address, and without one it is treated as a path on the device and loaded as a File.
        if (Utils.checkInternetConnection(imageView.getContext())) {
            Glide.with(imageView.getContext()).load(imgSrc).centerInside().into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(new File(imgSrc)).centerInside().into(imageView);
        }
    }

    @BindingAdapter("imgUri")
    public static void loadSimpleImageUri(ImageView imageView, Uri uri) {
        // A null Uri clears the view. With a non-null Uri and no connection nothing is loaded, so
        // the previous image stays.
        if (uri != null) {
            if (Utils.checkInternetConnection(imageView.getContext())) {
                Glide.with(imageView.getContext()).load(uri).centerInside().into(imageView);
            }
        } else {
            imageView.setImageDrawable(null);
        }
    }

    @BindingAdapter(value = {"imgSrc", "imgSrcPlaceholder"})
    public static void loadImageWithPlaceholder(ImageView imageView, String imgSrc, Drawable placeholderRes) {
        // Unlike the plain imgSrc adapter, an empty source shows the placeholder instead of
        // keeping the old image.
        if (imgSrc == null || imgSrc.isEmpty()) {
            imageView.setImageDrawable(placeholderRes);
            return;
        }
        if (Utils.checkInternetConnection(imageView.getContext())) {
            Glide.with(imageView.getContext()).load(imgSrc).placeholder(placeholderRes).centerInside().into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(new File(imgSrc)).placeholder(placeholderRes).centerInside().into(imageView);
        }
    }

    /**
     * Loads the image the same way as loadImageWithPlaceholder and can then grey it out; the tint
     * step runs whether or not a source was given, so the placeholder is greyed too.
     */
    @BindingAdapter(value = {"imgSrc", "imgSrcPlaceholder", "iconColor"})
    public static void loadImageWithPlaceholderAndTint(ImageView imageView, String imgSrc, Drawable placeholderRes, boolean iconColor) {
        if (imgSrc == null || imgSrc.isEmpty()) {
            imageView.setImageDrawable(placeholderRes);
        } else {
            if (Utils.checkInternetConnection(imageView.getContext())) {
                Glide.with(imageView.getContext()).load(imgSrc).placeholder(placeholderRes).centerInside().into(imageView);
            } else {
                Glide.with(imageView.getContext()).load(new File(imgSrc)).placeholder(placeholderRes).centerInside().into(imageView);
            }
        }
        if (iconColor) {
            // Show the image in grayscale
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns every colour into its grey value. When iconColor is false no
            // filter is set here, so any filter already on the view stays.
            matrix.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(matrix);
            imageView.setColorFilter(colorMatrixColorFilter);
        }
    }

    @BindingAdapter(value = {"imgSrc", "imgSrcWidth", "imgSrcHeight", "imgSrcPlaceholder"})
    public static void loadImageWithSizes(ImageView imageView, String imgSrc, float width, float height, Drawable placeholderRes) {
        if (imgSrc == null || imgSrc.isEmpty()) {
            return;
        }
        // The float dimensions are truncated to whole pixels for override; 120.7 by 80.2 requests
        // a 120 by 80 image. Without a connection nothing is loaded and the placeholder is not
        // shown either.
        if (Utils.checkInternetConnection(imageView.getContext())) {
            Glide.with(imageView.getContext()).load(imgSrc).centerInside().override((int) width, (int) height).placeholder(placeholderRes).into(imageView);
        }
    }

    @BindingAdapter(value = {"imgSrc", "imgSrcWidth", "imgQuality", "imgSrcPlaceholder"})
    public static void loadQualityImage(ImageView imageView, String imgSrc, int width, int imgQuality, Drawable placeholderRes) {
        if (imgSrc == null || imgSrc.isEmpty()) {
            imageView.setImageDrawable(placeholderRes);
        } else {
            if (Utils.checkInternetConnection(imageView.getContext())) {
                // The override uses width for both sides, so the request is for a square box of
                // width by width pixels. imgQuality goes to Glide as the encode quality for this
                // request.
                RequestOptions requestOptions = new RequestOptions().override(width, width).encodeQuality(imgQuality);
                Glide.with(imageView.getContext())
                        .load(imgSrc)
                        .centerInside()
                        .apply(requestOptions)
                        .placeholder(placeholderRes)
                        .into(imageView);
            }
        }
    }

    @BindingAdapter(value = {"imgSrc", "imgLoading"})
    public static void loadImage(ImageView imageView, String imgSrc,ObservableBoolean imgLoading ) {
        // With an empty source this returns at once and imgLoading keeps its current value.
        if (imgSrc == null || imgSrc.isEmpty()) {
            return;
        }
        if (Utils.checkInternetConnection(imageView.getContext())) {
            Glide.with(imageView.getContext())
                    .load(imgSrc)
                    .centerInside()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Both callbacks clear imgLoading, so the flag drops on success and on
                            // failure alike. Returning false lets Glide go on and set the resource
                            // or the error on the ImageView itself.
                            imgLoading.set(false);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imgLoading.set(false);
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(new File(imgSrc))
                    .centerInside()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            imgLoading.set(false);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imgLoading.set(false);
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Shared by every PlayerView that binds videoLink, not kept per view; it is true only while
     * loadVideo is running.
     */
    private static boolean isVideoLoading;

    @BindingAdapter(value = {"videoLink", "isImageLoading"})
    public static void loadVideo(PlayerView video, String videoLink, ObservableBoolean isLoading) {
        // Returns at once for a missing link or while another call is still inside this method.
        if (videoLink == null || videoLink.isEmpty() || isVideoLoading) {
            return;
        } else {
            isVideoLoading = true;
        }

        // The player already attached to the view is released before a new one replaces it, so
        // each view holds at most one live player after this call.
        if (video.getPlayer() != null) {
            video.getPlayer().release();
        }
        ExoPlayer exoPlayer = new ExoPlayer.Builder(video.getContext()).build();
        video.setPlayer(exoPlayer);
        MediaItem mediaItem = MediaItem.fromUri(videoLink);
        exoPlayer.setMediaItem(mediaItem);
        // prepare starts loading without waiting for it, so isLoading is cleared and play is
        // requested before the media is buffered; playback begins once the player is ready.
        exoPlayer.prepare();
        isLoading.set(false);
        exoPlayer.play();
        isVideoLoading = false;
    }

    @BindingAdapter({"scrollToPosition"})
    public static void setScrollTo(RecyclerView view, int position) {
        // position is an adapter position; each new value starts an animated scroll to it.
        view.smoothScrollToPosition(position);
    }

    @BindingAdapter({"gifSource"})
    public static void setGif(ImageView view, int gifId) {
        // gifId is passed to Glide as the model, so it should be a resource id of a GIF. The
        // options applied last set the disk cache strategy to NONE, and with skipMemoryCache the
        // GIF is decoded again on each bind.
        Glide.with(view.getContext()).asGif().load(gifId).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(view);
    }

    /**
     * Codes for the menu_type attribute, each picking one menu resource in setMenu.
     */
    public final static int ADD_MENU = 0;
    public final static int EDIT_MENU = 1;
    public final static int SKIP_MENU = 2;
    public final static int SAVE_MENU = 3;
    public final static int SHARE_MENU = 4;
    public final static int VEHICLES_MENU = 5;
    public final static int SHARE_ALONE_MENU = 6;
    public final static int SUBMIT_MENU = 7;

    public final static int HOME_MENU = 8;
    public final static int DAILY_MENU = 9;

    @BindingAdapter({"menu_type"})
    public static void setMenu(Toolbar toolbar, int menuId) {
        // The menu is cleared first, so a new menu_type replaces the old items instead of adding
        // to them. A value outside the cases below leaves the toolbar with an empty menu.
        toolbar.getMenu().clear();
        switch (menuId) {
            case ADD_MENU:
                toolbar.inflateMenu(R.menu.add_menu);
                break;
            case EDIT_MENU:
                toolbar.inflateMenu(R.menu.edit_menu);
                break;
            case SKIP_MENU:
                toolbar.inflateMenu(R.menu.skip_menu);
                break;
            case SAVE_MENU:
                toolbar.inflateMenu(R.menu.save_menu);
                break;
            case SHARE_MENU:
                toolbar.inflateMenu(R.menu.share_menu);
                break;
            case VEHICLES_MENU:
                toolbar.inflateMenu(R.menu.vehicles_menu);
                break;
            case SHARE_ALONE_MENU:
                toolbar.inflateMenu(R.menu.share_alone_menu);
                break;
            case SUBMIT_MENU:
                toolbar.inflateMenu(R.menu.submit_menu);
                break;

            case HOME_MENU:
                toolbar.inflateMenu(R.menu.home_menu);
                break;
            case DAILY_MENU:
                toolbar.inflateMenu(R.menu.daily_menu);
                break;

        }
    }

    @BindingAdapter({"initMenuCallback"})
    public static void setMenuCallback(Toolbar toolbar, InitMenuCallback menuCallback) {

        Menu menu = toolbar.getMenu();

        // Hands the toolbar's current menu to the callback; the callback sees only the items
        // already inflated when this adapter runs.
        if (menu != null && menuCallback != null) {
            menuCallback.initMenu(menu);
        }
    }

    @BindingAdapter({"code_field"})
    public static void setMenuTitle(Toolbar toolbar, String fieldValue) {
        Menu menu = toolbar.getMenu();
        // Only the first menu item is retitled, and only when the menu has items. A null or empty
        // fieldValue gives the title "Code".
        if (menu != null && menu.size() != 0) {
            String titleForMenu = "Code";
            if (fieldValue != null && !fieldValue.isEmpty()) {
                titleForMenu = fieldValue;
            }
            menu.getItem(0).setTitle(titleForMenu);
        }
    }

    @BindingAdapter({"isConstraint"})
    public static void addRelativeRule(View view, boolean isConstraint) {
        // The view's parent must be a RelativeLayout, or the cast fails. Passing 0 instead of TRUE
        // turns vertical centring off.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, isConstraint ? RelativeLayout.TRUE : 0);
    }

    @BindingAdapter({"viewMarginTop"})
    public static void setViewMarginTop(View view, float margin) {
        // The parent must supply margin layout params. The margin is truncated to whole pixels and
        // written into the existing params without calling setLayoutParams, so it shows on the
        // next layout pass.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.topMargin = (int) margin;
    }


    @BindingAdapter(value = {"pagerConfiguration", "currentPage"})
    public static void setViewPagerAdapter(ViewPager view, ViewPagerConfiguration viewPagerConfiguration, int currentPage) {
        view.setAdapter(viewPagerConfiguration.getAdapter());
        // The listener is removed before it is added, so repeated bindings register it only once.
        view.removeOnPageChangeListener(viewPagerConfiguration.getListener());
        view.addOnPageChangeListener(viewPagerConfiguration.getListener());
        // The page is set after the adapter, because the pager needs the adapter to know how many
        // pages exist.
        view.setCurrentItem(currentPage);
    }

    @BindingAdapter("isRefreshing")
    public static void setIsRefreshing(SwipeRefreshLayout refreshLayout, boolean isRefreshing) {
        refreshLayout.setRefreshing(isRefreshing);
    }

    @BindingAdapter("isEnabled")
    public static void setIsEnabled(SwipeRefreshLayout refreshLayout, boolean isEnabled) {
        refreshLayout.setEnabled(isEnabled);
    }

    @BindingAdapter("colorSchema")
    public static void setColorScheme(SwipeRefreshLayout refreshLayout, int[] colorSchema) {
        // The values are colour ints, not resource ids.
        refreshLayout.setColorSchemeColors(colorSchema);
    }

    // section SpinnerAdapter

    @BindingAdapter(value = {"cardTypeEntries", "selectedCardType"})
    public static void setSpinnerCardsEntries(MaterialBetterSpinner view, List<Card> cardList, Card card) {
        // A null list leaves the spinner's old adapter and text. A non-null card is shown through
        // its toString, so the text matches the dropdown row made from the same object.
        if (cardList == null) {
            return;
        }

        ArrayAdapter<Card> arrayAdapter = new ArrayAdapter<>(view.getContext(),
                android.R.layout.simple_dropdown_item_1line, cardList);
        view.setAdapter(arrayAdapter);
        if (card != null) {
            view.setText(card.toString());
        }
    }

    @BindingAdapter("selectedItem")
    public static void setSpinnerEntries(MaterialBetterSpinner spinner, String selectedItem) {
        if (selectedItem == null) {
            return;
        }

        // Two-way setter for the spinner's selectedItem; the int version above serves
        // BottomNavigationView. A null value is ignored, and false stops the change of text from
        // filtering the list or opening the dropdown.
        spinner.setText(selectedItem, false);
    }

    @InverseBindingAdapter(attribute = "selectedItem")
    public static String getSelectedItem(MaterialBetterSpinner spinner) {
        // Called by binding after selectedInverse fires; returns the visible text, which matches
        // the chosen entry's display string.
        return spinner.getText().toString();
    }

    @BindingAdapter(value = {"itemListener","selectedInverse"}, requireAll = false)
    public static void setListeners(MaterialBetterSpinner spinner, AdapterView.OnItemClickListener itemListener, final InverseBindingListener inverseBindingListener) {
        // When binding supplies an inverse listener it replaces any itemListener. The clicked
        // position is stored in the view tag and onChange makes binding read the new text through
        // getSelectedItem.
        if (inverseBindingListener != null) {
            itemListener = (parent, view, position, id) -> {
                spinner.setTag(position);
                inverseBindingListener.onChange();
            };
        }
        if (itemListener != null) {
            spinner.setOnItemClickListener(itemListener);
        }
    }

    @BindingAdapter(value = {"testTypesEntries"})
    public static void setSpinnerTestEntries(MaterialBetterSpinner view, List<String> stringList) {
        if (stringList == null) {
            return;
        }
        // The list is copied into an array, so the adapter works on that array and not on the list
        // passed in.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(view.getContext(),
                android.R.layout.simple_dropdown_item_1line, stringList.toArray(new String[stringList.size()]));
        view.setAdapter(arrayAdapter);
    }

    @BindingAdapter(value = {"assetTypesEntries"})
    public static void setSpinnerAssetTypesEntries(MaterialBetterSpinner view, List<VehicleType> assetTypes) {
        if (assetTypes == null) {
            return;
        }
        ArrayAdapter<VehicleType> arrayAdapter = new ArrayAdapter<>(view.getContext(),
                android.R.layout.simple_dropdown_item_1line, assetTypes);
        view.setAdapter(arrayAdapter);
    }

    @BindingAdapter(value = {"assetCategoryEntries"})
    public static void setSpinnerAssetCategoryEntries(MaterialBetterSpinner view, List<CarCategory> categories) {
        if (categories == null) {
            return;
        }
        ArrayAdapter<CarCategory> arrayAdapter = new ArrayAdapter<>(view.getContext(),
                android.R.layout.simple_dropdown_item_1line, categories);
        view.setAdapter(arrayAdapter);
    }

    @BindingAdapter("setHintStart")
    public static void setHindSpinnerText(MaterialBetterSpinner view, String startText) {
        // The same text is used as the hint and as the floating label.
        view.setHint(startText);
        view.setFloatingLabelText(startText);
    }


    // end section MaterialBetterSpinner

    //section Input and TextInput

    @BindingAdapter(value = {"spinnerError", "setErrorEnable"}, requireAll = false)
    public static void setErrorText(TextInputLayout inputLayout, String msg) {
        // A null message clears the error shown by the layout.
        inputLayout.setError(msg);
    }

    @BindingAdapter(value = "errorEnabled")
    public static void setErrorEnable(TextInputLayout inputLayout, boolean isError) {
        inputLayout.setErrorEnabled(isError);
    }

    @BindingAdapter(value = {"multiSpinnerError", "showList"}, requireAll = false)
    public static void setErrorText(MaterialBetterSpinner spinner, String msg) {
        spinner.setError(msg);
    }

    @BindingAdapter(value = {"editTextMaxSize", "capsInput"})
    public static void setCapsAndMaxSize(TextInputEditText inputEditText, int maxSize, boolean caps) {

        // Builds the filter set from scratch: caps true and maxSize 10 give AllCaps then
        // LengthFilter(10), while caps false and maxSize 0 give an empty set with no filters.
        List<InputFilter> inputFilters = new ArrayList<>();
        inputEditText.setAllCaps(caps);
        if (caps)
            inputFilters.add(new InputFilter.AllCaps());

        if (maxSize > 0) {
            inputFilters.add(new InputFilter.LengthFilter(maxSize));
        }

        InputFilter filter[] = new InputFilter[inputFilters.size()];

        for (int i = 0; i < inputFilters.size(); i++) {
            filter[i] = inputFilters.get(i);
        }
        // setFilters replaces all filters on the field, including any set by the inputFilter
        // adapter, so whichever of the two runs last decides the filters.
        inputEditText.setFilters(filter);

        // maxSize is also used as the width in ems; 0 or below sets no limit.
        if (maxSize > 0) {
            inputEditText.setMaxEms(maxSize);
        }
    }

    @BindingAdapter("requestFocus")
    public static void setRequestFocus(TextInputEditText inputEditText, boolean isFocus) {
        // false also stops the field from taking focus by touch; true lets it take focus and
        // requests it.
        inputEditText.setFocusableInTouchMode(isFocus);
        if (isFocus) {
            inputEditText.requestFocus();
        }
        // The keyboard is requested in either case, not only when isFocus is true.
        UIUtil.showKeyboard(inputEditText.getContext(), inputEditText);
    }

    @BindingAdapter("invisible")
    public static void setInvisible(View view, boolean isVisible) {
        // true shows the view; false hides it with INVISIBLE, so it keeps its space in the layout.
        view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter("listenerTextChanged")
    public static void setEditTextListener(TextInputEditText inputEditText, OnListenerTextChanged listener) {
        // A new watcher is added on each call, and it calls the listener after each edit is
        // applied to the text.
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextChanged();
                }
            }
        });
    }

    @BindingAdapter("isUpdateSelection")
    public static void setUpdateSelection(TextInputEditText inputEditText, String isSelection) {
        if (isSelection != null) {
            if (isSelection.length() > 0) {
                // Any non-empty value moves the cursor to the end of the current text; null or
                // empty leaves the cursor where it is.
                inputEditText.setSelection(inputEditText.getText().toString().length());
            }
        }
    }

    @BindingAdapter(value = {"inputLayoutError", "setErrorEnable"}, requireAll = false)
    public static void setErrorEnable(TextInputLayout textInputLayout, String errorMsg) {
        // A null message is ignored and any earlier error stays; an empty string clears the error
        // and turns error display off.
        if (errorMsg == null) {
            return;
        }
        textInputLayout.setError(errorMsg);
        // A non-empty message both sets the error and turns error display on.
        textInputLayout.setErrorEnabled(!errorMsg.isEmpty());
    }

    @BindingAdapter(value = {"itemCarsVisible", "itemTasksVisible", "itemMoreVisible", "itemWorkOrdersVisible"}, requireAll = false)
    public static void setRemoveItem(BottomNavigationView navView, boolean itemCarsVisible, boolean itemTasksVisible, boolean itemMoreVisible, boolean itemWorkOrdersVisible) {

        // With requireAll false, an attribute left out arrives as false, so every item not set in
        // the layout is hidden.
        navView.getMenu().findItem(R.id.navigation_cars).setVisible(itemCarsVisible);
        navView.getMenu().findItem(R.id.navigation_tasks).setVisible(itemTasksVisible);
        navView.getMenu().findItem(R.id.navigation_more).setVisible(itemMoreVisible);
        navView.getMenu().findItem(R.id.navigation_work_orders).setVisible(itemWorkOrdersVisible);
    }

    @BindingAdapter(value = {"taskCount"}, requireAll = false)
    public static void showBadge(BottomNavigationView navView, int taskCount) {
        if (navView != null) {
            // Badges are changed only when Utils.getShowCompanyTasks allows company tasks;
            // otherwise any existing badge is left as it is.
            if (Utils.getShowCompanyTasks(navView.getContext())) {
                BadgeDrawable badge = navView.getOrCreateBadge(R.id.navigation_tasks);
                // A positive count shows a red badge with the number, so 3 shows "3"; zero or a
                // negative count removes the badge.
                if (taskCount > 0) {
                    badge.setBackgroundColor(ContextCompat.getColor(navView.getContext(), R.color.red));
                    badge.setBadgeTextColor(ContextCompat.getColor(navView.getContext(), R.color.almost_white));
                    badge.setVisible(true);
                    badge.setNumber(taskCount);
                } else {
                    navView.removeBadge(R.id.navigation_tasks);
                }
            }
        }
    }

    @BindingAdapter(value = {"chips", "isClose"}, requireAll = false)
    public static void addChipSelectedEntries(ChipGroup chipGroup, List<CarGroup> items) {
        if (chipGroup != null && items != null) {
            // Clears the group and adds one chip per group, with no close icons, so the chips only
            // display the list.
            chipGroup.removeAllViews();
            for (CarGroup s : items) {
                Chip chip = createGroupChip(chipGroup.getContext(), s);
                chipGroup.addView(chip);
            }
        }
    }

    @BindingAdapter(value = {"chips", "selectedIds", "isClose"}, requireAll = false)
    public static void addChipEntries(ChipGroup chipGroup, List<CarGroup> items, List<CarGroup> selectedIds) {
        if (chipGroup == null || items == null) {
            return;
        }

        // Selected groups are rebuilt as closable chips. Without selectedIds the group keeps its
        // current chips and only the popup below is set up.
        if (selectedIds != null) {
            chipGroup.removeAllViews();
            for (CarGroup s : selectedIds) {
                Chip chip = createGroupChip(chipGroup.getContext(), s);
                chip.setCloseIconVisible(true);
                // Closing a chip removes it from the group and moves its CarGroup from selectedIds
                // back to items; the lookup is by the chip's text.
                chip.setOnCloseIconClickListener(view -> {
                    ChipGroup parent = (ChipGroup) view.getParent();
                    parent.removeView(view);
                    CarGroup group = findGroup(selectedIds, (Chip) view);
                    selectedIds.remove(group);
                    items.add(group);

                });
                chipGroup.addView(chip);
            }
        }

        ListPopupWindow listPopupWindow = new ListPopupWindow(chipGroup.getContext());
        listPopupWindow.setAnchorView(chipGroup);
        ArrayAdapter<CarGroup> groupArrayAdapter = new ArrayAdapter<>(chipGroup.getContext(), android.R.layout.simple_dropdown_item_1line, items);
        listPopupWindow.setAdapter(groupArrayAdapter);

        // Choosing a popup row moves that entry from items to selectedIds and closes the popup.
        // The chips are not rebuilt here, so a new chip appears only when binding calls this
        // adapter again.
        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                    selectedIds.add(items.get(position));
                    items.remove(position);
                    listPopupWindow.dismiss();
                }
        );

        chipGroup.setOnClickListener(view -> listPopupWindow.show());
    }

    /**
     * Returns the first selected group whose name equals the chip's text, or null if none matches.
     */
    private static CarGroup findGroup(List<CarGroup> selectedIds, Chip chip) {
        for (CarGroup group : selectedIds) {
            if (group.getName().equals(chip.getText())) {
                return group;
            }
        }
        return null;
    }

    /**
     * The chip's view id comes from the group id narrowed to int, and its text is the group name
     * that findGroup later matches.
     */
    private static Chip createGroupChip(Context context, CarGroup group) {
        Chip chip = new Chip(context);
        chip.setId((int) group.getId());
        chip.setText(group.getName());
        return chip;
    }

    @BindingAdapter(value = {"autoCompleteEntries", "autoCompleteList", "autoCompleteListener", "deleteIcon", "onCloseIcon"}, requireAll = false)
    public static void addAutocompleteEntries(AutoCompleteTextView autoCompleteTextView, List<String> autoCompleteList, AdapterView.OnItemClickListener autoCompleteListener) {
        if(autoCompleteTextView == null || autoCompleteList == null){
            return;
        }

        // TYPE_NULL keeps the soft keyboard from typing into the field, so values come only from
        // the dropdown.
        autoCompleteTextView.setInputType(InputType.TYPE_NULL);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(autoCompleteTextView.getContext(), android.R.layout.simple_dropdown_item_1line, autoCompleteList);
        autoCompleteTextView.setAdapter(arrayAdapter);
        // The first entry is shown at start without filtering, so the list must hold at least one
        // element.
        autoCompleteTextView.setText(autoCompleteList.get(0),false);
        autoCompleteTextView.setOnItemClickListener(autoCompleteListener);
    }

    @BindingAdapter(value = {"addColumns"}, requireAll = false)
    public static void setAttributesForLayout(AttributesLayout layout, List<Attribute> columns) {
        if (layout == null || columns == null) {
            return;
        }

        // With both arguments present this clears the layout's attributes and adds none.
        layout.clearAttributes();
    }


    @BindingAdapter(value = {"addColumnsView"}, requireAll = false)
    public static void setAttributesForLayout(LinearLayout layout, HashMap<String, Attribute> columns) {
        if (layout == null || columns == null) {
            return;
        }

        // The layout is rebuilt from scratch on each binding, so rows from earlier values do not
        // remain.
        layout.removeAllViews();

        // The map keys are dropped; only the Attribute values are shown.
        List<Attribute> columnList = new ArrayList<>(columns.values());

        // Rows follow the Attribute natural order, and the section headers below depend on this
        // order.
        Collections.sort(columnList);

        // Sections that already have a header, so each section gets one header, placed before its
        // first visible attribute in sorted order.
        List<Section> showedSections = new ArrayList<>();

        for (Attribute attribute : columnList) {

            // Hidden attributes add no row, and add no section header either if they would have
            // been first in their section.
            if (!com.evvitia.attributes.ExtensionsKt.isVisible(attribute)) {
                continue;
            }

            // A header is added only for an attribute with a section not yet in showedSections. If
            // sorting puts one section's attributes apart, the later ones appear without a second
            // header.
            if (attribute.getSection() != null && !com.evvitia.attributes.ExtensionsKt.containsSection(showedSections, attribute.getSection())) {

                ConstraintLayout titleSectionLayout = (ConstraintLayout) View.inflate(layout.getContext(), R.layout.section_attribute_view, null);
                TextView sectionName = titleSectionLayout.findViewById(R.id.attribute_section_label);
                sectionName.setText(attribute.getSection().getLabel());
                showedSections.add(attribute.getSection());
                layout.addView(titleSectionLayout);
            }

            LinearLayout attributeLayout = (LinearLayout) View.inflate(layout.getContext(), R.layout.view_attribute_layout, null);
            TextView labelTextView = attributeLayout.findViewById(R.id.attribute_label);
            TextView valueTextView = attributeLayout.findViewById(R.id.attribute_value);



            // The metric system is read from shared preferences for each attribute, and is used
            // only by the date, datetime and time branches.
            MetricSystem metricSystem = MetricSystem.Companion.getMetricSystem(SharedHelper.getKey(layout.getContext(), "metric_system"));



            // A number with options is formatted below; with no options its initValue is shown as
            // stored.
            if (attribute.getType().equals(AttributeType.number.name()) && attribute.getInitValue() != null) {
                DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.getDefault());
                DecimalFormatSymbols symbols = new DecimalFormatSymbols();

                // Apply options to number
                if (attribute.getOptions() != null) {
                    Options options = attribute.getOptions();
                    boolean int_mode;

                    // A missing isInt counts as integer mode, where initValue must parse as a long
                    // and the delimiter and precision options are ignored.
                    if (options.isInt() == null || Boolean.TRUE.equals(options.isInt()))
                        int_mode = true;
                    else
                        int_mode = false;

                    // In decimal mode the first character of delimiter becomes the decimal
                    // separator, and precision caps the number of fraction digits.
                    if (!int_mode) {
                        if (options.getDelimiter() != null && !options.getDelimiter().isEmpty())
                            symbols.setDecimalSeparator(options.getDelimiter().charAt(0));

                        if (options.getPrecision() != null) {
                            decimalFormat.setMaximumFractionDigits(options.getPrecision());
                        } else {
                            // Without a given precision, at most 5 fraction digits are shown, so
                            // 3.1415926 becomes 3.14159.
                            int precision = 5;
                            decimalFormat.setMaximumFractionDigits(precision);
                        }
                    }

                    // The first character of separator becomes the grouping separator. Without one
                    // grouping is turned off, so 1234567 is shown as 1234567 and not in groups of
                    // three.
                    if (options.getSeparator() != null && !options.getSeparator().isEmpty()) {
                        symbols.setGroupingSeparator(options.getSeparator().charAt(0));
                    } else {
                        decimalFormat.setGroupingUsed(false);
                    }

                    decimalFormat.setDecimalFormatSymbols(symbols);

                    //Format number with options
                    String initValue = attribute.getInitValue();
                    // Example: initValue 1234.5 with isInt false, delimiter ",", separator " ",
                    // precision 2 and prefix "$" gives "$1 234,5", as trailing zeros are not
                    // padded.
                    String result = decimalFormat.format(int_mode ?
                            Long.parseLong(initValue) :
                            Double.parseDouble(initValue));

                    // Prefix and suffix are added around the formatted number, after grouping and
                    // separators have been applied.
                    if (options.getPrefix() != null) {
                        result = options.getPrefix() + result;
                    }

                    if (options.getSuffix() != null) {
                        result += options.getSuffix();
                    }
                    valueTextView.setText(result);
                } else {
                    valueTextView.setText(attribute.getInitValue());
                }
            } else if(attribute.getType().equals(AttributeType.date.name()) && attribute.getInitValue() != null){
                // The date is parsed with the year-month-day pattern and rewritten in the pattern
                // for the stored metric system; a value that matches none of the four systems
                // keeps the USCS pattern.
                FormatPattern formatPattern = new DateFormatUSCSPattern();
                if(metricSystem == MetricSystem.USCS) {
                    formatPattern = new DateFormatUSCSPattern();
                } else if(metricSystem == MetricSystem.SI) {
                    formatPattern = new DateFormatSIPattern();
                } else if(metricSystem == MetricSystem.UK) {
                    formatPattern = new DateFormatUKPattern();
                } else if(metricSystem == MetricSystem.USMI) {
                    formatPattern = new DateFormatUSMIPattern();
                }
                // toFormat converts the stored string from the input pattern to the display
                // pattern, and getValue gives the display text.
                String value = DateTimeExtensionsKt.toFormat(new DateTimeString(attribute.getInitValue(), new DateFormatYearMonthDayPattern()), formatPattern).getValue();
                valueTextView.setText(value);
            } else if(attribute.getType().equals(AttributeType.datetime.name())  && attribute.getInitValue() != null){
                FormatPattern formatPattern = new DateTimeFormatUSCSPattern();
                if(metricSystem == MetricSystem.USCS) {
                    formatPattern = new DateTimeFormatUSCSPattern();
                } else if(metricSystem == MetricSystem.SI) {
                    formatPattern = new DateTimeFormatSIPattern();
                } else if(metricSystem == MetricSystem.UK) {
                    formatPattern = new DateTimeFormatUKPattern();
                } else if(metricSystem == MetricSystem.USMI) {
                    formatPattern = new DateTimeFormatUSMIPattern();
                }
                String value = DateTimeExtensionsKt.toFormat(new DateTimeString(attribute.getInitValue(), new DateTimeFormatYearMonth24DayHourMinutePattern()), formatPattern).getValue();
                valueTextView.setText(value);
            } else if(attribute.getType().equals(AttributeType.time.name())  && attribute.getInitValue() != null){
                FormatPattern formatPattern = new TimeFormatUSCSPattern();
                if(metricSystem == MetricSystem.USCS) {
                    formatPattern = new TimeFormatUSCSPattern();
                } else if(metricSystem == MetricSystem.SI) {
                    formatPattern = new TimeFormatSIPattern();
                } else if(metricSystem == MetricSystem.UK) {
                    formatPattern = new TimeFormatUKPattern();
                } else if(metricSystem == MetricSystem.USMI) {
                    formatPattern = new TimeFormatUSMIPattern();
                }
                String value = DateTimeExtensionsKt.toFormat(new DateTimeString(attribute.getInitValue(), new TimeFormatHourMinuteSecondPattern()), formatPattern).getValue();
                valueTextView.setText(value);
            } else
                valueTextView.setText(attribute.getInitValue());

            // Any other type, or an attribute with a null initValue, reaches the last else branch
            // and shows initValue as it is. The label is set for every row.
            labelTextView.setText(attribute.getLabel());

            layout.addView(attributeLayout);
        }
    }

    @BindingAdapter(value = {"emptyEvent"}, requireAll = false)
    public static void setEmptyEvent(View layout, EmptyEventCallback callback) {
        // A listener is set even for a null callback, so the view still takes clicks, which then
        // do nothing.
        layout.setOnClickListener(v -> {
            if (callback != null) {
                callback.emptyEvent();
            }
        });
    }

    @BindingAdapter(value = {"inputFilter"}, requireAll = false)
    public static void setInputFilter(TextInputEditText layout, InputFilter inputFilter) {
        if (layout != null) {
            // Replaces every filter on the field with this one, which removes the caps and length
            // filters from editTextMaxSize and capsInput if those ran first.
            layout.setFilters(new InputFilter[]{inputFilter});
        }
    }

    @BindingAdapter(value = {"setOnFocusChangeListener"}, requireAll = false)
    public static void setFocusListener(TextInputEditText layout, View.OnFocusChangeListener listener) {
        // A null listener leaves the one already on the field.
        if (listener != null) {
            layout.setOnFocusChangeListener(listener);
        }
    }

    @BindingAdapter(value = {"isMoveToTop"}, requireAll = false)
    public static void setMoveToTop(ScrollView layout, boolean isMoveToTop) {
        if (isMoveToTop) {
            // FOCUS_UP scrolls the content to the top; false leaves the scroll position alone.
            layout.fullScroll(View.FOCUS_UP);
        }
    }

    /**
     * For a TextView this same isMoveToTop attribute picks the typeface instead: true makes the
     * text bold, false gives the default typeface.
     */
    @BindingAdapter(value = {"isMoveToTop"}, requireAll = false)
    public static void setStyleCondition(TextView textView, boolean isBold) {
        Typeface boldTypeface = Typeface.DEFAULT_BOLD;
        Typeface notBoldTypeface = Typeface.DEFAULT;
        Typeface typeface = isBold ? boldTypeface : notBoldTypeface;
        textView.setTypeface(typeface);
    }


    @BindingAdapter("text")
    public static void setClearSpaceInInputText(TextInputEditText inputEditText, String text, InverseBindingListener bindingListener) {
        // Every binding sets the text and replaces the previous watcher. Each text change then
        // triggers the inverse binding.
        inputEditText.setText(text);
        // The watcher is kept in a view tag under R.id.attribute_value so the next binding can
        // find and remove it. Because setText runs before that removal, the previous watcher still
        // reports this change.
        Object oldWatcher = inputEditText.getTag(R.id.attribute_value);
        if (oldWatcher instanceof TextWatcher) {
            inputEditText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bindingListener.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        inputEditText.addTextChangedListener(watcher);
        // The tag now holds the new watcher, leaving one watcher from this adapter on the field.
        inputEditText.setTag(R.id.attribute_value, watcher);
    }

    @InverseBindingAdapter(attribute = "text")
    public static String getClearSpaceInInputText(TextInputEditText inputEditText) {
        // The value written back to the model comes from Utils.clearMultiSpaceInText applied to
        // the field, not the raw text.
        return Utils.clearMultiSpaceInText(inputEditText);
    }

    @BindingAdapter("paginationCallback")
    public static void setPaddingCallback(RecyclerView recyclerView, PaginationActionCallback paginationActionCallback) {
        // Each binding adds another scroll listener that reports to the given callback; earlier
        // ones are not removed here.
        PaginationScrollListener paginationScrollListener = new PaginationScrollListener();
        paginationScrollListener.setPaginationCallback(paginationActionCallback);
        recyclerView.addOnScrollListener(paginationScrollListener);
    }

    @BindingAdapter("setKeyBoardShowed")
    public static void setShowKeyboard(OdometerEntryView view, boolean isShow) {
        // Only runs while the text is null. Setting "" makes it non-null, so later bindings with
        // isShow true do not focus or open the keyboard again.
        if (isShow && view.getText() == null) {
            view.setText("");
            view.requestFocus();
            UIUtil.showKeyboard(view.getContext(), view);
        }
    }

    @BindingAdapter(value = {"minute", "hour", "is24h", "timerChangedListener"}, requireAll = false)
    public static void setTimerPicker(TimePicker timePicker, int minute, int hour, boolean is24h, TimePicker.OnTimeChangedListener timeChangeListener) {
        // The 24-hour mode is set before the values, so the hour is taken in that mode. The
        // listener is set last, so setting the values here does not reach the new listener.
        timePicker.setIs24HourView(is24h);
        timePicker.setMinute(minute);
        timePicker.setHour(hour);
        timePicker.setOnTimeChangedListener(timeChangeListener);
    }

    @BindingAdapter(value = {"maxDate", "yearDate", "monthDate", "dayDate", "dateChangedListener"})
    public static void setDatePicker(DatePicker datePicker, long maxDate, int yearDate, int monthDate, int dayDate, DatePicker.OnDateChangedListener changedListener) {
        datePicker.setMaxDate(maxDate);
        // monthDate is zero-based as DatePicker expects, so 0 is January; maxDate is in
        // milliseconds since the epoch and is set before init so the start date is checked against
        // it.
        datePicker.init(yearDate, monthDate, dayDate, changedListener);
    }

    @BindingAdapter(value = {"removedBackground"}, requireAll = false)
    public static void setTimerPicker(TextInputEditText inputEditText, boolean removedBackground) {
        // true removes the field's background; false leaves the background it already has.
        if (removedBackground) {
            inputEditText.setBackground(null);
        }
    }

    @BindingAdapter(value = {"imgWidth", "imgHeight"})
    public static void setQrIconSize(ImageView view, float width, float height) {
        // Only the view with id imageViewQr is resized; other ImageViews using these attributes
        // are left as they are. The sizes are truncated to whole pixels, and the view is laid out
        // again.
        if(view != null && view.getId() == R.id.imageViewQr) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.width = (int) width;
                params.height = (int) height;
                view.setLayoutParams(params);
                view.requestLayout();
            }
        }
    }
}
