/*
 * Dagger component entry point that injects dependencies into a WarrantyListFragment.
 */
package com.evvitia.workOrders.warranty;

public interface WarrantyListFragment_GeneratedInjector {
  void injectWarrantyListFragment(WarrantyListFragment warrantyListFragment);
}
