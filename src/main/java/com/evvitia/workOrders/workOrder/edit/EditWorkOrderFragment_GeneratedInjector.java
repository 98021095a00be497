/*
 * Declares the single injection entry point that fills an EditWorkOrderFragment's dependencies.
 */
package com.evvitia.workOrders.workOrder.edit;

public interface EditWorkOrderFragment_GeneratedInjector {
  void injectEditWorkOrderFragment(EditWorkOrderFragment editWorkOrderFragment);
}
