/*
 * Declares the single method that injects dependencies into an OrderFilterFragment.
 */
package com.evvitia.history;

public interface OrderFilterFragment_GeneratedInjector {
  void injectOrderFilterFragment(OrderFilterFragment orderFilterFragment);
}
