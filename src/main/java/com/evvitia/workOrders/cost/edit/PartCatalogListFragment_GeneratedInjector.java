/*
 * Declares one method through which a PartCatalogListFragment is handed over for injection.
 */
package com.evvitia.workOrders.cost.edit;

public interface PartCatalogListFragment_GeneratedInjector {
  void injectPartCatalogListFragment(PartCatalogListFragment partCatalogListFragment);
}
