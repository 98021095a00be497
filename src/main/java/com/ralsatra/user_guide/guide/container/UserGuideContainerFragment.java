/*
 * Builds one guide page fragment from a GuidePage kept in its arguments bundle and binds it to the
 * fragment layout through a view model.
 */
package com.ralsatra.user_guide.guide.container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralsatra.user_guide.databinding.FragmentUserGuideContainerBinding;
import com.ralsatra.user_guide.guide.page.GuidePage;

/**
 * One page of the guide's pager.
 */
public class UserGuideContainerFragment extends Fragment {

    private static final String ARG_PAGE = "page";

    public static UserGuideContainerFragment newInstance(GuidePage page) {
        UserGuideContainerFragment fragment = new UserGuideContainerFragment();
        Bundle args = new Bundle();
        // The page is kept in the arguments rather than a field, so a fragment the system
        // recreates from saved state still finds it.
        args.putParcelable(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentUserGuideContainerBinding binding = FragmentUserGuideContainerBinding.inflate(inflater, container, false);
        // requireArguments throws when the fragment was made without newInstance; a missing page
        // entry passes null on to the view model.
        binding.setViewModel(new UserGuideContainerFragmentVM(requireArguments().getParcelable(ARG_PAGE)));
        return binding.getRoot();
    }
}
