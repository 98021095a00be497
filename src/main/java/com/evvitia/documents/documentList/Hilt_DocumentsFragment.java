/*
 * Prepares DocumentsFragment, which extends it, for Hilt. On attach it builds a context wrapper
 * bound to this fragment and injects the fragment once through
 * DocumentsFragment_GeneratedInjector. A lazily created FragmentComponentManager backs both
 * generatedComponent and that injection. getContext and onGetLayoutInflater return wrappers, so
 * lookups made through them reach the fragment's component.
 */
package com.evvitia.documents.documentList;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.ContentView;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @AndroidEntryPoint DocumentsFragment: gives it a context wrapper tied to the fragment
 * component, injects it on attach through FragmentC and hands its ViewModels Hilt's factory.
 */
public abstract class Hilt_DocumentsFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Read once from the base context; when true, getContext keeps returning the wrapper even after
   * the fragment's own context is gone.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so the unsynchronized first read in componentManager sees a manager fully published
   * by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject act at most once per instance, even though both onAttach overloads call it.
   */
  private boolean injected = false;

  Hilt_DocumentsFragment() {
    super();
  }

  @ContentView
  Hilt_DocumentsFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach is allowed only to the activity the existing wrapper belongs to, because
    // componentContext is never rebuilt once set.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The inflater of this wrapper comes from the base context, not from a clone of the
      // fragment's own inflater.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached this returns null, as Fragment does, unless the fix is disabled; in that case
    // the existing wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater into a new wrapper, so views it inflates get a context tied to
    // this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DocumentsFragment_GeneratedInjector) this.generatedComponent()).injectDocumentsFragment(UnsafeCasts.<DocumentsFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default fragment factory is passed as the fallback for ViewModels that Hilt does not
    // provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
