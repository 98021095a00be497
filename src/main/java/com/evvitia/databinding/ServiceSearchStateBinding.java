/*
 * Declares the typed handle for the service_search_state layout: three view references, four
 * bindable values (timer text, message text, a visible flag and a show-timer flag) and static
 * factories that inflate or bind that layout. The setters are abstract, so the subclass that
 * receives the inflated views decides how each value reaches the views. The getters here just
 * return the last stored value. Callers obtain an instance through inflate or bind, then push
 * state through the setters.
 */
package com.evvitia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvitia.R;

public abstract class ServiceSearchStateBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textViewMessage;

    @NonNull
    public final TextView textViewTimer;

    /**
     * These fields are written by the subclass setters and read back by the getters below. They
     * hold Java defaults, false or null, until a setter runs.
     */
    @Bindable
    protected boolean mShowTimer;

    @Bindable
    protected String mText;

    @Bindable
    protected String mTimer;

    @Bindable
    protected boolean mVisible;

    /**
     * Only subclasses call this, handing in the views already located in the inflated layout, and
     * each one is stored as given.
     */
    protected ServiceSearchStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar, TextView textViewMessage, TextView textViewTimer) {
      super(_bindingComponent, _root, _localFieldCount);
      this.progressBar = progressBar;
      this.textViewMessage = textViewMessage;
      this.textViewTimer = textViewTimer;
    }

    public abstract void setTimer(@Nullable String timer);

    public abstract void setVisible(boolean visible);

    public abstract void setShowTimer(boolean showTimer);

    public abstract void setText(@Nullable String text);

    public boolean getVisible() {
      return this.mVisible;
    }

    public String getText() {
      return this.mText;
    }

    public String getTimer() {
      return this.mTimer;
    }

    public boolean getShowTimer() {
      return this.mShowTimer;
    }

    @NonNull
    public static ServiceSearchStateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Uses the process-wide default binding component, so the overload below is the one place
      // that names the layout resource.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ServiceSearchStateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
      return ViewDataBinding.<ServiceSearchStateBinding>inflateInternal(inflater, R.layout.service_search_state, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ServiceSearchStateBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ServiceSearchStateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
      // With a null parent the root gets no layout params from a container and is left detached.
      return ViewDataBinding.<ServiceSearchStateBinding>inflateInternal(inflater, R.layout.service_search_state, null, false, bindingComponent);
    }

    @NonNull
    public static ServiceSearchStateBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ServiceSearchStateBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
      // Casts the library's generic bind result; the view must be the root of a
      // service_search_state layout.
      return (ServiceSearchStateBinding)bind(bindingComponent, view, R.layout.service_search_state);
    }
  }
