/*
 * Lists the filter relations, each tied to a lowercase string key.
 */
package com.evvitia.assets_list.filter

enum class Relation (val key: String) {
    Sort("sort"),
    Team("team"),
    Status("status"),
    Category("category"),
    AssetType("asset_type")
}
