/*
 * Static helpers that connect layout attributes to views. They attach toolbar, touch and text
 * listeners that forward to callbacks, tie a camera source's start and stop to a surface's
 * lifecycle, and report a view's bounds after layout. They also forward type, drawer and focus
 * rectangle to a darkened focus view and rewrite percentage or ratio constraints on a parent
 * ConstraintLayout. No state is shared: each helper acts only on the arguments it receives.
 */
package com.ralsatra.vinscanner.screen.binding;

import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.evvitia.OnListenerTextChanged;
import com.ralsatra.vinscanner.helper.vision.CameraSource;
import com.ralsatra.vinscanner.helper.vision.DetectViewBuildedCallback;
import com.ralsatra.vinscanner.helper.vision.darkenedFocus.DarkenedFocusView;
import com.ralsatra.vinscanner.helper.vision.darkenedFocus.drawer.Drawer;
import com.ralsatra.vinscanner.helper.vision.tip.TouchableListener;
import com.ralsatra.vinscanner.new_scanner.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BindingAdapters {

    public static void setOnNavigationClickListener(Toolbar toolbar, View.OnClickListener listener) {
        // A null listener leaves any existing navigation listener in place rather than clearing
        // it.
        if (listener != null) {
            toolbar.setNavigationOnClickListener(view -> listener.onClick(view));;
        }
    }

    public static void setOnTouchListener(View view, TouchableListener touchableListener) {
        if (touchableListener != null) {
            view.setOnTouchListener((v, motionEvent) -> {
                if(touchableListener != null){
                    touchableListener.onTouch(motionEvent);
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after the listener sees it.
                return false;
            });
        }
    }

    public static void setCameraSource(SurfaceView surfaceView, CameraSource cameraSource) {
        // The camera is wired only if a source exists and permission is already held at bind time;
        // if either check fails, this surface never starts the camera through this helper.
        if (cameraSource != null && Utils.checkCameraPermissions(surfaceView.getContext())) {
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    // Starting in surfaceCreated ensures the preview gets a valid surface; start
                    // failures are only printed, so the preview stays blank instead of crashing.
                    try {
                        cameraSource.start(surfaceHolder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                    // Stopping when the surface goes away releases the camera; the callback stays
                    // registered, so a recreated surface starts it again.
                    cameraSource.stop();
                }
            });
        }
    }

    public static void setDetectViewBuild(View view, DetectViewBuildedCallback callback) {
        // The listener is never removed, so the callback fires after every layout pass and can
        // receive the same bounds many times; the coordinates are relative to the parent.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if(callback != null){
                callback.detectViewBuilded(new Rect(view.getLeft(), view.getTop(),
                        view.getRight(), view.getBottom()));
            }
        });
    }

    public static void setType(DarkenedFocusView darkenedFocusView, String type) {
        darkenedFocusView.setType(type);
    }

    public static void setDrawer(DarkenedFocusView darkenedFocusView, Drawer drawer) {
        darkenedFocusView.setDrawer(drawer);
    }

    public static void setPercentHeight(final View view, final float ratio) {
        final ConstraintSet constraintSet = new ConstraintSet();
        // The parent must be a ConstraintLayout (otherwise this cast throws) and the view needs an
        // id; clone, change, then applyTo rewrites the parent's constraints with only this one
        // value changed.
        final ConstraintLayout parent = (ConstraintLayout) view.getParent();
        constraintSet.clone(parent);
        // Example: a ratio of 0.5 gives the view half of the parent's height.
        constraintSet.constrainPercentHeight(view.getId(), ratio);
        constraintSet.applyTo(parent);
    }

    public static void setPercentWidth(final View view, final float ratio) {
        final ConstraintSet constraintSet = new ConstraintSet();
        final ConstraintLayout parent = (ConstraintLayout) view.getParent();
        constraintSet.clone(parent);
        constraintSet.constrainPercentWidth(view.getId(), ratio);
        constraintSet.applyTo(parent);
    }

    public static void setDimensionRatio(final View view, final String ratio) {
        final ConstraintSet constraintSet = new ConstraintSet();
        final ConstraintLayout parent = (ConstraintLayout) view.getParent();
        constraintSet.clone(parent);
        // Takes ConstraintLayout's ratio syntax, such as "16:9" or "H,16:9".
        constraintSet.setDimensionRatio(view.getId(), ratio);
        constraintSet.applyTo(parent);
    }

    public static void setRectFocus(DarkenedFocusView darkenedFocusView, Rect rect) {
        darkenedFocusView.setTransparentRect(rect);
    }

    /**
     * Example: maxLength 17 with caps on gives [AllCaps, LengthFilter(17)] and max ems 17;
     * maxLength 0 with caps off gives an empty array, which removes all filters, because
     * setFilters replaces the existing ones.
     */
    public static void setCapsAndMaxSize(TextView view, int maxLength, boolean allCapsType){
        List<InputFilter> inputFilters = new ArrayList<>();
        view.setAllCaps(allCapsType);

        if(allCapsType){
            inputFilters.add(new InputFilter.AllCaps());
        }

        if(maxLength > 0){
            inputFilters.add(new InputFilter.LengthFilter(maxLength));
        }

        InputFilter[] inputFilterArray = new InputFilter[inputFilters.size()];
        for(int i = 0; i < inputFilterArray.length; i++){
            inputFilterArray[i] = inputFilters.get(i);
        }

        view.setFilters(inputFilterArray);
        // Zero or negative lengths skip both the length filter and the width limit.
        if(maxLength > 0){
            view.setMaxEms(maxLength);
        }
    }

    public static void setEditTextListener(TextView textView, OnListenerTextChanged listenerChanged) {
        // Each call adds another watcher rather than replacing one, so binding twice notifies
        // twice.
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the fact of a change is forwarded; the listener is not given the text.
                if (listenerChanged != null) {
                    listenerChanged.onTextChanged();
                }
            }
        });
    }
}
