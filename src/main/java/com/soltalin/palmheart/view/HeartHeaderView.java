/*
 * Header view that embeds an AMap 2D map, styles the current-location dot and places one marker
 * per merchant. init inflates the layout, takes the map from the MapView, hides the accuracy
 * circle, enables the location button and zooms to level 15. setData then adds markers to that
 * same map. The shown code only adds markers and never clears them, so calling setData twice shows
 * both sets.
 */
package com.soltalin.palmheart.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.Merchant;

import java.util.List;

public class HeartHeaderView extends LinearLayout {
    private Context mContext;
    private LayoutInflater mInfalter;
    private MapView mMapView;
    public HeartHeaderView(Context context) {
        super(context);
        this.mContext=context;
        mInfalter=LayoutInflater.from(mContext);
        init();
    }

    public HeartHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        mInfalter=LayoutInflater.from(mContext);
        init();
    }

    public HeartHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        mInfalter=LayoutInflater.from(mContext);
        init();
    }

    private void  init(){
        mInfalter.inflate(R.layout.heart_header_layout,this);
        mMapView=(MapView)findViewById(R.id.mapView);
        mAMap = mMapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.TRANSPARENT);//设置定位蓝点精确度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.argb(0,0,0,0));// 设置定位蓝点精度圆圈的填充颜色的方法。
        // Because the stroke is transparent, this width has no visible effect.
        myLocationStyle.strokeWidth(1.0f);// 设置定位蓝点精度圆圈的边框宽度的方法。
        mAMap.setMyLocationStyle(myLocationStyle);
        // 设置为true表示系统定位按钮显示并响应点击，false表示隐藏，默认是false
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    /**
     * Map taken from the MapView in init; every constructor runs init, so it is set before setData
     * can be called.
     */
    private AMap mAMap;

    public void setData(List<Merchant> data){
        // A null or empty list adds nothing and leaves existing markers in place.
        if (data==null||data.size()==0){

        }else{
            for (int i=0;i<data.size();i++){
                MarkerOptions markerOptions =new MarkerOptions();
                // Coordinates arrive as strings, and Double.parseDouble throws on null or
                // non-numeric text. That stops the loop with the earlier merchants' markers
                // already on the map.
                markerOptions.position(new LatLng(Double.parseDouble(data.get(i).getLatitude()),Double.parseDouble(data.get(i).getLongitude())));
                markerOptions.draggable(false);// 设置Marker不可拖动
                markerOptions.title(data.get(i).getName());
                mAMap.addMarker(markerOptions);
            }
        }
    }
}
