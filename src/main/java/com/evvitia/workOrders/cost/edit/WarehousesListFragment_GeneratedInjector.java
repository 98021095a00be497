/*
 * Declares one method through which a WarehousesListFragment is handed over for injection.
 */
package com.evvitia.workOrders.cost.edit;

public interface WarehousesListFragment_GeneratedInjector {
  void injectWarehousesListFragment(WarehousesListFragment warehousesListFragment);
}
