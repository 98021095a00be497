/*
 * Binds one Task to a reusable RecyclerView card, filling the name, description, priority chip,
 * due or completion date, creator row and a list of detail rows that is rebuilt on every bind.
 * bindData is the single entry point. It resets the fields it may leave untouched, fills the
 * header, and then builds detail rows through the createTaskDetailItemView overloads,
 * createAssetView and createTaskServiceView. Server dates are converted from the server timezone
 * to the device's default timezone. Expansion state is stored on the Task itself, so it survives
 * rebinds, and clicks are handed to the constructor callbacks.
 */
package com.evvitia.tasks

import android.content.Context
import android.content.res.ColorStateList
import android.icu.util.TimeZone
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.WorkOrderTaskPriority
import com.evvitia.binding_version.getYearMakeModel
import com.evvitia.databinding.BaseCardLineItemBinding
import com.evvitia.databinding.BaseCardLineItemButtonBinding
import com.evvitia.databinding.ItemTaskBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.extensions.date.convertServerDateToUserMillis
import com.evvitia.models.Car
import com.evvitia.models.Task
import com.evvitia.models.TaskMode
import com.evvitia.models.TaskRequirements

/**
 * Keeps no per-task state of its own; everything shown comes from the Task passed to bindData, and
 * every user action goes out through one of the four callbacks.
 */
