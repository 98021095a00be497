/*
 * Dagger Hilt entry point that injects dependencies into an EditAssetDetailsFragment.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit;

public interface EditAssetDetailsFragment_GeneratedInjector {
  void injectEditAssetDetailsFragment(EditAssetDetailsFragment fragment);
}
