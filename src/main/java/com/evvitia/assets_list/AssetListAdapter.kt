/*
 * Renders a paged list of Car assets as cards showing image, nickname, a year/make/model line,
 * status, issue count and extra field rows. Up to three extra rows show directly and the rest go
 * into a collapsible section. PagingDataAdapter supplies the items. Each bind first clears the
 * field containers and then refills them, because holders are recycled for other cars. Taps on the
 * card and on the options popup go back through the lambdas passed to the constructor. Popup
 * entries and the issue count appear only when UserPermissions reports the matching permission,
 * and four popup entries also need a network connection.
 */
package com.evvitia.assets_list

import android.content.Context
import android.graphics.Color
import android.icu.util.TimeZone
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.ItemAssetListCardBinding
import com.evvitia.databinding.ItemAssetTitleTextBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.AssetFieldPriority
import com.evvitia.models.AssetFieldPriorityType
import com.evvitia.models.Car

/**
 * Number of extra field rows shown before the expand group appears. bindData shows that group only
 * when more fields than this are present, and its index test sends the fourth sorted field and
 * later ones into the hidden layout.
 */
const val MAX_ADDITIONAL_FIELD = 3


/**
 * Each callback receives the Car bound to the tapped card. onItemClick serves both a tap on the
 * whole card and the popup's viewDetails entry. diffCallback lets PagingDataAdapter tell which
 * items changed between page loads.
 */
