/*
 * Declares the method through which a Hilt component injects a SignInFragment's dependencies.
 */
package com.evvitia.authorization;

public interface SignInFragment_GeneratedInjector {
  void injectSignInFragment(SignInFragment signInFragment);
}
