/*
 * Shows how a work order was resolved, taken from the fragment arguments: the resolve date in the
 * device timezone, the resolver, the cost, an optional invoice, the tracking number, cost info,
 * notes and one card per asset. newInstance puts the work order in the arguments bundle, and the
 * lazy workOrder property reads it back the first time it is used. onViewCreated binds the view
 * and registers a child-result listener that shows the toolbar again, then initView fills every
 * field. Tapping the invoice opens an image gallery dialog or an external viewer. Tapping an asset
 * card stacks AssetDetailsFragment on the activity's content view.
 */
package com.evvitia.workOrders.resolve

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.icu.util.TimeZone
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.evvitia.R
import com.evvitia.api.models.CarType
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.asPrice
import com.evvitia.binding_version.getAssetMeter
import com.evvitia.binding_version.getYearMakeModel
import com.evvitia.binding_version.vehicles.vehicle_detail.AssetDetailsFragment
import com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragment
import com.evvitia.databinding.FragmentResolvedByBinding
import com.evvitia.databinding.ItemAssetCardViewBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.models.Car
import com.evvitia.models.Media

class ResolvedByFragment : Fragment(R.layout.fragment_resolved_by) {

    /**
     * Non-null only between onViewCreated and onDestroyView; callbacks read it with safe calls so
     * they do nothing once the view is gone.
     */
    private var binding: FragmentResolvedByBinding? = null

    /**
     * Resolved once, on first access; stays null when there are no arguments or the stored value
     * is not a WorkOrderResponse, and then initView sets only the toolbar click listener.
     */
    private val workOrder: WorkOrderResponse? by lazy {
        arguments?.let {
            // API 33 and later use the typed getParcelable; older versions use the untyped call
            // plus a safe cast, so a wrong type yields null instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    WORK_ORDER,
                    WorkOrderResponse::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(WORK_ORDER) as? WorkOrderResponse
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentResolvedByBinding.bind(view)
        // Whenever a child fragment posts a result under "update_key", the toolbar is made visible
        // again; binding to viewLifecycleOwner removes the listener when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "update_key",
            viewLifecycleOwner
        ) { _, _ ->
            binding?.toolbar?.visibility = View.VISIBLE
        }
        initView()
    }

    private fun initView() {
        // Local copy keeps the rest of the method null-free; it returns early if the view has
        // already been destroyed.
        val binding = binding ?: return

        binding.toolbar.setNavigationOnClickListener {
            closeFragment()
        }

        val serverDateFormat = Utils.getServerDateFormat(requireContext())
        val timezone = Utils.getTimezone(requireContext())

        workOrder?.let { workOrder ->
            workOrder.resolve?.let { resolveInfo ->
                val resolvedDate = resolveInfo.resolveDate

                // A missing or empty resolve date shows as blank text; otherwise the date is
                // converted from the server format and the configured timezone to the device
                // default timezone. The !! throws if Utils returns no timezone.
                val date = if (!resolvedDate.isNullOrEmpty()) {
                    convertServerDateToUserFormat(
                        resolvedDate,
                        serverDateFormat.date,
                        timezone!!,
                        TimeZone.getDefault().id
                    )
                } else {
                    ""
                }

                // An order that is not completed shows its id as the title; a completed order
                // shows the resolving label as the title and moves the id to the subtitle.
                binding.toolbar.title = if (!workOrder.isCompletedStatus) {
                    getString(R.string.work_order_with_id, workOrder.id)
                } else {
                    getString(R.string.resolving_information_label)
                }

                if (workOrder.isCompletedStatus) {
                    binding.toolbar.subtitle = getString(R.string.work_order_with_id, workOrder.id)
                }
                binding.resolveDateText.text = date
                binding.resolvedByText.text = resolveInfo.resolverName
                binding.costText.text =
                    "${Utils.getCurrencySymbol(requireContext())} ${resolveInfo.amount.asPrice()}"

                // The invoice row is shown only for a non-empty attachment; the click listener is
                // set anyway but does nothing when the attachment is null.
                binding.invoiceGroup.visibility = if (!resolveInfo.attachment.isNullOrEmpty())
                    View.VISIBLE else View.GONE

                binding.invoiceDetails.setOnClickListener {
                    resolveInfo.attachment?.let { attachment ->
                        if (Utils.isImage(attachment)) {
                            openImage(attachment)
                        } else {
                            openFile(attachment)
                        }
                    }
                }
            }

            binding.trackingCodeGroup.visibility =
                if (!workOrder.trackingNo.isNullOrEmpty()) View.VISIBLE
                else View.GONE
            binding.trackingCodeText.text = workOrder.trackingNo

            // These fields sit outside the resolve block, so safe calls are needed: when resolve
            // is null, the cost info and notes views are hidden and their text set to null.
            binding.costInfoGroup.visibility =
                if (!workOrder.resolve?.costInfo.isNullOrEmpty()) View.VISIBLE
                else View.GONE
            binding.costInfoText.text = workOrder.resolve?.costInfo

            binding.notesText.visibility =
                if (!workOrder.resolve?.notes.isNullOrEmpty()) View.VISIBLE
                else View.GONE
            binding.notesText.text = workOrder.resolve?.notes

            // Cleared first so that running initView again does not duplicate the asset cards.
            binding.assetInfoContainer.removeAllViews()
            workOrder.assets?.forEach { asset ->
                binding.assetInfoContainer.addView(createAssetView(asset, requireContext()))
            }
        }
    }

