/*
 * Maps short string keys to screen entries, with a lookup that falls back to Default when no key
 * matches.
 */
package com.evvitia.binding_version.navigation

enum class DefaultScreen(val key : String) {
    Default(""),
    Home("home"),
    WorkOrders("wo"),
    Assets("assets"),
    Tasks("tasks"),
    History("history"),
    Issues("issues"),
    Documents("documents"),
    DailyLog("daily"),
    Insights("insights");

    companion object {

        fun findByKey(key : String): DefaultScreen {
            // Keys are compared exactly and case-sensitively, so "Home" returns Default, not Home.
            DefaultScreen.entries.forEach {
                if(it.key == key){
                    return it
                }
            }
            return Default
        }
    }
}
