package com.evvitia.models

/**
 * The company's "showConfirmationScreen" setting: Default lets the user hide the screen, Always and
 * Never override that choice.
 */
enum class ConfirmationScreenMode(val key: String) {
    Default("default"), Always("always"), Never("never");

    companion object {
        fun find(key: String): ConfirmationScreenMode? = values().find { it.key == key }
    }
}
