/*
 * Holds EditProfileViewModel's fully qualified class name as the string key for the lazy binds map
 * entry.
 */
package com.evvitia.binding_version.profile.edit;

public final class EditProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName =
      // Lcom/evvitia/binding_version/profile/edit/EditProfileViewModel;
      "com.evvitia.binding_version.profile.edit.EditProfileViewModel";


  static EditProfileViewModel keepFieldType;
}
