/*
 * Declares the method through which a Hilt component injects an AssetsFilterFragment's
 * dependencies.
 */
package com.evvitia.assets_list.filter;

public interface AssetsFilterFragment_GeneratedInjector {
  void injectAssetsFilterFragment(AssetsFilterFragment assetsFilterFragment);
}
