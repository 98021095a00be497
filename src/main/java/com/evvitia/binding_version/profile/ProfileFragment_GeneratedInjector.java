/*
 * Declares one method that takes a ProfileFragment instance to inject.
 */
package com.evvitia.binding_version.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
