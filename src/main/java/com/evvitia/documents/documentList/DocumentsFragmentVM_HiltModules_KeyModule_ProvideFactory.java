/*
 * Supplies the constant true that marks DocumentsFragmentVM in the view model key set. One shared
 * stateless factory serves every caller.
 */
package com.evvitia.documents.documentList;

import dagger.internal.Factory;

public final class DocumentsFragmentVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DocumentsFragmentVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DocumentsFragmentVM_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE once, on the first create() call, and class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final DocumentsFragmentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DocumentsFragmentVM_HiltModules_KeyModule_ProvideFactory();
  }
}
