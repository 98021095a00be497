/*
 * Sets the timerBuilder field on an EditWorkOrderFragment from a Provider. create wraps the
 * provider. Each injectMembers call pulls one TimerBuilder from it and passes it to the static
 * injectTimerBuilder, which can also be called directly.
 */
package com.evvitia.workOrders.workOrder.edit;

import com.evvitia.workOrders.timer.TimerBuilder;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EditWorkOrderFragment_MembersInjector implements MembersInjector<EditWorkOrderFragment> {
  private final Provider<TimerBuilder> timerBuilderProvider;

  private EditWorkOrderFragment_MembersInjector(Provider<TimerBuilder> timerBuilderProvider) {
    this.timerBuilderProvider = timerBuilderProvider;
  }

  @Override
  public void injectMembers(EditWorkOrderFragment instance) {
    injectTimerBuilder(instance, timerBuilderProvider.get());
  }

  public static MembersInjector<EditWorkOrderFragment> create(
      Provider<TimerBuilder> timerBuilderProvider) {
    return new EditWorkOrderFragment_MembersInjector(timerBuilderProvider);
  }

  public static void injectTimerBuilder(EditWorkOrderFragment instance, TimerBuilder timerBuilder) {
    // The fragment field must not be private, or this same-package assignment will not compile.
    instance.timerBuilder = timerBuilder;
  }
}
