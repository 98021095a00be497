/*
 * Declares one method that takes an EditProfileFragment instance to inject.
 */
package com.evvitia.binding_version.profile.edit;

public interface EditProfileFragment_GeneratedInjector {
  void injectEditProfileFragment(EditProfileFragment editProfileFragment);
}
