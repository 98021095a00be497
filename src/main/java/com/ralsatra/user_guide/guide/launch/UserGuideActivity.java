/*
 * Reads the parcelled guide pages from the launching intent and hands them, with the activity, to
 * the view model that drives the pager and the buttons.
 */
package com.ralsatra.user_guide.guide.launch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ralsatra.user_guide.R;
import com.ralsatra.user_guide.RalsatraUserGuide;
import com.ralsatra.user_guide.databinding.ActivityUserGuideBinding;
import com.ralsatra.user_guide.guide.page.GuidePage;

import java.util.ArrayList;

/**
 * Shows the pages RalsatraUserGuide put in the intent; finishes with RESULT_OK when the user is
 * done or skips.
 */
public class UserGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUserGuideBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_user_guide);
        ArrayList<GuidePage> pages = getIntent().getParcelableArrayListExtra(RalsatraUserGuide.EXTRA_GUIDE_PAGES);
        // With no extra, the guide gets an empty list: zero dots, the done label from the start,
        // and Next ends the screen at once.
        binding.setViewModel(new UserGuideActivityVM(this, pages != null ? pages : new ArrayList<>()));
    }
}
