/*
 * Operations the pool offers the screen: sign-in by login type, social hooks and lifecycle
 * forwarding.
 */
package com.evvitia.authorization;

import android.content.Intent;
import android.os.Bundle;

public interface SignInManagerCallback {

    void signIn(String loginBy);

    void signInWithSocial(Bundle params);

    void onSocialSignIn(int requestCode, int resultCode, Intent data);

    void onActivityStarted();

    void onActivityStopped();
}
