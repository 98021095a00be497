/*
 * Declares one method that takes an IssueManagementListFragment so its dependencies can be
 * injected.
 */
package com.evvitia.more_tab.issueManagement;

public interface IssueManagementListFragment_GeneratedInjector {
  void injectIssueManagementListFragment(IssueManagementListFragment issueManagementListFragment);
}
