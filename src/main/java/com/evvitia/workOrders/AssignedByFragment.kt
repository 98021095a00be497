/*
 * Shows who assigned or created a work order: the person's name, phone and email, and the
 * assignment date, all read from fragment arguments set by newInstance. The view binding exists
 * only between onViewCreated and onDestroyView. initView fills it once, converting the server date
 * into the device's time zone, and the toolbar's back arrow removes the fragment through Utils.
 */
package com.evvitia.workOrders

import android.icu.util.TimeZone
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentAssignedByBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.models.WorkOrderUser

class AssignedByFragment : Fragment(R.layout.fragment_assigned_by) {

    /**
     * Uses the typed getParcelable on API 33 and later, and below that the untyped call with a
     * safe cast; the result is null when there are no arguments or the value is not a
     * WorkOrderUser.
     */
    private val assignee by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ASSIGNEE, WorkOrderUser::class.java)
            } else it.getParcelable<Parcelable>(ASSIGNEE) as? WorkOrderUser
        }
    }

    private val assignedDate by lazy {
        arguments?.getString(ASSIGNED_DATE)
    }

    private val title by lazy {
        arguments?.getString(TITLE)
    }

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the fragment keeps no
     * view after teardown.
     */
    private var binding: FragmentAssignedByBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAssignedByBinding.bind(view)

        initView()
    }

    private fun initView() {
        binding?.apply {
            // Falls back to the created-by label when no title argument was given.
            toolbar.title = title ?: getString(R.string.created_by_label)

            val serverDateFormat = Utils.getServerDateFormat(requireContext())
            val timeZone = Utils.getTimezone(requireContext())
            // When no assignee was passed, nothing below is set, including the back-arrow
            // listener.
            assignee?.apply {
                assignedDate?.apply {
                    // An empty date still fills the label, with an empty string in place of the
                    // date.
                    // Called on the date text itself: inside apply, a plain call with `this` first
                    // would resolve to the extension and shift every argument by one.
                    val assignedAtDayText = if (isNotEmpty()) {
                        this.convertServerDateToUserFormat(
                            serverDateFormat.datetime,
                            timeZone!!,
                            TimeZone.getDefault().id
                        )
                    } else ""
                    assignedDateTime.text = getString(R.string.on_date_label, assignedAtDayText)
                }
                assigneeName.text = name
                // A null or empty phone hides the phone row, but the number text is still
                // assigned.
                phoneGroup.isVisible = phone?.isNotEmpty() == true
                phoneNumber.text = phone
                emailText.text = email

                toolbar.setNavigationOnClickListener { closeFragment() }
            }
        }
    }

    private fun closeFragment() {
        Utils.removeFragment(requireActivity().supportFragmentManager, this)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val ASSIGNEE = "assignee"
        const val ASSIGNED_DATE = "assigned_date"
        const val TITLE = "title"

        /**
         * Packs the three values under the same keys that the lazy properties above read back.
         */
        fun newInstance(title: String, assignee: WorkOrderUser, assignedDate: String) =
            AssignedByFragment().apply {
                arguments = bundleOf(
                    TITLE to title,
                    ASSIGNEE to assignee,
                    ASSIGNED_DATE to assignedDate,
                )
            }
    }
}
