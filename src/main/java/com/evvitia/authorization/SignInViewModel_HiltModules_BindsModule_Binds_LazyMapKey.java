/*
 * Names the class behind BindsModule.binds's lazy map key, which must match SignInViewModel's full
 * name.
 */
package com.evvitia.authorization;

public final class SignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static SignInViewModel keepFieldType;

  public static String lazyClassKeyName = "com.evvitia.authorization.SignInViewModel";
}
