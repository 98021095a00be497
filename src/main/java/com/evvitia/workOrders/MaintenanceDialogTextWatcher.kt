/*
 * Allows an alert dialog's positive button to be pressed only while the watched field is not
 * empty.
 */
package com.evvitia.workOrders

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.evvitia.R

internal class MaintenanceDialogTextWatcher(
	private val dialog: AlertDialog,
	private val fragment: Fragment
) : TextWatcher{
	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

	override fun afterTextChanged(s: Editable?) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = !s.isNullOrEmpty()
		// Null or empty text gives light_grey5, any other text gives text_black; requireContext
		// throws if the fragment is not attached at that moment.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(
			fragment.requireContext(),
			if (s.isNullOrEmpty()) R.color.light_grey5 else R.color.text_black))
	}
}
