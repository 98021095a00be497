/*
 * Names the class behind KeyModule.provide's lazy map key, which must match SignInViewModel's full
 * name.
 */
package com.evvitia.authorization;

public final class SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static SignInViewModel keepFieldType;

  public static String lazyClassKeyName = "com.evvitia.authorization.SignInViewModel";
}
