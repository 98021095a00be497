/*
 * Declares the single injection entry point that fills a WorkOrderDetailsFragment's dependencies.
 */
package com.evvitia.workOrders.workOrder;

public interface WorkOrderDetailsFragment_GeneratedInjector {
  void injectWorkOrderDetailsFragment(WorkOrderDetailsFragment workOrderDetailsFragment);
}
