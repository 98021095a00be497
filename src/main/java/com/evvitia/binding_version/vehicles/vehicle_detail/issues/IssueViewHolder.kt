/*
 * Fills one issue card from an Issue and turns the user's taps into calls on an
 * IssueActionListener, either as an action string or as a dedicated callback. bindView first
 * resets the card to unchecked and collapsed. It then fills texts and visibilities from the
 * issue's status, severity, feature flags and user permissions, and wires the click handlers. The
 * checkbox drives expandCardView and collapseCardView, which animate the reported, assignee and
 * resolved groups. The context menu button opens showContextMenu, which picks the visible items
 * for the status and maps the chosen item to an ACTION_ constant. Every handler reads the shared
 * listener field when the tap happens, not when the card is bound.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.issues

import android.content.Context
import android.graphics.PorterDuff
import android.icu.util.TimeZone
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.getNicknameYearMakeModel
import com.evvitia.databinding.IssueItemLayoutBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.helper.SharedHelper
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.Issue
import com.evvitia.models.Media

/**
 * needAsset is fixed per holder and decides whether the asset row is shown and clickable; because
 * holders are reused, bindView sets that row's visibility in both branches rather than relying on
 * the layout default.
 */
class IssueViewHolder(
    private val binding: IssueItemLayoutBinding,
    private val needAsset: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Action keys sent as the first argument of onIssueAction; every constant here is sent from a
     * menu item or from the asset link, and the receiver distinguishes actions by these exact
     * strings.
     */
    companion object {
        const val ACTION_ASSIGN_SELF = "assign_self"
        const val ACTION_CANCEL_ASSIGN = "cancel_assign"
        const val ACTION_RESOLVE = "resolve"
        const val ACTION_ACKNOWLEDGE = "acknowledge"
        const val ACTION_ACTIVATE = "activate"
        const val ACTION_REPORT = "report"
        const val ACTION_FIRST_REPORT = "first_report"
        const val ACTION_VERIFY = "verify"
        const val ACTION_REOPEN = "reopen"
        const val ACTION_CREATE_WORK_ORDER = "create_work_order"
        const val ACTION_VIEW_WORK_ORDER = "view_work_order"
        const val ACTION_OPEN_ASSET_DETAILS = "open_asset_details"
        const val ACTION_FIX = "fix"//this action is the resolution of an issue that is needing a verification

    }

    /**
     * onIssueAction carries the actions keyed by the constants above, while the other three
     * callbacks pass only what their screen needs: the issue id with its attachments, the issue id
     * for comments, and a complete work order URL built by generateWorkOrderLink.
     */
    interface IssueActionListener {
        fun onIssueAction(action: String, issue: Issue)
        fun openIssueMedia(issueId: Long, medias: List<Media>)
        fun openIssueComment(id: Int)
        fun openworkOrder(url: String)

    }

    /**
     * Nullable, and every use goes through a safe call, so with no listener set the taps and menu
     * choices do nothing instead of failing.
     */
    private var listener: IssueActionListener? = null

    /**
     * Can be called before or after bindView, since the click lambdas read this field at tap time
     * rather than capturing its value at bind time.
     */
    fun setIssueActionListener(listener: IssueActionListener?) {
        this.listener = listener
    }

    /**
     * A null item only resets the checkbox and collapses the groups; the texts and click handlers
     * from the previous bind are left as they were.
     */
    fun bindView(item: Issue?) {
        val appContext = itemView.context
        // Unchecking runs before the new checked-change listener is attached at the end of this
        // method, so any callback it triggers goes to the listener from the previous bind, which
        // only collapses this same card.
        binding.issueCardCheckBox.isChecked = false
        collapseCardView(binding)
        item?.let { issue ->
            binding.idTextView.text = "ID: ${issue.issueId}"
            if (needAsset) {
                binding.assetLabelTextView.visibility = View.VISIBLE
                binding.assetTextView.visibility = View.VISIBLE
                binding.assetTextView.text = issue.vehicle.getNicknameYearMakeModel()
                binding.assetTextView.setOnClickListener {
                    listener?.onIssueAction(ACTION_OPEN_ASSET_DETAILS, issue)
                }
            } else {
                binding.assetLabelTextView.visibility = View.GONE
                binding.assetTextView.visibility = View.GONE
            }
            // Status codes map to labels in getStatusLabel; unknown codes show the open label.
            binding.statusTextView.setText(getStatusLabel(issue.status))
            // PorterDuff SRC_IN paints the severity colour over the icon's pixels while keeping
            // the icon's transparency.
            binding.severityImageView.setColorFilter(
                getColorBySeverity(
                    issue.severity,
                    appContext
                ), PorterDuff.Mode.SRC_IN
            )
            binding.issueLabelTextView.text = issue.label
            binding.issueAnswerTextView.text = issue.answer
            binding.reporterTextView.text = issue.reporter.userName


            // reportedAt is parsed with the server's datetime format and shifted from the server
            // timezone to the device's default timezone; the !! requires Utils.getTimezone to
            // return a value, otherwise binding throws.
            val serverDateFormat = Utils.getServerDateFormat(appContext)
            val serverTimezone = Utils.getTimezone(appContext)
            binding.reportDateTextView.text = issue.reportedAt.convertServerDateToUserFormat(
                format = serverDateFormat.datetime,
                serverTimeZoneId = serverTimezone!!,
                userTimeZoneId = TimeZone.getDefault().id
            )
            binding.inspectionTextView.text = issue.service?.name
            binding.categoryTextView.text = issue.set

            // The media button is shown only when there is at least one attachment, and its click
            // passes the issue id widened to Long together with the attachment list.
            if (!issue.attachments.isNullOrEmpty()) {
                binding.issueMediaButton.visibility = View.VISIBLE
                binding.issueMediaButton.setOnClickListener {
                    //open attachments screen
                    listener?.openIssueMedia(
                        issueId = issue.issueId.toLong(),
                        medias = issue.attachments as List<Media>
                    )
                }
            } else {
                binding.issueMediaButton.visibility = View.GONE
            }

            if (!issue.attachments.isNullOrEmpty()) {
                binding.issueMediaButton.visibility = View.VISIBLE
                binding.issueMediaButton.setOnClickListener {
                    //open attachments screen
                    listener?.openIssueMedia(
                        issueId = issue.issueId.toLong(),
                        medias = issue.attachments as List<Media>
                    )
                }
            } else {
                binding.issueMediaButton.visibility = View.GONE
            }


            // Empty or null comments hide the view. A comment over 360 characters is shown
            // truncated with a tappable show-more link, and a shorter one is shown in full.
            if (issue.comment.isNullOrEmpty()) {
                binding.issueCommentTextView.visibility = View.GONE
            } else {
                binding.issueCommentTextView.visibility = View.VISIBLE
                if (issue.comment.length > 360) setExpandableComment(issue.comment)
                else issue.comment.let { binding.issueCommentTextView.text = it }
            }

            // The resolver block is filled only for status 2 with a resolver name. The QA flow
            // flag switches the labels between the verified and the resolved wording, which
            // matches the status label chosen for status 2 in getStatusLabel.
            if (issue.status == 2 && issue.resolve!=null && issue.resolve.resolverName!=null) {
                if (Utils.isQAFlowEnabled(itemView.context)) {
                    binding.resolvedByTextView.text = itemView.context.getString(R.string.verified_by_label)
                    binding.resolvedOnTextView.text = itemView.context.getString(R.string.verified_on_label)
                } else {
                    binding.resolvedByTextView.text = itemView.context.getString(R.string.resolved_by_label)
                    binding.resolvedOnTextView.text = itemView.context.getString(R.string.resolved_on_label)
                }
                binding.resolveDateTextView.text = issue.resolve.resolveDate
                binding.resolverTextView.text = issue.resolve.resolverName
            }

            // Only the assigned status fills the assignee fields. A direct assignee's contact
            // details take priority; without one, the work order's assign name, email and phone
            // are used if a work order exists.
            if (issue.status == 1 ) {
                if (issue.assignee != null) {
                    binding.assigneeNameTextView.text = issue.assignee.userName
                    binding.assigneeMailTextView.text = issue.assignee.email
                    binding.assigneePhoneTextView.text = issue.assignee.phone
                    // The work order link needs both a work order and the maintenance flag; in
                    // every other assigned case both work order views are hidden.
                    if(issue.workOrder!=null && Utils.isMaintenanceEnabled(appContext)){
                        binding.workOrderTextView.visibility = View.VISIBLE
                        binding.workOrderLinkTextView.visibility = View.VISIBLE
                        val woLink = generateWorkOrderLink(issue.workOrder.uuid, context = appContext)
                        // The underline spans the whole "#id" text, so for work order id 57 the
                        // text is "#57" and the span covers offsets 0 to 3.
                        val builder = SpannableString("#${issue.workOrder.id}")
                        builder.setSpan(UnderlineSpan(), 0, "#${issue.workOrder.id}".length, 0)
                        binding.workOrderLinkTextView.text = builder
                        binding.workOrderLinkTextView.setOnClickListener { openWorkOrder(woLink) }
                    } else {
                        binding.workOrderTextView.visibility = View.GONE
                        binding.workOrderLinkTextView.visibility = View.GONE
                    }
                } else {
                    // Without an assignee the work order link stays hidden even when a work order
                    // exists; only its assign contact data is shown.
                    binding.workOrderTextView.visibility = View.GONE
                    binding.workOrderLinkTextView.visibility = View.GONE
                    if (issue.workOrder != null) {
                        binding.assigneeNameTextView.text = issue.workOrder.assignName
                        binding.assigneeMailTextView.text = issue.workOrder.assignEmail
                        binding.assigneePhoneTextView.text = issue.workOrder.assignPhone
                    }
                }
            }

            // The checkbox doubles as the expand toggle: checking expands using the bound issue's
            // status, and unchecking collapses.
            binding.issueCardCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) expandCardView(issue.status, binding)
                else collapseCardView(binding)
            }
            binding.issueContextMenuButton.setOnClickListener {
                showContextMenu(issue, it, appContext)
            }
            // Evaluated once at bind time: the comments button needs both a live connection and
            // the "comment-view-issue" permission, and it is not re-checked if connectivity
            // changes while the card is on screen.
            binding.issueCommentsButton.visibility =
                if (Utils.checkInternetConnection(appContext) && UserPermissions.existPermission(
                        appContext,
                        "comment-view-issue"
                    )
                )
                    View.VISIBLE
                else
                    View.GONE
            binding.issueCommentsButton.setOnClickListener {
                listener?.openIssueComment(item.issueId)
            }
        }
    }

    /**
     * Status 2 resolves to verified or resolved according to the QA flow flag at call time; any
     * code outside 0, 1, 2, 10 and 12 falls back to the open label.
     */
    @StringRes
    private fun getStatusLabel(status: Int): Int {
        return when (status) {
            0 -> R.string.issue_status_open
            1 -> R.string.issue_status_assigned
            2 -> if (Utils.isQAFlowEnabled(itemView.context)) {
                R.string.issue_status_verified
            } else {
                R.string.issue_status_resolved
            }
            10 -> R.string.issue_status_acknowledged
            12 -> R.string.issue_status_fixed
            else -> R.string.issue_status_open
        }
    }

    /**
     * Severity 1, 2 and 3 map to high, medium and low; null or any other value falls back to the
     * high colour.
     */
    @ColorInt
    private fun getColorBySeverity(severity: Int?, context: Context): Int {
        return when (severity) {
            1 -> context.getColor(R.color.severity_high)
            2 -> context.getColor(R.color.severity_medium)
            3 -> context.getColor(R.color.severity_low)
            else -> context.getColor(R.color.severity_high)
        }
    }

    /**
     * Shows the reported group for every status and then chooses the assignee or resolved group by
     * status. Statuses 10 and other unlisted codes leave both groups in whatever state they were
     * in, which is hidden after collapseCardView.
     */
    private fun expandCardView(issueStatus: Int, binding: IssueItemLayoutBinding) {
        // AutoTransition fades and moves the changed views, and startDelay holds the animation for
        // 3000 ms before it starts.
        val transition = AutoTransition().apply {
            startDelay = 3000
        }
        // Must run before the visibility changes below, because the transition records the current
        // layout as its start state and animates toward the layout after those changes.
        TransitionManager.beginDelayedTransition(
            binding.issueItemView,
            transition
        )
        binding.reportedGroup.visibility = View.VISIBLE
        when (issueStatus) {
            0 -> {
                binding.resolvedGroup.visibility = View.GONE
                binding.assigneeGroup.visibility = View.GONE
            }
            1 -> {
                binding.assigneeGroup.visibility = View.VISIBLE
                // Only the work order label is toggled here; the work order link's visibility
                // stays as bindView set it from the work order and the maintenance flag.
                binding.workOrderTextView.visibility = if (Utils.isMaintenanceEnabled(itemView.context)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.resolvedGroup.visibility = View.GONE
            }
            2 -> {
                binding.resolvedGroup.visibility = View.VISIBLE
                binding.assigneeGroup.visibility = View.GONE
            }
            12 -> {
                binding.resolvedGroup.visibility = View.GONE
                binding.assigneeGroup.visibility = View.GONE

            }
        }
    }

    /**
     * Hides all three detail groups. bindView calls it on every bind, so a recycled card always
     * starts collapsed whatever state its previous issue left.
     */
    private fun collapseCardView(binding: IssueItemLayoutBinding) {
        // ChangeBounds targets only the reported group, so only its bounds change is animated,
        // after a 2000 ms start delay; the other two groups disappear without this transition.
        val transition: Transition = ChangeBounds().apply {
            addTarget(binding.reportedGroup)
            startDelay = 2000
        }
        TransitionManager.beginDelayedTransition(
            binding.issueItemView,
            transition
        )
        binding.reportedGroup.visibility = View.GONE
        binding.assigneeGroup.visibility = View.GONE
        binding.resolvedGroup.visibility = View.GONE
    }


    /**
     * Inflates a fresh menu on each tap and sets each item's visibility from the issue's status.
     * For a status outside the listed cases the inflated defaults are kept.
     */
    private fun showContextMenu(issue: Issue, anchorView: View, context: Context) {
        val menu = PopupMenu(context, anchorView)
        menu.menuInflater.inflate(R.menu.issue_context_menu, menu.menu)

        // With the QA flow on, the resolve item keeps its id but shows the fix title; the click
        // handler below then decides between fix and resolve.
        if (Utils.isQAFlowEnabled(context)) {
            menu.menu.findItem(R.id.resolve).setTitle(R.string.fix_menu_item)
        }


        when (issue.status) {
            // Open: assign_self needs the issue-assign permission and is hidden when maintenance
            // is on; resolve needs the issue-resolve permission.
            0 -> {
                //open
                menu.menu.findItem(R.id.assign_self)
                    .isVisible = !Utils.isMaintenanceEnabled(context) &&
                        UserPermissions.existPermission(context, "issue-assign")
                menu.menu.findItem(R.id.cancel_assign).isVisible = false
                menu.menu.findItem(R.id.resolve)
                    .isVisible = UserPermissions.existPermission(context, "issue-resolve")
                menu.menu.findItem(R.id.acknowledge).isVisible = true
                menu.menu.findItem(R.id.activate).isVisible = false
                menu.menu.findItem(R.id.report).isVisible = true
                menu.menu.findItem(R.id.firstReport).isVisible = true
                menu.menu.findItem(R.id.verify).isVisible = false
                menu.menu.findItem(R.id.reopen).isVisible = false
                // createWO and viewWO exclude each other: create shows when there is no work order
                // or its id is 0, and view shows only for a non-zero id. Both also need the
                // wo-manager permission and the maintenance flag. For example, a work order with
                // id 0 shows create and hides view.
                menu.menu.findItem(R.id.createWO)
                    .isVisible =
                        (
                                UserPermissions.existPermission(
                                    context,
                                    "wo-manager"
                                ) &&
                                        Utils.isMaintenanceEnabled(context) && (((issue.workOrder != null) && (issue.workOrder.id == 0)) || (issue.workOrder == null))
                                )
                menu.menu.findItem(R.id.viewWO).isVisible =
                        (
                                UserPermissions.existPermission(
                                    context,
                                    "wo-manager"
                                ) &&
                                        Utils.isMaintenanceEnabled(context) &&
                                        ((issue.workOrder != null) && (issue.workOrder.id != 0)))
            }
            1 -> {
                //assigned
                menu.menu.findItem(R.id.assign_self).isVisible = false
                // Cancelling the assignment is offered only when the assignee is the current user,
                // compared against the stored "user_id" key converted to Long, and only while
                // maintenance is off.
                menu.menu.findItem(R.id.cancel_assign).isVisible =
                    issue.assignee != null && issue.assignee.userId == SharedHelper.getKey(
                        context,
                        "user_id"
                    ).toLong() &&
                            !Utils.isMaintenanceEnabled(context)
                // Resolving an assigned issue is limited to its own assignee holding the
                // issue-resolve permission; a work order cannot be created from this status.
                menu.menu.findItem(R.id.resolve).isVisible =
                    (issue.assignee != null && issue.assignee.userId == SharedHelper.getKey(context, "user_id")
                        .toLong()) && UserPermissions.existPermission(
                        context,
                        "issue-resolve"
                    )
                menu.menu.findItem(R.id.acknowledge).isVisible = false
                menu.menu.findItem(R.id.activate).isVisible = false
                menu.menu.findItem(R.id.report).isVisible = true
                menu.menu.findItem(R.id.firstReport).isVisible = true
                menu.menu.findItem(R.id.verify).isVisible = false
                menu.menu.findItem(R.id.reopen).isVisible = false
                menu.menu.findItem(R.id.createWO).isVisible = false
                menu.menu.findItem(R.id.viewWO)
                    .isVisible =
                        (
                                (
                                        UserPermissions.existPermission(
                                            context,
                                            "wo-manager"
                                        ) &&
                                                Utils.isMaintenanceEnabled(context) &&
                                                ((issue.workOrder != null) && (issue.workOrder.id != 0))
                                        ))
            }
            10 -> {
                //acknowledged
                menu.menu.findItem(R.id.assign_self).isVisible = false
                menu.menu.findItem(R.id.cancel_assign).isVisible =
                    false
                // Acknowledged issues offer activate instead of acknowledge, and use the same
                // resolve and work order rules as open issues.
                menu.menu.findItem(R.id.resolve).isVisible = UserPermissions.existPermission(
                    itemView.context,
                    "issue-resolve"
                )
                menu.menu.findItem(R.id.acknowledge).isVisible = false
                menu.menu.findItem(R.id.activate).isVisible = true
                menu.menu.findItem(R.id.report).isVisible = true
                menu.menu.findItem(R.id.firstReport).isVisible = true
                menu.menu.findItem(R.id.verify).isVisible = false
                menu.menu.findItem(R.id.reopen).isVisible = false
                menu.menu.findItem(R.id.createWO)
                    .isVisible =
                        (
                                UserPermissions.existPermission(
                                    context,
                                    "wo-manager"
                                ) &&
                                        Utils.isMaintenanceEnabled(context) && (((issue.workOrder != null) && (issue.workOrder.id == 0)) || (issue.workOrder == null))
                                )
                menu.menu.findItem(R.id.viewWO).isVisible =
                        (
                                UserPermissions.existPermission(
                                    context,
                                    "wo-manager"
                                ) &&
                                        Utils.isMaintenanceEnabled(context) &&
                                        ((issue.workOrder != null) && (issue.workOrder.id != 0)))
            }
            // Resolved or verified issues keep only the report items and, when a work order
            // exists, view work order.
            2 -> {
                //resolved or verified
                menu.menu.findItem(R.id.assign_self).isVisible = false
                menu.menu.findItem(R.id.cancel_assign).isVisible = false
                menu.menu.findItem(R.id.resolve).isVisible = false
                menu.menu.findItem(R.id.acknowledge).isVisible = false
                menu.menu.findItem(R.id.activate).isVisible = false
                menu.menu.findItem(R.id.report).isVisible = true
                menu.menu.findItem(R.id.firstReport).isVisible = true
                menu.menu.findItem(R.id.verify).isVisible = false
                menu.menu.findItem(R.id.reopen).isVisible = false
                menu.menu.findItem(R.id.createWO).isVisible = false
                menu.menu.findItem(R.id.viewWO)
                    .isVisible =
                        (
                                (
                                        UserPermissions.existPermission(
                                            context,
                                            "wo-manager"
                                        ) &&
                                                Utils.isMaintenanceEnabled(context) &&
                                                ((issue.workOrder != null) && (issue.workOrder.id != 0))
                                        ))
            }
            12 -> {
                //fixed
                menu.menu.findItem(R.id.assign_self).isVisible = false
                menu.menu.findItem(R.id.cancel_assign).isVisible = false
                menu.menu.findItem(R.id.resolve).isVisible =
                    false
                menu.menu.findItem(R.id.acknowledge).isVisible = false
                menu.menu.findItem(R.id.activate).isVisible = false
                menu.menu.findItem(R.id.report).isVisible = true
                menu.menu.findItem(R.id.firstReport).isVisible = true
                // Fixed issues can be verified by holders of issue-verify, and reopened only when
                // the QA flow is on.
                menu.menu.findItem(R.id.verify)
                    .isVisible = UserPermissions.existPermission(
                    itemView.context,
                    "issue-verify"
                )
                menu.menu.findItem(R.id.reopen)
                    .isVisible = Utils.isQAFlowEnabled(itemView.context)
                menu.menu.findItem(R.id.createWO).isVisible = false
                menu.menu.findItem(R.id.viewWO)
                    .isVisible =
                        (
                                (
                                        UserPermissions.existPermission(
                                            context,
                                            "wo-manager"
                                        ) &&
                                                Utils.isMaintenanceEnabled(context) &&
                                                ((issue.workOrder != null) && (issue.workOrder.id != 0))
                                        ))
            }
        }

        // Maps the tapped item id to an action constant. It returns true to mark the click as
        // handled, even when no listener is set and nothing is sent.
        menu.setOnMenuItemClickListener {
            listener?.let { l ->
                when (it.itemId) {
                    R.id.assign_self -> l.onIssueAction(ACTION_ASSIGN_SELF, issue)
                    R.id.cancel_assign -> l.onIssueAction(ACTION_CANCEL_ASSIGN, issue)
                    // The resolve item becomes ACTION_FIX only when the QA flow is on and the
                    // issue's service has isVerificationEnabled equal to 1. A null service or any
                    // other value sends ACTION_RESOLVE, even though the menu may show the fix
                    // title.
                    R.id.resolve -> {
                        val service = issue.service
                        if (Utils.isQAFlowEnabled(itemView.context) &&
                            service!= null &&
                            service.isVerificationEnabled == 1
                        ) {
                            l.onIssueAction(ACTION_FIX, issue)
                        } else {
                            l.onIssueAction(ACTION_RESOLVE, issue)
                        }
                    }
                    R.id.acknowledge -> l.onIssueAction(ACTION_ACKNOWLEDGE, issue)
                    R.id.activate -> l.onIssueAction(ACTION_ACTIVATE, issue)
                    R.id.report -> l.onIssueAction(ACTION_REPORT, issue)
                    R.id.firstReport -> l.onIssueAction(ACTION_FIRST_REPORT, issue)
                    R.id.verify -> l.onIssueAction(ACTION_VERIFY, issue)
                    R.id.reopen -> l.onIssueAction(ACTION_REOPEN, issue)
                    R.id.createWO -> l.onIssueAction(ACTION_CREATE_WORK_ORDER, issue)
                    R.id.viewWO -> l.onIssueAction(ACTION_VIEW_WORK_ORDER, issue)
                }
            }
            return@setOnMenuItemClickListener true
        }

        menu.show()
    }

    /**
     * Picks the production base when Utils.getServer matches the release_server string, and the
     * preproduction base for any other server, then appends the uuid.
     */
    private fun generateWorkOrderLink(uuid: String?, context: Context): String {
        val linkBuilder = StringBuilder()
        if (Utils.getServer(context) == context.resources.getString(R.string.release_server)) {
            linkBuilder.append("https://app.fleet.example/work-order/")
        } else {
            linkBuilder.append("https://preprod.fleet.example/work-order/")
        }
        // A null uuid is appended as the text "null", so the link is built but ends in that word.
        linkBuilder.append(uuid)
        return linkBuilder.toString()
    }

    /**
     * Only forwards the built URL; opening it is left to the listener, and nothing happens when
     * none is set.
     */
    private fun openWorkOrder(url: String) {
        listener?.openworkOrder(url)
    }


    /**
     * Caller guarantees the comment is longer than 360 characters, otherwise substring(0, 360)
     * would throw.
     */
    private fun setExpandableComment(comment: String) {

        val seeMoreText =
            itemView.context.getString(R.string.show_more_label)
        val spannableStringBuilder =
            SpannableStringBuilder().apply {
                clear()
                // The text is the first 360 characters, then "...", then the show-more label, and
                // only the label is clickable. For a 9-character label the span covers offsets 363
                // to 372.
                append(comment.substring(0, 360)).append("...").append(seeMoreText).setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Tapping replaces the truncated text with the full comment, which
                            // also removes the clickable span.
                            binding.issueCommentTextView.text = comment
                        }
                    },
                    360 + 3, // Skip the 3 characters of the "..." appended before seeMoreText.
                    360 + 3 + seeMoreText.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so it is set
        // alongside the spanned text.
        binding.issueCommentTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.issueCommentTextView.text = spannableStringBuilder
    }
}
