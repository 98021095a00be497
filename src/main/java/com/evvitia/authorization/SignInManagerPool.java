/*
 * Holds sign-in managers keyed by login type and passes calls on to them. signIn runs only the
 * manager stored for the given type, while the lifecycle calls reach every stored manager. Entries
 * may be null, because the factory stores null for unsupported types; signIn and the lifecycle
 * methods skip null entries. The two social hooks do nothing.
 */
package com.evvitia.authorization;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

public class SignInManagerPool implements SignInManagerCallback {

    private HashMap<String, SignInManager> pool;

    /**
     * Package-private, so pools are created inside this package, as SignInManagerFactory does.
     */
    SignInManagerPool() {
        pool = new HashMap<>();
    }

    public void add(String loginBy, SignInManager signInManager) {
        // A second add with the same name replaces the earlier manager.
        pool.put(loginBy, signInManager);
    }

    public void remove(String loginBy) {
        pool.remove(loginBy);
    }

    public void clear() {
        pool.clear();
    }

    @Override
    public void onActivityStarted() {
        for (SignInManager signInManager : pool.values()) {
            if (signInManager != null) signInManager.onActivityStarted();
        }
    }

    @Override
    public void onActivityStopped() {
        for (SignInManager signInManager : pool.values()) {
            if (signInManager != null) signInManager.onActivityStopped();
        }
    }

    @Override
    public void signIn(String loginBy) {
        SignInManager signInManager = pool.get(loginBy);
        if (signInManager != null) {
            signInManager.signIn();
        }
    }

    @Override
    public void signInWithSocial(Bundle params) {
    }

    @Override
    public void onSocialSignIn(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Rebinds every stored manager to the given activity.
     */
    public void setActivity(AuthActivity activity) {
        for (SignInManager signInManager : pool.values()) {
            signInManager.setActivity(activity);
        }
    }
}
