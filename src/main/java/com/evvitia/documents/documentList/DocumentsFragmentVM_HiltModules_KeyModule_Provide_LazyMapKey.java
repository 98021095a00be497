package com.evvitia.documents.documentList;

public final class DocumentsFragmentVM_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This must match DocumentsFragmentVM's fully qualified name, or the lazy key lookup misses.
   */
  public static String lazyClassKeyName = "com.evvitia.documents.documentList.DocumentsFragmentVM";

  // Holds a direct reference to the view model class.
  static DocumentsFragmentVM keepFieldType;
}
