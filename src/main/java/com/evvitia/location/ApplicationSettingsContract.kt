package com.evvitia.location

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.net.toUri

/**
 * Scheme for a URI of the form package:<application id>.
 */
private const val PACKAGE_SCHEME = "package"

/**
 * Opens this app's details screen in the system settings and passes the result code through.
 */
class ApplicationSettingsContract : ActivityResultContract<Void?, Int>() {

    override fun createIntent(context: Context, input: Void?): Intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        "$PACKAGE_SCHEME:${context.packageName}".toUri()
    )

    override fun parseResult(resultCode: Int, intent: Intent?) = resultCode
}
