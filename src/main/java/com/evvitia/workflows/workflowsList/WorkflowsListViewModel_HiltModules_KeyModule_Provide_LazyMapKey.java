/*
 * Records the same fully qualified class name as the lazy map key for KeyModule's entry.
 */
package com.evvitia.workflows.workflowsList;

public final class WorkflowsListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   static com.evvitia.workflows.workflowsList.WorkflowsListViewModel keepFieldType;;

  public static String lazyClassKeyName = "com.evvitia.workflows.workflowsList.WorkflowsListViewModel";
}