class TasksViewHolder(
    private val binding: ItemTaskBinding,
    private val onReportClick: (reportId: String) -> Unit,
    private val onAssetClick: (Car) -> Unit,
    private val onCompleteClick: (Task) -> Unit,
    private val onCommentClick: (Task) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs on each reuse of the holder, so every view that a branch may skip is set to a default
     * first; otherwise a recycled card would keep the previous task's values.
     */
    fun bindData(item: Task) {
        val context = itemView.context
        val serverDateFormat = Utils.getServerDateFormat(context)
        val timezone = Utils.getTimezone(context)
        // Target zone for all conversions below; timezone is the source zone the server dates are
        // expressed in.
        val currentTimezone = TimeZone.getDefault().id
        binding.taskNameTextView.text = item.name
        binding.taskDescriptionTextView.text = item.description
        binding.priority.isVisible = item.isOpen()
        binding.completedImage.isVisible = item.isCompleted()
        binding.completeButton.isVisible = item.isOpen()
        binding.commentButton.setOnClickListener { onCommentClick(item) }
        binding.completeButton.setOnClickListener { onCompleteClick(item) }
        // Defaults for the open branch without overdueTo and the closed branch without
        // completedAt, which leave these views alone.
        binding.dueDateLabel.text = context.getString(R.string.due_date_label)
        binding.dueDateTextView.text = ""
        binding.overdueIcon.isVisible = false
        if (item.isOpen()) {
            when {
                // Priority is compared against the enum ids; any other value clears the chip text
                // and gives it a transparent tint.
                item.priority == WorkOrderTaskPriority.HIGH.id -> {
                    binding.priority.text = context.getString(R.string.work_order_priority_high)
                    binding.priority.backgroundTintList = ContextCompat.getColorStateList(
                        context,
                        R.color.severity_high
                    )
                }

                item.priority == WorkOrderTaskPriority.MEDIUM.id -> {
                    binding.priority.text = context.getString(R.string.work_order_priority_medium)
                    binding.priority.backgroundTintList = ContextCompat.getColorStateList(
                        context,
                        R.color.severity_medium
                    )
                }

                item.priority == WorkOrderTaskPriority.LOW.id -> {
                    binding.priority.text = context.getString(R.string.work_order_priority_low)
                    binding.priority.backgroundTintList = ContextCompat.getColorStateList(
                        context,
                        R.color.severity_low
                    )
                }

                else -> {
                    binding.priority.text = ""
                    binding.priority.backgroundTintList = ContextCompat.getColorStateList(
                        context,
                        android.R.color.transparent
                    )
                }
            }
            // The due date is shown only when overdueTo is set. The icon appears once the current
            // time passes the converted instant, for example a due time of 1000 ms against a
            // current 2000 ms.
            item.overdueTo?.let {
                binding.dueDateLabel.text = context.getString(R.string.due_date_label)
                binding.dueDateTextView.text = it.convertServerDateToUserFormat(
                    serverDateFormat.datetime,
                    timezone!!,
                    currentTimezone!!
                )
                binding.overdueIcon.isVisible =
                    System.currentTimeMillis() > it.convertServerDateToUserMillis(
                        timezone,
                        currentTimezone
                    )
            }
        } else {
            // For tasks that are not open, the label switches to the completion wording, and an
            // empty completedAt string yields an empty date instead of being converted.
            item.completedAt?.let {
                binding.overdueIcon.isVisible = false
                binding.dueDateLabel.text = context.getString(R.string.completed_on_label)
                var dueDate = if (it.isNotEmpty()) {
                    it.convertServerDateToUserFormat(
                        serverDateFormat.datetime,
                        timezone!!,
                        currentTimezone!!
                    )
                } else ""
                // Tasks assigned to everyone show the subscriber's own completion date
                if (item.mode == TaskMode.ALL.id) {
                    // The subscriber's date replaces the task's only when both the subscriber and
                    // its completedAt are non-null; otherwise the task-level date set above stays.
                    item.subscriber?.let { subscriber ->
                        subscriber.completedAt?.let { completedAt ->
                            dueDate = completedAt.convertServerDateToUserFormat(
                                serverDateFormat.datetime,
                                timezone!!,
                                currentTimezone!!
                            )
                        }
                    }
                }
                binding.dueDateTextView.text = dueDate
            }
        }
        // The creator row is set on every bind, with a fixed icon, tint and title.
        binding.assignedByView.iconView.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_nav_profile
            )
        )
        binding.assignedByView.titleView.text = context.getString(R.string.assigned_by)
        binding.assignedByView.valueView.text = item.creator.userName
        binding.assignedByView.iconView.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.light_blue)
        )
        // Cleared first because the holder is reused; without this, rows from earlier binds would
        // pile up. Rows are added in order: start date, asset, one row per requirement, category,
        // location.
        binding.detailsLayout.removeAllViews()
        binding.detailsLayout.addView(
            createTaskDetailItemView(
                R.drawable.ic_calendar,
                R.string.start_date_and_time,
                item.createDate.convertServerDateToUserFormat(
                    serverDateFormat.datetime,
                    timezone!!,
                    currentTimezone!!
                ), context
            )
        )
        item.asset?.let {
            // An asset with id 0 gets no row, and createAssetView returns null when the nickname
            // is null, so that row is also omitted.
            if (it.id != 0L) {
                createAssetView(it, context)?.let { assetView ->
                    binding.detailsLayout.addView(assetView)
                }
            }
        }
        item.requirements?.forEach { service ->
            binding.detailsLayout.addView(createTaskServiceView(service, context))
        }
        item.category?.let {
            binding.detailsLayout.addView(
                createTaskDetailItemView(
                    R.drawable.ic_category,
                    R.string.task_category_hint,
                    it.name ?: "", context
                )
            )
        }
        item.location?.let {
            binding.detailsLayout.addView(
                createTaskDetailItemView(
                    R.drawable.ic_location,
                    R.string.location_label,
                    it.name, context
                )
            )
        }
        // Initial visibility, button text and description line limit all follow item.isExpanded,
        // so a rebound card shows the state left by the last toggle.
        binding.detailsLayout.isVisible = item.isExpanded
        binding.viewDetails.text =
            context.getString(if (item.isExpanded) R.string.hide_details else R.string.show_details_label)
        binding.taskDescriptionTextView.maxLines = if (item.isExpanded) EXPANDED_CARD_LINES else COLLAPSED_CARD_LINES
        // Flips the flag on the Task itself and updates the views in place, so the choice persists
        // when the card is rebound later.
        binding.viewDetails.setOnClickListener {
            item.isExpanded = !item.isExpanded
            binding.detailsLayout.isVisible = item.isExpanded
            binding.viewDetails.text =
                context.getString(if (item.isExpanded) R.string.hide_details else R.string.show_details_label)
            binding.taskDescriptionTextView.maxLines = if (item.isExpanded) EXPANDED_CARD_LINES else COLLAPSED_CARD_LINES
        }
    }

    /**
     * Uses the nickname as the row title and the year/make/model text as the value; returns null
     * when the nickname is null.
     */
    private fun createAssetView(asset: Car, context: Context): View? {
        return asset.nickname?.let {
            createTaskDetailItemView(
                R.drawable.ic_roo_asset,
                it,
                asset.getYearMakeModel(), context
            ).apply {
                // Restyles the generic title as a bold black heading and hides it for an empty
                // nickname; the whole row opens the asset through onAssetClick.
                findViewById<TextView>(R.id.titleView).apply {
                    setTextColor(context.getColor(R.color.text_black))
                    isVisible = !asset.nickname.isNullOrEmpty()
                    typeface = ResourcesCompat.getFont(context, com.ralsatra.inspection.R.font.montserrat_bold)
                }
                setOnClickListener { onAssetClick(asset) }
            }
        }
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    private fun createTaskDetailItemView(
        @DrawableRes icon: Int,
        @StringRes title: Int,
        value: String?,
        context: Context
    ): View {
        return createTaskDetailItemView(icon, context.getString(title), value, context)
    }

    private fun createTaskDetailItemView(
        @DrawableRes icon: Int,
        title: String,
        value: String?,
        context: Context
    ): View {
        // Inflated without a parent view; the caller adds the returned root to detailsLayout.
        val itemBinding = BaseCardLineItemBinding.inflate(LayoutInflater.from(context))
        itemBinding.iconView.setImageDrawable(ContextCompat.getDrawable(context, icon))
        itemBinding.titleView.text = title
        itemBinding.valueView.text = value
        return itemBinding.root
    }

    /**
     * One row per requirement. The report button shows only when the report id is non-empty, and a
     * click passes that id to onReportClick.
     */
    private fun createTaskServiceView(service: TaskRequirements, context: Context): View {
        val itemBinding = BaseCardLineItemButtonBinding.inflate(LayoutInflater.from(context))
        itemBinding.iconView.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_workflows
            )
        )
        itemBinding.titleView.text = context.getString(R.string.in_app_workflows_required_label)
        itemBinding.valueView.text = service.requirementObjectName
        itemBinding.textButton.isVisible = !service.report.isNullOrEmpty()
        itemBinding.textButton.text = context.getString(R.string.report_link)
        itemBinding.textButton.setOnClickListener { service.report?.let { onReportClick(it) } }
        return itemBinding.root
    }
}
