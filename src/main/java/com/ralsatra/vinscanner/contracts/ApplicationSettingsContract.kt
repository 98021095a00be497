/*
 * Activity result contract that opens the system app-details settings screen for this application,
 * using a package: URI built from BuildConfig.APPLICATION_ID, and returns the raw result code
 * unchanged.
 */
package com.ralsatra.vinscanner.contracts

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.net.toUri
import com.evvitia.BuildConfig

private const val PACKAGE_SCHEME = "package"

@Suppress("unused")
internal class ApplicationSettingsContract : ActivityResultContract<Void?, Int>() {

    override fun createIntent(context: Context, input: Void?): Intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        "$PACKAGE_SCHEME:${BuildConfig.APPLICATION_ID}".toUri()
    )

    override fun parseResult(resultCode: Int, intent: Intent?) = resultCode

}
