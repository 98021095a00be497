/*
 * Holds the class name used as the lazy class key for the key-module entry. The typed static field
 * keeps a reference to AssetDetailsViewModel.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail;

public final class AssetDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {

	@SuppressWarnings("rawtypes")
	static AssetDetailsViewModel keepFieldType;

	public static String lazyClassKeyName = "com.evvitia.binding_version.vehicles.vehicle_detail.AssetDetailsViewModel";
}
