/*
 * Hosts the order detail screen: newInstance packs the service name, share URL and report URL into
 * the arguments under the view model's keys, and onCreateViewModel builds the view model, which
 * reads them back in its constructor.
 */
package com.evvitia.binding_version.history;

import android.os.Bundle;

import com.evvitia.R;
import com.evvitia.base.BaseFragment;
import com.evvitia.databinding.FragmentOrderDetailBinding;

public class OrderDetailFragment extends BaseFragment<FragmentOrderDetailBinding, OrderDetailFragmentVM> {
    /**
     * The arguments must be set before the view model is built, because OrderDetailFragmentVM
     * reads them only once, in its constructor.
     */
    public static OrderDetailFragment newInstance(String serviceName, String shareUrl, String reportUrl) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(OrderDetailFragmentVM.SHARE_URL_KEY, shareUrl);
        bundle.putString(OrderDetailFragmentVM.REPORT_URL_KEY, reportUrl);
        bundle.putString(OrderDetailFragmentVM.SERVICE_NAME_KEY, serviceName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected OrderDetailFragmentVM onCreateViewModel(FragmentOrderDetailBinding binding) {
        return new OrderDetailFragmentVM(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public int getVariable() {
        return 64;
    }
}
