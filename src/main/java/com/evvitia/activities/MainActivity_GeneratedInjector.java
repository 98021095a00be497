/*
 * Declares the method that injects dependencies into a MainActivity instance.
 */
package com.evvitia.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
