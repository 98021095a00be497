/*
 * Declares one method through which an EditCostFragment is handed over for injection.
 */
package com.evvitia.workOrders.cost.edit;

public interface EditCostFragment_GeneratedInjector {
  void injectEditCostFragment(EditCostFragment editCostFragment);
}
