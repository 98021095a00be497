/*
 * Dagger Hilt entry point that injects dependencies into an AssetDetailsFragment.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail;

public interface AssetDetailsFragment_GeneratedInjector {
  void injectAssetDetailsFragment(AssetDetailsFragment fragment);
}
