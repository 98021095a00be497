package com.evvitia.documents.documentList;

public final class DocumentsFragmentVM_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This must equal DocumentsFragmentVM's fully qualified name. Renaming or moving the class
   * requires updating this string.
   */
  public static String lazyClassKeyName = "com.evvitia.documents.documentList.DocumentsFragmentVM";

  // Holds a direct reference to the view model class.
  static DocumentsFragmentVM keepFieldType;
}
