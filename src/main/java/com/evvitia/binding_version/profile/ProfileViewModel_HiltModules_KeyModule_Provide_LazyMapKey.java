/*
 * Holds ProfileViewModel's fully qualified class name as the string key for the lazy key-set
 * entry.
 */
package com.evvitia.binding_version.profile;

public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =
      // Lcom/evvitia/binding_version/profile/ProfileViewModel;
      "com.evvitia.binding_version.profile.ProfileViewModel";


  static ProfileViewModel keepFieldType;
}
