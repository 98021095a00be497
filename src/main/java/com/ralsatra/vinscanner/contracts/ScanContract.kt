/*
 * Generic contract that starts the scanner activity class given at construction, passes the
 * ScannerConfiguration as a Parcelable extra, and returns the scanned string read back from the
 * result Intent.
 */
package com.ralsatra.vinscanner.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import com.ralsatra.vinscanner.ScannerConfiguration

const val SCANNER_CONFIGURATION = "scanner_configuration"
const val SCANNER_RESULT = "scanner_result"



@Suppress("unused")
open class ScanContract<A : AppCompatActivity>(private val clazz: Class<A>) :
    ActivityResultContract<ScannerConfiguration, String?>() {

    override fun createIntent(context: Context, input: ScannerConfiguration): Intent =
        Intent(context, clazz).putExtra(SCANNER_CONFIGURATION, input)

    /**
     * Any code other than RESULT_OK, including cancellation, yields null, and so does a missing
     * intent or extra.
     */
    @Suppress("UNCHECKED_CAST")
    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(SCANNER_RESULT)
        else null

}
