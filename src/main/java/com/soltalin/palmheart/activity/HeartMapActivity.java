/*
 * Shows nearby merchants both as labelled map markers and as a list. MessagePage calls doRefresh
 * or doLoadMore, and both run getData with the current coordinates. A good reply feeds the same
 * merchant list to setMapData and to the adapter. The title bar's right button opens a two-item
 * sheet to call a fixed number or copy a fixed account name. The call path goes authCall, then the
 * permission listener, then callPhone. The number travels between those steps in mPhone.
 */
package com.soltalin.palmheart.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.adapter.HearMapAdapter;
import com.soltalin.palmheart.manager.LocationManager;
import com.soltalin.palmheart.model.GetMerchantSC;
import com.soltalin.palmheart.model.Merchant;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.ToastUtils;
import com.soltalin.palmheart.view.HeartHeaderView;
import com.soltalin.palmheart.widget.BottomDialog;
import com.soltalin.palmheart.widget.ITOAlertDialog;
import com.soltalin.palmheart.widget.TitleBar;
import com.soltalin.palmheart.widget.msglist.MessagePage;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

//心地图界面
public class HeartMapActivity extends BaseActivity implements MessagePage.MessagePageDataSource{


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.mesage)
    MessagePage mesage;
    @BindView(R.id.mapView)
    MapView mapView;

    //header
    private HeartHeaderView mHeaderView;

    private HearMapAdapter mAdapter;

    /**
     * Obtained once in init from mapView. setMapData adds markers to it.
     */
    private AMap mAMap;

    /**
     * The markers setMapData added for the last reply, removed when the next reply is shown.
     */
    private List<Marker> mMarkers = new ArrayList<>();

    private MyLocationStyle myLocationStyle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heart_map_activity);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since mapView is unset before it. It must also precede
        // init, which calls getMap.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards the destroy to the map view so its resources are released along with the
        // activity.
        mapView.onDestroy();
    }

    /**
     * A null or empty list returns without touching the map. Otherwise each merchant adds one
     * fixed marker whose icon is its name. The markers of the previous reply are removed first.
     */
    private void setMapData(List<Merchant> list){
        if (list == null || list.size() == 0){
            return;
        }
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
        for (int i = 0; i < list.size(); i++){
            MarkerOptions markerOptions = new MarkerOptions();
            // Coordinates arrive as strings. Double.parseDouble throws NumberFormatException on
            // text it cannot parse, and on null it throws NullPointerException.
            LatLng latLng = new LatLng(Double.parseDouble(list.get(i).getLatitude()), Double.parseDouble(list.get(i).getLongitude()));
            markerOptions.position(latLng);
            markerOptions.draggable(false);
            markerOptions.icon(BitmapDescriptorFactory.fromView(getMyView(list.get(i).getName())));
            mMarkers.add(mAMap.addMarker(markerOptions));
        }
    }

    /**
     * Inflates with a null parent, so the root's layout params from XML are not applied. A fresh
     * view is built for each call.
     */
    protected View getMyView(String title) {
        View view = getLayoutInflater().inflate(R.layout.map_title_view, null);
        TextView textView = (TextView) view.findViewById(R.id.map_title);
        textView.setText(title);
        return view;
    }

    private void init(){
        mAMap = mapView.getMap();
        // 定位蓝点样式，每2秒定位一次
        myLocationStyle = new MyLocationStyle();
        // Location updates every 2000 ms, as set on the style before it is passed to the map.
        myLocationStyle.interval(2000);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);

        titleBar.setTitle("心地图");
        titleBar.setTopRight("入驻");
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                finish();
            }
        });
        titleBar.setOnTopRightClickLisntener(new TitleBar.onToprightLisnter() {
            @Override
            public void onTopRightClick() {
                // Order matters. Position 0 leads to the call dialog, and any other position
                // copies the account name.
                List<String> list = new ArrayList<>();
                list.add("拨打电话（4001234567）");
                list.add("复制微信号（13000000000）");
                BottomDialog bottomDialog = new BottomDialog(HeartMapActivity.this, list);
                bottomDialog.setOnSelectedListener(new BottomDialog.OnSelectedListener() {
                    @Override
                    public void onSelected(int position) {
                       if (position == 0){
                           final ITOAlertDialog dialog = new ITOAlertDialog(HeartMapActivity.this);
                           dialog.setTitle("确认拨打？");
                           dialog.setMessage("4001234567");
                           // The negative button carries the confirm label and starts the call.
                           // The positive button carries the cancel label and only dismisses.
                           dialog.setNegativeButton("确认", new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   authCall("4001234567");
                                   dialog.dismiss();
                               }
                           });
                           dialog.setPositiveButton("取消", new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   dialog.dismiss();
                               }
                           });
                           // Touching outside the dialog closes it without calling.
                           dialog.setCanceledOnTouchOutside(true);
                           dialog.show();
                       }else{
                           ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                           // 将文本内容放到系统剪贴板里。
                           cm.setPrimaryClip(ClipData.newPlainText("text", "13000000000"));
                           ToastUtils.showMessage("复制成功");
                       }
                    }
                });
                bottomDialog.show();
            }
        });
        mAdapter = new HearMapAdapter(this);
        mesage.setDataSource(this);
        mesage.setAdapter(mAdapter);
        mesage.performRefresh();
    }


    /**
     * Holds the number between authCall and the permission callback, because the listener receives
     * no number. It starts empty.
     */
    private String mPhone = "";
    private void authCall(final String phone){
        mPhone = phone;
        // Request code 200 must match the checks in mPermissionListener. Otherwise neither result
        // branch runs.
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.CALL_PHONE)
                .callback(mPermissionListener)
                .start();
    }

    /**
     * Both callbacks ignore any request code other than 200. A grant places the call on the UI
     * thread, and a denial shows a toast.
     */
    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (requestCode == 200){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callPhone(mPhone);
                    }
                });
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            if (requestCode == 200){
                Toast.makeText(HeartMapActivity.this,"请开启查找拨打电话权限", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * ACTION_CALL dials directly and needs CALL_PHONE. The permission is checked again here, and
     * the method returns silently if it is not granted.
     */
    private void callPhone(String phone){
        Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + phone));
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(phoneIntent);
    }

    /**
     * Sends longitude first, then latitude, as strings taken from the LocationManager singleton at
     * request time.
     */
    private void getData(){
        ProtocolMananger.getMerchants(String.valueOf(LocationManager.getInstance().getMyLon()),
                String.valueOf(LocationManager.getInstance().getMyLat()), new ProtocolCallback<GetMerchantSC>() {
                    @Override
                    public void onCallback(final GetMerchantSC sc) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (sc == null || sc.getErrcode() != 0){
                                    mesage.completeRefresh(true, false);
                                    return;
                                }
                                // The same list goes to the map and to the adapter.
                                // completeRefresh(false, true) tells the page there is nothing
                                // more to load.
                                setMapData(sc.getMerchant_list());
                                mAdapter.setData(sc.getMerchant_list(), true);
                                mesage.completeRefresh(false, true);
                            }
                        });
                    }

                    // Errors and login timeout end the refresh as failed, the same as a bad reply.
                    // Neither one changes the map or the list.
                    @Override
                    public void onError(int errorCode) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mesage.completeRefresh(true, false);
                            }
                        });
                    }

                    @Override
                    public void onLoginOutTime() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mesage.completeRefresh(true, false);
                            }
                        });
                    }
                });
    }

    /**
     * doRefresh and doLoadMore issue the identical request, so a load-more reloads the same data.
     */
    @Override
    public void doRefresh() {
        getData();
    }

    @Override
    public void doLoadMore() {
        getData();
    }
}
