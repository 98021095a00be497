/*
 * Fills the timerBuilder field of a ProblemDetailsFragment through Dagger. create wraps a
 * TimerBuilder provider once, and each injectMembers call pulls one value from it and assigns it
 * to the fragment.
 */
package com.evvitia.workOrders.problemDetails;

import com.evvitia.workOrders.timer.TimerBuilder;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProblemDetailsFragment_MembersInjector implements MembersInjector<ProblemDetailsFragment> {
  private final Provider<TimerBuilder> timerBuilderProvider;

  private ProblemDetailsFragment_MembersInjector(Provider<TimerBuilder> timerBuilderProvider) {
    this.timerBuilderProvider = timerBuilderProvider;
  }

  @Override
  public void injectMembers(ProblemDetailsFragment instance) {
    // The provider is asked on every call, so the TimerBuilder binding's scope decides whether
    // fragments share one instance.
    injectTimerBuilder(instance, timerBuilderProvider.get());
  }

  public static MembersInjector<ProblemDetailsFragment> create(
      Provider<TimerBuilder> timerBuilderProvider) {
    return new ProblemDetailsFragment_MembersInjector(timerBuilderProvider);
  }

  public static void injectTimerBuilder(ProblemDetailsFragment instance,
      TimerBuilder timerBuilder) {
    // Plain field write, so the fragment's timerBuilder field cannot be private.
    instance.timerBuilder = timerBuilder;
  }
}
