/*
 * Supplies a TimerBuilder by calling AppModule.provideTimerBuilder with no inputs. Each get()
 * makes a fresh module call.
 */
package com.evvitia.di;

import com.evvitia.workOrders.timer.TimerBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTimerBuilderFactory implements Factory<TimerBuilder> {
  private final AppModule module;

  private AppModule_ProvideTimerBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TimerBuilder get() {
    return provideTimerBuilder(module);
  }

  public static AppModule_ProvideTimerBuilderFactory create(AppModule module) {
    return new AppModule_ProvideTimerBuilderFactory(module);
  }

  public static TimerBuilder provideTimerBuilder(AppModule instance) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTimerBuilder());
  }
}