class AssetListAdapter(
    diffCallback: DiffUtil.ItemCallback<Car>,
    val onItemClick: (car: Car) -> Unit,
    val onPerformWorkflowClick: (car: Car) -> Unit,
    val onCommentsClick: (car: Car) -> Unit,
    val onHistoryClick: (car: Car) -> Unit,
    val onViewIssueClick: (car: Car) -> Unit,
    val onDocumentsClick: (car: Car) -> Unit
) : PagingDataAdapter<Car, AssetListAdapter.AssetsViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: AssetsViewHolder, position: Int) {
        // getItem can return null for a placeholder position, and then nothing is bound to the
        // holder.
        getItem(position)?.let {
            holder.bindData(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetsViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = ItemAssetListCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AssetsViewHolder(binding)
    }

    inner class AssetsViewHolder(private val binding: ItemAssetListCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Every listener, text and visibility is set again on each call, because a recycled holder
         * still carries the previous car's state.
         */
        fun bindData(car: Car) {
            val context = itemView.context

            // The listener captures this call's car, so it is rebound on every bind to point at
            // the current item.
            itemView.setOnClickListener {
                onItemClick(car)
            }

            // The popup is built only when the options icon is tapped, not during binding.
            binding.optionsIcon.setOnClickListener {
                showContextMenu(
                    it,
                    context,
                    car,
                    onItemClick,
                    onPerformWorkflowClick,
                    onCommentsClick,
                    onHistoryClick,
                    onViewIssueClick,
                    onDocumentsClick
                )
            }

            // Glide - asset image
            Glide.with(context)
                .applyDefaultRequestOptions(
                    RequestOptions.placeholderOf(
                        ContextCompat.getDrawable(
                            context, R.drawable.vehicle_placeholder
                        )
                    )
                )
                .load(car.picture)
                .into(binding.assetImage)

            // Nickname
            binding.assetName.visibility = when (car.nickname.isNullOrEmpty()) {
                // A null or empty nickname hides the name view, and the text is still assigned so
                // no stale name remains.
                false -> View.VISIBLE
                true -> View.GONE
            }
            binding.assetName.text = car.nickname

            // year make model text
            binding.assetYearMakeModel.visibility = when {
                // The line is visible when at least one of year, maker or model has a value.
                !car.year.isNullOrEmpty() -> VISIBLE
                !car.maker.isNullOrEmpty() -> VISIBLE
                !car.model.isNullOrEmpty() -> VISIBLE
                else -> GONE
            }
            // A model equal to Other, ignoring case, is left out. For example, year 2019, maker
            // Ford and model other give "2019 Ford". Null and empty parts are dropped before the
            // parts are joined with single spaces.
            binding.assetYearMakeModel.text = (if (car.model.equals("Other", true)) {
                listOf(car.year, car.maker)
            } else {
                listOf(car.year, car.maker, car.model)
            }).filterNot { it.isNullOrEmpty() }.joinToString(" ")

            // Status
            binding.assetStatus.text = car.carStatus?.name
            binding.assetStatus.setTextColor(
                when {
                    // The status color string goes through Color.parseColor, which accepts forms
                    // such as #RRGGBB. With no status, or a status without a color, the text is
                    // black.
                    car.carStatus != null && car.carStatus!!.color != null -> {
                        Color.parseColor(car.carStatus!!.color)
                    }
                    else -> {
                        Color.BLACK
                    }
                }
            )

            // issues
            binding.issuesCount.visibility = when {
                // The count shows only when it is above zero and the user holds menu-issues. A
                // null or zero count hides it whatever the permissions.
                car.issuesCount != null && car.issuesCount!! > 0 -> {
                    // The permission check runs on every bind, so a change in permissions shows up
                    // the next time the card is bound.
                    when (UserPermissions.existPermission(context, "menu-issues")) {
                        true -> VISIBLE
                        false -> GONE
                    }
                }
                else -> GONE
            }
            // The text is set even while the view is hidden, and it is null when the count is
            // null.
            binding.issuesCount.text = car.issuesCount?.let {
                context.getString(R.string.issues_count_label, it)
            }

            // Expanded button
            binding.expandedButton.setOnCheckedChangeListener { _, isChecked ->
                binding.hiddenAdditionalFieldsLayout.visibility =
                    if (isChecked) VISIBLE else GONE
                // The divider follows the same checked state as the hidden fields layout. The
                // listener fires only when the checked state changes, not when it is attached.
                binding.divider.visibility = if (isChecked) VISIBLE else GONE
            }

            // Fields
            binding.hiddenAdditionalFieldsLayout.removeAllViews()
            // Both containers are emptied first because setAdditionalField only appends views.
            // Without this, a recycled card would pile up rows from earlier cars.
            binding.additionalFieldsLayout.removeAllViews()
            // The expand group starts hidden and is shown below only when more than
            // MAX_ADDITIONAL_FIELD fields have values.
            binding.additionalFieldsGroup.visibility = GONE

            // An empty fieldPriority list adds no rows, and the expand group stays hidden.
            if (car.fieldPriority.isNotEmpty()) {
                binding.additionalFieldsLayout.visibility = VISIBLE
                // Only active fields that have a value on this car are counted. Five such fields
                // give 5 > 3, so the group shows; with three fields it stays hidden.
                binding.additionalFieldsGroup.visibility =
                    if (car.fieldPriority.filter { it.isActive }.filterNotNull(car).count() <= MAX_ADDITIONAL_FIELD) {
                        GONE
                    } else VISIBLE
                // Active fields that have a value are sorted by ascending priority. For example,
                // priorities 4, 1, 9 and 2 sort to 1, 2, 4, 9, and the field with priority 9 is
                // the fourth, so it goes to the hidden layout.
                car.fieldPriority.filter { it.isActive }.filterNotNull(car).sortedBy {
                    it.priority
                }
                    .forEachIndexed { index, it ->
                        if (index > 2) {
                            // Index 3 onward, the fourth sorted field and later ones, is appended
                            // to the collapsible layout.
                            setAdditionalField(
                                binding.hiddenAdditionalFieldsLayout,
                                it,
                                context,
                                car
                            )
                        } else {
                            // Indexes 0 to 2 fill the always-visible layout in priority order.
                            setAdditionalField(
                                binding.additionalFieldsLayout,
                                it,
                                context,
                                car
                            )
                        }
                    }
            }
        }

        /**
         * The popup is inflated fresh on each tap, so each entry's visibility reflects the
         * permissions and connectivity at the moment of the tap. The callbacks come in as
         * parameters but are the same adapter lambdas.
         */
        private fun showContextMenu(
            view: View,
            context: Context,
            car: Car,
            onItemClick: ((car: Car) -> Unit),
            onPerformWorkflowClick: ((car: Car) -> Unit),
            onCommentsClick: ((car: Car) -> Unit),
            onHistoryClick: ((car: Car) -> Unit),
            onViewIssueClick: ((car: Car) -> Unit),
            onDocumentsClick: ((car: Car) -> Unit)
        ) {
            val menu = PopupMenu(context, view)
            val inflater: MenuInflater = menu.menuInflater
            // Entries that are never hidden below, such as viewDetails, stay as the menu resource
            // defines them.
            inflater.inflate(R.menu.asset_context_menu, menu.menu)
            // History needs both the history-assets permission and an internet connection.
            menu.menu.findItem(R.id.assetHistory).isVisible =
                UserPermissions.existPermission(context, "history-assets") &&
                        Utils.checkInternetConnection(context)
            // Performing a workflow needs only the vehicle-select-in-app permission and works
            // without a connection.
            menu.menu.findItem(R.id.performWorkflow).isVisible =
                UserPermissions.existPermission(context, "vehicle-select-in-app")
            menu.menu.findItem(R.id.assetDocuments).isVisible =
                Utils.checkInternetConnection(context) &&
                        UserPermissions.existPermission(context, "document-vehicle")
            // Viewing issues also requires car.hasIssues to be true, on top of the connection and
            // the menu-issues permission.
            menu.menu.findItem(R.id.viewIssues).isVisible =
                Utils.checkInternetConnection(context) &&
                        UserPermissions.existPermission(context, "menu-issues") &&
                        car.hasIssues
            menu.menu.findItem(R.id.assetComments).isVisible =
                Utils.checkInternetConnection(context) &&
                        UserPermissions.existPermission(context, "comment-view-car")
            // The listener returns true for every item, including ids not matched in the when, so
            // every click counts as handled.
            menu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.performWorkflow -> {
                        onPerformWorkflowClick(car)
                    }
                    R.id.viewIssues -> {
                        onViewIssueClick(car)
                    }
                    R.id.assetHistory -> {
                        onHistoryClick(car)
                    }
                    R.id.assetDocuments -> {
                        onDocumentsClick(car)
                    }
                    R.id.assetComments -> {
                        onCommentsClick(car)
                    }
                    R.id.viewDetails -> {
                        onItemClick(car)
                    }
                }
                true
            }
            menu.show()
        }

        /**
         * Appends one label/value row to parent for the given field, or nothing when the car has
         * no value for it. Attribute-type fields are looked up in car.attributes by field id. All
         * other fields are matched by systemName through AssetServerFields.getField and read from
         * the matching Car property.
         */
        private fun setAdditionalField(
            parent: ViewGroup,
            field: AssetFieldPriority,
            context: Context,
            car: Car
        ) {
            when (field.type == AssetFieldPriorityType.Attribute.type) {
                true -> {
                    // The attributes map is keyed by the field id as text, so fieldId 12 looks up
                    // "12". A missing entry, or one whose initValue is null, adds no row.
                    val item = car.attributes?.get(field.fieldId.toString())
                    if (item != null && item.initValue != null) {
                        parent.addView(
                            createField(
                                field.label,
                                item.initValue,
                                context
                            )
                        )
                    }
                }
                false -> {
                    when (AssetServerFields.getField(field.systemName)) {
                        AssetServerFields.AssetNumber -> {
                            // Like most branches below, this adds a row only for a non-null,
                            // non-empty property.
                            if (!car.assetNumber.isNullOrEmpty()) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.assetNumber,
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.Chassis -> {
                            if (!car.chassis.isNullOrEmpty()) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.chassis,
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.CarCategory -> {
                            // This branch needs only a non-null category. A category with a null
                            // name shows an empty value.
                            if (car.carCategory != null) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.carCategory?.name ?: "",
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.Engine -> {
                            if (!car.engine.isNullOrEmpty()) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.engine,
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.Hours -> {
                            if (!car.hours.isNullOrEmpty()
                                && car.hours != null
                            ) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.hours!!,
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.DecommissionDate -> {
                            // The date-only server value is reformatted through dateFormat into
                            // the user's format before display.
                            if (!car.decommissionDate.isNullOrEmpty()) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        dateFormat(car.decommissionDate, context),
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.License -> {
                            if (!car.license.isNullOrEmpty()) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.license,
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.Maker -> {
                            if (!car.maker.isNullOrEmpty()) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.maker,
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.Mileage -> {
                            if (!car.mileage.isNullOrEmpty()
                                && car.mileage != null
                            ) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.mileage!!,
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.Model -> {
                            if (!car.model.isNullOrEmpty()) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.model,
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.Notes -> {
                            if (!car.notes.isNullOrEmpty()) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.notes,
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.Manufactured -> {
                            if (!car.manufactured.isNullOrEmpty()) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.manufactured,
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.Nickname -> {
                            if (!car.nickname.isNullOrEmpty()) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.nickname,
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.RunHours -> {
                            if (!car.runHours.isNullOrEmpty()) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.runHours,
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.Trim -> {
                            if (!car.trim.isNullOrEmpty()) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.trim,
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.Type -> {
                            if (!car.type.isNullOrEmpty()) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.type,
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.CarType -> {
                            // A row needs a vehicle type whose name is non-empty, and the elvis
                            // operator supplies the empty string only to satisfy the nullable
                            // access.
                            if (car.vehicleType?.name.isNullOrEmpty().not()) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.vehicleType?.name ?: "",
                                        context
                                    )
                                )
                            }
                        }
                        // This field is always shown, with the Boolean rendered as the text true
                        // or false.
                        AssetServerFields.IsVinInvalid -> {
                            parent.addView(
                                createField(
                                    field.label,
                                    car.isVinInvalid.toString(),
                                    context
                                )
                            )
                        }
                        AssetServerFields.Suppliers -> {
                            if (!car.suppliers.isNullOrEmpty()) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.suppliers,
                                        context
                                    )
                                )
                            }
                        }
                        AssetServerFields.Vin -> {
                            if (!car.vin.isNullOrEmpty()) {
                                parent.addView(createField(field.label, car.vin, context))
                            }
                        }
                        AssetServerFields.Year -> {
                            if (!car.year.isNullOrEmpty()) {
                                parent.addView(createField(field.label, car.year, context))
                            }
                        }
                        AssetServerFields.Transmission -> {
                            if (!car.transmission.isNullOrEmpty()) {
                                parent.addView(
                                    createField(
                                        field.label,
                                        car.transmission,
                                        context
                                    )
                                )
                            }
                        }
                        // A systemName that AssetServerFields does not recognise adds nothing.
                        null -> {
                        }
                    }
                }
            }
        }

        /**
         * Appends a midnight time to the date so convertServerDateToUserFormat receives a full
         * date-time. It then converts from the configured server time zone to the device's default
         * zone, using the server date pattern from Utils. The !! requires Utils.getTimezone to
         * return a value.
         */
        private fun dateFormat(date: String?, context: Context): String {
            val dateFormat = Utils.getServerDateFormat(context)
            val timeZone = Utils.getTimezone(context)
            return (date + " 00:00:00").convertServerDateToUserFormat(
                dateFormat.date,
                timeZone!!,
                TimeZone.getDefault().id
            )
        }

        /**
         * Inflates the row without a parent and returns its root with label as the title and value
         * as the text; the caller attaches it.
         */
        private fun createField(label: String?, value: String?, context: Context): View =
            ItemAssetTitleTextBinding.inflate(LayoutInflater.from(context)).run {
                root.apply {
                    title.text = label
                    text.text = value
                }
            }

        /**
         * Keeps only the fields that have a value on this car. This list decides both the count
         * compared against three and the order of rows. IsVinInvalid is always kept whatever its
         * value. A systemName that maps to no server field is kept only for
         * attribute-type fields whose fieldId is a key in car.attributes.
         */
        private fun List<AssetFieldPriority>.filterNotNull(car: Car): List<AssetFieldPriority> {
            return this.filter {
                when (AssetServerFields.getField(it.systemName)) {
                    AssetServerFields.AssetNumber -> {
                        !car.assetNumber.isNullOrEmpty()
                    }
                    AssetServerFields.CarCategory -> {
                        // This check requires a non-empty category name.
                        !car.carCategory?.name.isNullOrEmpty()
                    }
                    AssetServerFields.Chassis -> {
                        !car.chassis.isNullOrEmpty()
                    }
                    AssetServerFields.Engine -> {
                        !car.engine.isNullOrEmpty()
                    }
                    AssetServerFields.Hours -> {
                        car.hours != null && !car.hours.isNullOrEmpty()
                    }
                    AssetServerFields.DecommissionDate -> {
                        !car.decommissionDate.isNullOrEmpty()
                    }
                    AssetServerFields.License -> {
                        !car.license.isNullOrEmpty()
                    }
                    AssetServerFields.Maker -> {
                        !car.maker.isNullOrEmpty()
                    }
                    AssetServerFields.Mileage -> {
                        car.mileage != null && !car.mileage.isNullOrEmpty()
                    }
                    AssetServerFields.Model -> {
                        !car.model.isNullOrEmpty()
                    }
                    AssetServerFields.Notes -> {
                        !car.notes.isNullOrEmpty()
                    }
                    AssetServerFields.Manufactured -> {
                        !car.manufactured.isNullOrEmpty()
                    }
                    AssetServerFields.Nickname -> {
                        !car.nickname.isNullOrEmpty()
                    }
                    AssetServerFields.RunHours -> {
                        !car.runHours.isNullOrEmpty()
                    }
                    AssetServerFields.Suppliers -> {
                        !car.suppliers.isNullOrEmpty()
                    }
                    AssetServerFields.Trim -> {
                        !car.trim.isNullOrEmpty()
                    }
                    AssetServerFields.Type -> {
                        !car.type.isNullOrEmpty()
                    }
                    AssetServerFields.CarType -> {
                        !car.vehicleType?.name.isNullOrEmpty()
                    }
                    AssetServerFields.IsVinInvalid -> {
                        true
                    }
                    AssetServerFields.Vin -> {
                        !car.vin.isNullOrEmpty()
                    }
                    AssetServerFields.Year -> {
                        !car.year.isNullOrEmpty()
                    }
                    AssetServerFields.Transmission -> {
                        !car.transmission.isNullOrEmpty()
                    }
                    else -> {
                        // Unrecognised system names count only for attribute-type fields whose id,
                        // as text, is a key in a non-empty attributes map, the same key form that
                        // setAdditionalField reads.
                        it.type == AssetFieldPriorityType.Attribute.type && car.attributes != null
                                && car.attributes!!.size > 0
                                && car.attributes!!["${it.fieldId}"] != null
                    }
                }
            }
        }
    }
}
