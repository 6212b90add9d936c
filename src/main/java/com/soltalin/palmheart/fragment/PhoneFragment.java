/*
 * Shows a MessagePage list backed by phoneAdapter and refreshes it when setrefresh is called or a
 * LocatiionSuc event arrives on the EventBus. The subscription lives from onCreateView to
 * onDestroyView, the same span as the view binding.
 */
package com.soltalin.palmheart.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.adapter.phoneAdapter;
import com.soltalin.palmheart.model.LocatiionSuc;
import com.soltalin.palmheart.widget.msglist.MessagePage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneFragment extends BaseFragment implements MessagePage.MessagePageDataSource  {
    private phoneAdapter mAdapter;
    @BindView(R.id.message)
    MessagePage message;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ganyu_layout, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Registration is paired with unregister in onDestroyView, so a recreated view can
        // register again without EventBus rejecting a duplicate subscriber.
        EventBus.getDefault().register(this);
        init();
        return root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationSuc(LocatiionSuc suc) {
        // With ThreadMode.MAIN the event is already delivered on the main thread, where
        // Activity.runOnUiThread runs the block at once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // message is null after unbind, so an event arriving between onDestroyView and
                // unregister does nothing.
                if (message != null) {
                    message.performRefresh();
                }
            }
        });
    }

    private void init() {
        mAdapter = new phoneAdapter(getContext());
        message.setDataSource(this);
        message.setAdapter(mAdapter);
        // The list's refresh is ended right away with arguments (false, true) and no request.
        message.completeRefresh(false, true);
    }

    public void setrefresh(){
        if (message != null) {
            message.performRefresh();
        }
    }

    private void getData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind sets message to null before the subscriber is removed.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doRefresh() {
    }

    @Override
    public void doLoadMore() {

    }
}
