/*
 * Shows a list of media strings in a swipeable pager with rounded corners and a dot indicator, and
 * gives one ExoPlayer to the adapter's pages. initView builds the player and the adapter. The
 * adapter reports a media item's width and height back through updateRatio, and reports taps
 * through openFullscreen. Detaching stops the media, releases the player and clears it; the next
 * attach builds a fresh player and adapter and reloads the stored items.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.SwipeableMediaView.Preview

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewpager2.widget.ViewPager2

import com.ralsatra.inspection.R
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseView
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.FullScreenVideoDialog
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.SwipeableMediaView.Fullscreen.FullscreenMediaDialog
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class SwipeableMediaView : BaseView {

    private lateinit var viewPager: ViewPager2
    private lateinit var adapter: PreviewMediaViewAdapter
    private var player: ExoPlayer? = null

    /**
     * The setter pushes the list into the adapter the pager currently holds and posts a reset to
     * page 0. It needs initView to have run first, because viewPager is lateinit. The backing
     * field keeps the list so that an adapter rebuilt in onAttachedToWindow can reload it.
     */
    var items: List<String> = mutableListOf(); set(value) {
        (viewPager.adapter as PreviewMediaViewAdapter).setItems(value)
        viewPager.post { viewPager.setCurrentItem(0) }

        field = value
    }

    private var fragmentManager: FragmentManager? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun layoutId(): Int {
        return R.layout.view_media
    }

    override fun initView(context: Context, view: View) {
        val player = ExoPlayer.Builder(context).build()
        this.player = player

        adapter = PreviewMediaViewAdapter(player, mutableListOf(),
            { w,h -> updateRatio(w,h) },
            { openFullscreen(it) })

        viewPager = view.findViewById(R.id.view_pager)
        val dotsIndicator = view.findViewById<DotsIndicator>(R.id.dot_indicator)

        // Clips the pager to a rectangle of its current size with 16dp corners, converted to
        // pixels through the display metrics. The outline has no effect until clipToOutline is set
        // below.
        viewPager.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view == null) return

                val rect = Rect(0, 0, view.width, view.height)
                val cornerRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16F,
                    context.resources?.displayMetrics
                )

                outline?.setRoundRect(rect, cornerRadius)
            }
        }

        viewPager.clipToOutline = true
        viewPager.adapter = adapter

        dotsIndicator.attachTo(viewPager)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new player and adapter are built if the previous player was released on detach.
        if (player == null && ::viewPager.isInitialized) {
            val newPlayer = ExoPlayer.Builder(context).build()
            player = newPlayer
            adapter = PreviewMediaViewAdapter(newPlayer, mutableListOf(),
                { w,h -> updateRatio(w,h) },
                { openFullscreen(it) })
            adapter.setItems(items)
            viewPager.adapter = adapter
            // The indicator is attached again so that it follows the new adapter instead of the
            // replaced one.
            findViewById<DotsIndicator>(R.id.dot_indicator)?.attachTo(viewPager)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Media is stopped before the player is released. The guard covers a detach that happens
        // before initView. Setting player to null is the signal onAttachedToWindow checks before
        // it rebuilds.
        if (::adapter.isInitialized) adapter.stopAllMedia()
        player?.release()
        player = null
    }

    fun addFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    override fun initArguments(attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {}

    /**
     * Requires initView to have run first, because adapter is lateinit and an earlier call throws.
     */
    fun stopAllMedia() {
        adapter.stopAllMedia()
    }

    /**
     * Accepts a ratio written with '/' or ':', so "4/3" becomes "4:3". The ratio is applied both
     * to this view inside the given parent and to the pager, and the first constraint relies on
     * this view's id within parent.
     */
    fun setAspectRatio(ratio: String, parent: ConstraintLayout) {
        val constraintSet = ConstraintSet()

        constraintSet.clone(parent)
        val newRatio = ratio.replace('/', ':')

        constraintSet.setDimensionRatio(id, newRatio)
        constraintSet.setDimensionRatio(viewPager.id, newRatio)

        constraintSet.applyTo(parent)
    }

    /**
     * Opens the fullscreen dialog with the whole items list, starting at the tapped index. It does
     * nothing when no fragment manager has been added through addFragmentManager.
     */
    private fun openFullscreen(index: Int) {
        fragmentManager?.let {
            val arguments = FullscreenMediaDialog.createArguments(items, index, 0)
            val dialog = FullscreenMediaDialog()

            dialog.arguments = arguments
            dialog.show(it, FullScreenVideoDialog.TAG)
        }
    }

    /**
     * Maps the reported size to one of three fixed ratios instead of the exact one. For example,
     * 1920x1080 gives "16:9", 1080x1920 gives "9:16", and equal sides give "1:1". The ratio is
     * applied to the pager's constraints within this layout.
     */
    private fun updateRatio(width: Int, height: Int) {
        val ratio = when {
            width > height -> "16:9"
            width < height -> "9:16"
            else -> "1:1"
        }

        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.setDimensionRatio(viewPager.id, ratio)
        constraintSet.applyTo(this)
    }
}
