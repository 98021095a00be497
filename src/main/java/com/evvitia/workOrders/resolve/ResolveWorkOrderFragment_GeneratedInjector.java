/*
 * Dagger component entry point that injects dependencies into a ResolveWorkOrderFragment.
 */
package com.evvitia.workOrders.resolve;

public interface ResolveWorkOrderFragment_GeneratedInjector {
  void injectResolveWorkOrderFragment(ResolveWorkOrderFragment resolveWorkOrderFragment);
}
