/*
 * Builds ResolveWorkOrderViewModel instances for Dagger from a single SavedStateHandle provider.
 * create stores the provider once, and each get call reads a fresh handle and passes it to
 * newInstance.
 */
package com.evvitia.workOrders.resolve;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResolveWorkOrderViewModel_Factory implements Factory<ResolveWorkOrderViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private ResolveWorkOrderViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ResolveWorkOrderViewModel get() {
    // The provider is read on each call rather than cached, so every ViewModel gets its own
    // handle.
    return newInstance(savedStateHandleProvider.get());
  }

  public static ResolveWorkOrderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ResolveWorkOrderViewModel_Factory(savedStateHandleProvider);
  }

  // Static, so code that already holds a handle can build the ViewModel directly.
  public static ResolveWorkOrderViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ResolveWorkOrderViewModel(savedStateHandle);
  }
}