    private fun openImage(
        url: String
    ) {
        val gallery: ArrayList<Media> = arrayListOf()
        gallery.add(
            Media(url = url)
        )

        VehicleGalleryFragment
            .newInstance(
                gallery
            )
            .show(childFragmentManager, "work_order_gallery")
    }

    private fun openFile(
        url: String
    ) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Every non-image attachment is opened with the PDF MIME type; if no app can handle it, an
        // error dialog is shown instead of a crash.
        intent.setDataAndType(Uri.parse(url), "application/pdf")
        try {
            requireActivity().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Utils.showErrorDialog(requireContext(), getString(R.string.empty_browzer_error))
        }
    }

    private fun closeFragment() {
        Utils.removeFragment(Utils.getFragmentManager(requireActivity()), this)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun createAssetView(
        asset: Car,
        context: Context
    ): View {
        // Inflated without a parent; initView adds the returned root to the asset container.
        val binding = ItemAssetCardViewBinding.inflate(LayoutInflater.from(context))

        Glide.with(requireContext())
            .load(asset.picture)
            .into(binding.assetImg)

        binding.assetName.visibility =
            if (!asset.nickname.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.assetName.text = asset.nickname

        // Hidden only when year, model and maker are all null; any one of them is enough to show
        // the line.
        binding.assetMarkYearModel.visibility = if (
            asset.year == null && asset.model == null && asset.maker == null
        ) View.GONE else View.VISIBLE
        binding.assetMarkYearModel.text = asset.getYearMakeModel()

        // Meter reading is hidden for ROO asset types
        binding.odometer.isVisible =
            asset.vehicleType == null || asset.vehicleType.type != CarType.ROO_ASSET.id
        // Same condition as the visibility above, so meter text is computed only for assets whose
        // meter is shown.
        if (asset.vehicleType == null || asset.vehicleType.type != CarType.ROO_ASSET.id) binding.odometer.text =
            asset.getAssetMeter(requireContext())

        binding.textVin.text = asset.vin

        binding.root.setOnClickListener {
            moveToAssetScreen(assetId = asset.id)
        }

        return binding.root
    }

    private fun moveToAssetScreen(
        assetId: Long
    ) {
        // Uses the activity's fragment manager, so the details screen is added over this one in
        // content_view, and Back pops it off the stack.
        val fragmentManager = requireActivity().supportFragmentManager

        val newFragment =
            AssetDetailsFragment.newInstance(
                assetId,
                false
            )

        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.content_view, newFragment)
        transaction.addToBackStack("AssetDetailsFragment")
        transaction.commit()
    }

    companion object {
        const val WORK_ORDER = "workOrder"
        const val IS_EDIT_MODE = "isEditMode"

        /**
         * Builds the fragment with both values in its arguments; the work order is read back
         * through getParcelable, and the edit-mode flag is stored alongside it.
         */
        fun newInstance(
            workOrder: WorkOrderResponse,
            isEditMode: Boolean
        ) = ResolvedByFragment().apply {
            arguments = bundleOf(
                WORK_ORDER to workOrder,
                IS_EDIT_MODE to isEditMode
            )
        }
    }
}
