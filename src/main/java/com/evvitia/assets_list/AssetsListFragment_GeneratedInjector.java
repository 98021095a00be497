package com.evvitia.assets_list;

/**
 * Declares the method through which a Hilt component injects an AssetsListFragment's dependencies.
 */
public interface AssetsListFragment_GeneratedInjector {
  void injectAssetsListFragment(AssetsListFragment assetsListFragment);
}
