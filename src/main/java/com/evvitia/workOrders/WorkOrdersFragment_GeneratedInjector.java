/*
 * Declares one method through which a WorkOrdersFragment is handed over for injection.
 */
package com.evvitia.workOrders;

public interface WorkOrdersFragment_GeneratedInjector {
  void injectWorkOrdersFragment(WorkOrdersFragment workOrdersFragment);
}
