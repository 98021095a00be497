package com.evvitia;

/**
 * Single injection entry point, taking the RalsatraApp instance whose dependencies are filled in.
 */
public interface RalsatraApp_GeneratedInjector {
  void injectRalsatraApp(RalsatraApp ralsatraApp);
}
