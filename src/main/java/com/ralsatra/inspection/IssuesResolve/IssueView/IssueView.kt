/*
 * Inflates the issue_view layout into this ConstraintLayout and offers setters for an issue's
 * title, reporter, date, status, comment and its two action buttons. Every setter writes through
 * the view binding created in init, so the setters only take effect once construction has
 * finished. A loading state hides the content and buttons behind a progress indicator, and callers
 * attach click handlers through the two listener setters.
 */
package com.ralsatra.inspection.IssuesResolve.IssueView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsatra.inspection.R
import com.ralsatra.inspection.databinding.IssueViewBinding

class IssueView : ConstraintLayout {

    /**
     * Null only until init binds it; the safe calls in the setters make each one a no-op while it
     * is null.
     */
    private var binding: IssueViewBinding? = null

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * All shorter constructors funnel into the four-argument one, passing null attributes and 0
     * for the default style attribute and resource.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    init {
        // attachToRoot true makes this view the parent of the inflated children, so bind(this) on
        // the next line can find them.
        LayoutInflater.from(context).inflate(R.layout.issue_view, this, true)
        binding = IssueViewBinding.bind(this)
        initListeners()
    }

    private var acknowledgeButtonOnClickListener: OnClickListener? = null
    private var resolveButtonOnClickListener: OnClickListener? = null

    fun setLoadingState(isLoading: Boolean) {
        // Content and buttons become INVISIBLE rather than GONE, so they keep their space and the
        // layout does not shift while the indicator shows. Ending loading forces buttonsGroup to
        // VISIBLE and overrides an earlier setButtonsVisible(false), so call that again afterwards
        // if the buttons must stay hidden.
        binding?.issueContentGroup?.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding?.buttonsGroup?.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding?.issueLoadingProgressIndicator?.visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    fun setIssueTitleText(title: String) {
        binding?.issueTitle?.text = title
    }

    fun setIssueReportedByText(text: String?) {
        binding?.issueReportedBy?.text = text
    }

    fun setIssueReportedOnText(text: String?) {
        binding?.issueReportedOn?.text = text
    }

    fun setIssueStatusText(text: String?) {
        binding?.issueStatus?.text = text
    }

    fun setIssueCommentText(text: String?) {
        binding?.issueComment?.text = text
    }

    fun setResolveButtonText(text: String?) {
        binding?.resolveBtn?.text = text
    }


    /**
     * GONE, unlike INVISIBLE, also frees the button's space in the layout.
     */
    fun setAcknowledgeButtonVisible(visible: Boolean) {
        binding?.acknowledgeBtn?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setResolveButtonVisible(visible: Boolean) {
        binding?.resolveBtn?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setButtonsVisible(visible: Boolean) {
        binding?.buttonsGroup?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Passing null removes any handler set before.
     */
    fun setResolveButtonListener(onClickListener: OnClickListener?) {
        binding?.resolveBtn?.setOnClickListener(onClickListener)
    }

    fun setAcknowledgeButtonListener(onClickListener: OnClickListener?) {
        binding?.acknowledgeBtn?.setOnClickListener(onClickListener)
    }

    private fun initListeners() {
        binding?.acknowledgeBtn?.setOnClickListener(acknowledgeButtonOnClickListener)
        binding?.resolveBtn?.setOnClickListener(resolveButtonOnClickListener)
    }
}
