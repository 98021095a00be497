/*
 * Builds DocumentsFragmentVM from a Context and a SavedStateHandle, each taken from its own
 * provider. The providers are stored once through create(), and each get() then calls the view
 * model's constructor.
 */
package com.evvitia.documents.documentList;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DocumentsFragmentVM_Factory implements Factory<DocumentsFragmentVM> {
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> stateHandleProvider;

  private DocumentsFragmentVM_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> stateHandleProvider) {
    this.contextProvider = contextProvider;
    this.stateHandleProvider = stateHandleProvider;
  }

  @Override
  public DocumentsFragmentVM get() {
    // Both dependencies are fetched per call, so each get() yields a new view model instance.
    return newInstance(contextProvider.get(), stateHandleProvider.get());
  }

  public static DocumentsFragmentVM_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> stateHandleProvider) {
    return new DocumentsFragmentVM_Factory(contextProvider, stateHandleProvider);
  }

  public static DocumentsFragmentVM newInstance(Context context, SavedStateHandle stateHandle) {
    // No null check is needed, since a constructor call never yields null.
    return new DocumentsFragmentVM(context, stateHandle);
  }
}
