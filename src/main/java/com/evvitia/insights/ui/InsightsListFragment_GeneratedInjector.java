/*
 * Declares the single method that injects dependencies into an InsightsListFragment.
 */
package com.evvitia.insights.ui;

public interface InsightsListFragment_GeneratedInjector {
  void injectInsightsListFragment(InsightsListFragment insightsListFragment);
}
