/*
 * Dagger component entry point that injects dependencies into a ProblemDetailsFragment.
 */
package com.evvitia.workOrders.problemDetails;

public interface ProblemDetailsFragment_GeneratedInjector {
  void injectProblemDetailsFragment(ProblemDetailsFragment problemDetailsFragment);
}
