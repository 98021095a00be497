/*
 * Interface with a single method that receives a WorkflowsListFragment to inject into.
 */
package com.evvitia.workflows.workflowsList;

public interface WorkflowsListFragment_GeneratedInjector {
  void injectWorkflowsListFragment(WorkflowsListFragment workflowsListFragment);
}
