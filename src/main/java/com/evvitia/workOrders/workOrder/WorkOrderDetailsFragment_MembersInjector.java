/*
 * Sets the timerBuilder field on a WorkOrderDetailsFragment from a Provider. create wraps the
 * provider. Each injectMembers call pulls one TimerBuilder from it and hands it to the static
 * injectTimerBuilder, which can also be called directly with an existing instance.
 */
package com.evvitia.workOrders.workOrder;

import com.evvitia.workOrders.timer.TimerBuilder;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WorkOrderDetailsFragment_MembersInjector implements MembersInjector<WorkOrderDetailsFragment> {
  private final Provider<TimerBuilder> timerBuilderProvider;

  private WorkOrderDetailsFragment_MembersInjector(Provider<TimerBuilder> timerBuilderProvider) {
    this.timerBuilderProvider = timerBuilderProvider;
  }

  @Override
  public void injectMembers(WorkOrderDetailsFragment instance) {
    injectTimerBuilder(instance, timerBuilderProvider.get());
  }

  public static MembersInjector<WorkOrderDetailsFragment> create(
      Provider<TimerBuilder> timerBuilderProvider) {
    return new WorkOrderDetailsFragment_MembersInjector(timerBuilderProvider);
  }

  public static void injectTimerBuilder(WorkOrderDetailsFragment instance,
      TimerBuilder timerBuilder) {
    // The fragment field must not be private, or this same-package assignment will not compile.
    instance.timerBuilder = timerBuilder;
  }
}
