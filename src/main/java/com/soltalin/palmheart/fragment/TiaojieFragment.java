/*
 * Shows nearby merchants from ProtocolMananger.getTiaojie under a GanyuHeaderView banner in a
 * MessagePage. The request uses the current position from LocationManager. init only builds the
 * list, so the first load waits for a LocatiionSuc event on the EventBus or a call to setrefresh.
 * Either path calls performRefresh, which reaches getData through doRefresh. The reply, handled on
 * the UI thread, updates the banner, wraps each merchant in a GanyuData row and replaces the
 * adapter data.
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
import com.soltalin.palmheart.adapter.GanyuAdapter;
import com.soltalin.palmheart.manager.LocationManager;
import com.soltalin.palmheart.model.GanyuData;
import com.soltalin.palmheart.model.GanyuDataSC;
import com.soltalin.palmheart.model.LocatiionSuc;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.view.GanyuHeaderView;
import com.soltalin.palmheart.widget.msglist.MessagePage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TiaojieFragment extends BaseFragment implements MessagePage.MessagePageDataSource {

    private GanyuAdapter mAdapter;
    /**
     * Created in init and passed to the list as a header. Each successful reply updates its
     * banner.
     */
    private GanyuHeaderView mHeader;

    @BindView(R.id.message)
    MessagePage message;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ganyu_layout, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Unregistered in onDestroyView. This keeps the subscription to the span in which message
        // is bound.
        EventBus.getDefault().register(this);
        init();
        return root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationSuc(LocatiionSuc suc) {
        // ThreadMode.MAIN already delivers here on the main thread, so runOnUiThread runs the
        // block immediately.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the refresh when the view has been unbound.
                if (message != null) {
                    message.performRefresh();
                }
            }
        });
    }

    /**
     * No performRefresh here, so the list stays empty until a location event or setrefresh.
     */
    private void init() {
        mHeader = new GanyuHeaderView(getContext());
        mAdapter = new GanyuAdapter(getContext());
        message.setDataSource(this);
        message.addHeaderView(mHeader);
        message.setAdapter(mAdapter);
    }

    /**
     * Public entry for callers to reload the list; it does nothing once the view is destroyed.
     */
    public void setrefresh(){
        if (message != null) {
            message.performRefresh();
        }
    }

    private void getData() {
        // Longitude goes first and latitude second, each converted with String.valueOf. The values
        // are whatever LocationManager holds when the refresh runs.
        ProtocolMananger.getTiaojie(String.valueOf(LocationManager.getInstance().getMyLon())
                , String.valueOf(LocationManager.getInstance().getMyLat()), new ProtocolCallback<GanyuDataSC>() {
            @Override
            public void onCallback(final GanyuDataSC sc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sc != null && sc.getErrcode() == 0) {
                            // The banner is set from the reply before the merchant list is
                            // checked.
                            mHeader.setBanner(sc.getBanner_list());
                            List<GanyuData> list = new ArrayList<>();
                            // A null or empty merchant list still yields an empty list, so setData
                            // never receives null.
                            if (sc.getMerchant_list() != null && sc.getMerchant_list().size() > 0) {
                                // Each merchant becomes one row of type 2. For example, three
                                // merchants give three GanyuData entries in reply order.
                                for (int i = 0; i < sc.getMerchant_list().size(); i++) {
                                    GanyuData data = new GanyuData();
                                    data.setType(2);
                                    data.setMerchant(sc.getMerchant_list().get(i));
                                    list.add(data);
                                }
                            }
                            mAdapter.setData(list);
                            // The first argument is false on success regardless of the reply, and
                            // true on every failure path.
                            message.completeRefresh(false, true);
                        } else {
                            // A null reply or nonzero errcode leaves the banner and the rows
                            // unchanged.
                            message.completeRefresh(true, false);
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        message.completeRefresh(true, false);
                    }
                });
            }

            @Override
            public void onLoginOutTime() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        message.completeRefresh(true, false);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first sets message to null, so the null checks in onLocationSuc and setrefresh
        // hold until unregister completes.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doRefresh() {
        // Each refresh sends a fresh request with the current coordinates; no paging state is
        // kept.
        getData();
    }

    @Override
    public void doLoadMore() {

    }
}
