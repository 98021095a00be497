/*
 * Declares one method that takes a FilterListFragment so its dependencies can be injected.
 */
package com.evvitia.more_tab.issueManagement.filter;

public interface FilterListFragment_GeneratedInjector {
  void injectFilterListFragment(FilterListFragment filterListFragment);
}
