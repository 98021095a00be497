/*
 * Exposes KeyModule's constant true to Dagger as a Factory of Boolean. get delegates to provide,
 * which calls KeyModule.provide, so the value comes from one place.
 */
package com.evvitia.workOrders.problemDetails;

import dagger.internal.Factory;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ProblemDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProblemDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProblemDetailsViewModel_HiltModules.KeyModule.provide();
  }

  // InstanceHolder is initialized on the first create call, so every caller shares one stateless
  // factory.
  private static final class InstanceHolder {
    static final ProblemDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProblemDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
