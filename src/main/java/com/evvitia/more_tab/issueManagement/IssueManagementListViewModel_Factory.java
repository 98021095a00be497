/*
 * Builds IssueManagementListViewModel instances for Dagger: get() asks the stored provider for a
 * SavedStateHandle and passes it to newInstance, which calls the view model's constructor.
 */
package com.evvitia.more_tab.issueManagement;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IssueManagementListViewModel_Factory implements Factory<IssueManagementListViewModel> {
  private final Provider<SavedStateHandle> stateHandleProvider;

  private IssueManagementListViewModel_Factory(Provider<SavedStateHandle> stateHandleProvider) {
    this.stateHandleProvider = stateHandleProvider;
  }

  @Override
  public IssueManagementListViewModel get() {
    // The provider is queried at call time, and newInstance always constructs, so each get()
    // returns a new view model.
    return newInstance(stateHandleProvider.get());
  }

  public static IssueManagementListViewModel_Factory create(
      Provider<SavedStateHandle> stateHandleProvider) {
    return new IssueManagementListViewModel_Factory(stateHandleProvider);
  }

  /**
   * Static, so a caller that already holds a SavedStateHandle can build the view model without a
   * provider.
   */
  public static IssueManagementListViewModel newInstance(SavedStateHandle stateHandle) {
    return new IssueManagementListViewModel(stateHandle);
  }
}
