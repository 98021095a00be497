/*
 * Shows the three-page guide pager with a page indicator and Next and Skip buttons, and moves to
 * the sign-in screen when the user finishes or skips. onViewCreated binds the view and wires the
 * adapter, indicator and listeners, and onDestroyView undoes those adapter links and drops the
 * binding. The adapter lives as long as the fragment, while the binding lives only as long as the
 * view.
 */
package com.evvitia.user_guide

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.evvitia.R
import com.evvitia.authorization.SignInFragment
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentUserGuideBinding

class UserGuideFragment : Fragment(R.layout.fragment_user_guide) {

    /**
     * Non-null only between onViewCreated and onDestroyView; the listeners use the non-null local
     * copy taken in initView.
     */
    private var binding: FragmentUserGuideBinding? = null

    private val adapter: UserGuideAdapter by lazy { UserGuideAdapter() }

    companion object {

        fun newInstance() = UserGuideFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentUserGuideBinding.bind(view)
        initView()
    }

    private fun initView() {
        binding?.let { binding ->
            binding.viewPager.adapter = adapter
            adapter.setUserGuideList(createUserGuide())
            binding.indicator.setViewPager(binding.viewPager)
            // The adapter is kept by the fragment and outlives its view, so the indicator's
            // observer is removed again when the view is destroyed.
            adapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // createUserGuide builds a fresh three-item list, so the last index is 2; page
                    // 2 shows Done and hides Skip.
                    if (position == createUserGuide().size - 1) {
                        binding.next.text = getString(R.string.done_label)
                        binding.skip.visibility = View.GONE

                    } else {
                        binding.next.text = getString(R.string.next_label)
                        binding.skip.visibility = View.VISIBLE
                    }
                }
            })
            binding.next.setOnClickListener {
                if (binding.viewPager.currentItem == createUserGuide().size - 1) {
                    done()
                } else {
                    // This is not the last page, so the index stays in range, and onPageSelected
                    // then updates the labels.
                    binding.viewPager.currentItem += 1
                }
            }
            binding.skip.text = getString(R.string.skip_label)
            binding.skip.setOnClickListener {
                done()
            }
        }
    }

    private fun done() {
        // Writes true under pref_need_user_guide, then replaces the content container with sign-in
        // and adds it to the back stack, so Back returns here.
        Utils.putKeyBoolean(context, "pref_need_user_guide", true)
        requireActivity().supportFragmentManager.beginTransaction().apply {
            replace(R.id.content_view, SignInFragment.newInstance(), "SignInFragment")
            addToBackStack("SignInFragment")
            commit()
        }
    }

    override fun onDestroyView() {
        binding?.let { binding ->
            adapter.unregisterAdapterDataObserver(binding.indicator.adapterDataObserver)
            // Clearing the adapter detaches it from the pager, so the long-lived adapter stops
            // referencing the destroyed view.
            binding.viewPager.adapter = null
        }
        binding = null
        super.onDestroyView()
    }

    private fun createUserGuide(): List<UserGuidePage> = listOf(
        UserGuidePage(R.string.user_guide_title_first, R.raw.lottie_1),
        UserGuidePage(R.string.user_guide_title_second, R.raw.lottie_2),
        UserGuidePage(R.string.user_guide_title_third, R.raw.lottie_3)
    )
}
