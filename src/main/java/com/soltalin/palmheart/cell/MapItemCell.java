/*
 * Shows one merchant row in a list: a cover image, the name, the address and a distance label,
 * plus an optional header bar and divider. Either setData overload fills the views, one from the
 * merchant inside a GanyuData and one from a Merchant directly. Only the GanyuData overload gives
 * the check-more link a listener, which opens the heart map page. Tapping the map area of a
 * merchant that has a phone opens a confirm dialog whose confirm button runs authCall. authCall
 * stores the number in mPhone and asks for CALL_PHONE; once the permission is granted, the
 * listener posts callPhone to dial that number.
 */
package com.soltalin.palmheart.cell;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.GanyuData;
import com.soltalin.palmheart.model.Merchant;
import com.soltalin.palmheart.utils.GlideRoundTransform;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.utils.ToastUtils;
import com.soltalin.palmheart.widget.ITOAlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class MapItemCell extends LinearLayout {

    private RelativeLayout mTop;
    private TextView mCheckMore;
    private TextView mTitle;
    private TextView mContent;
    private TextView mDistance;
    private TextView mYuyue;
    private View mLine;
    private RelativeLayout mRlMap;

    private Context mContext;
    private LayoutInflater mInfalter;
    private ImageView mCover;

    public MapItemCell(Context context) {
        super(context);
        mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        init();
    }

    public MapItemCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        init();
    }

    public MapItemCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext =context;
        mInfalter = LayoutInflater.from(mContext);
        init();
    }

    /**
     * Inflates map_item_layout into this view and caches its children. Every constructor calls it,
     * so the fields are set before any setData call, which would otherwise fail on null views.
     */
    private void init() {
        mInfalter.inflate(R.layout.map_item_layout, this);
        mTop = findViewById(R.id.rl_top);
        mCheckMore = findViewById(R.id.check_more);
        mTitle = findViewById(R.id.title);
        mContent = findViewById(R.id.content);
        mDistance = findViewById(R.id.distance);
        mYuyue = findViewById(R.id.yuyue);
        mLine = findViewById(R.id.line);
        mCover = findViewById(R.id.cover);
        mRlMap = findViewById(R.id.rl_map);
    }

    /**
     * Expects data.getMerchant() to be non-null, since every field is read from it. isTop shows or
     * hides the header bar and isLine the divider; both are set on every call, so a reused cell
     * drops its old state. The click listeners are replaced on each call and capture this data.
     */
    public void setData(final GanyuData data, boolean isTop, boolean isLine) {
        if (isTop) {
            mTop.setVisibility(VISIBLE);
        } else {
            mTop.setVisibility(GONE);
        }
        if (isLine) {
            mLine.setVisibility(VISIBLE);
        } else {
            mLine.setVisibility(GONE);
        }

        mCheckMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpUtils.gotoHeartMap(mContext);
            }
        });

        // The placeholder shows until the cover loads. No crop or corner transform is applied
        // here, unlike the Merchant overload.
        Glide.with(mContext).load(data.getMerchant().getCover()).placeholder(R.mipmap.icon_default).into(mCover);

        mTitle.setText(data.getMerchant().getName());
        mContent.setText(data.getMerchant().getAddress());
        // Divides the distance by 1000 and appends Km, e.g. 2500 gives 2.5Km and 0 gives 0.0Km.
        mDistance.setText(String.valueOf(data.getMerchant().getDistance() / 1000.0f) + "Km");

        mRlMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty phone ends with a toast and no dialog, so authCall only ever
                // gets a number with text in it.
                if (data.getMerchant().getPhone() == null || TextUtils.isEmpty(data.getMerchant().getPhone())) {
                    ToastUtils.showMessage("该商家还没有联系方式哦");
                    return;
                }
                final ITOAlertDialog dialog = new ITOAlertDialog(mContext);
                dialog.setTitle("确认拨打？");
                dialog.setMessage(data.getMerchant().getPhone());
                // The negative button carries the confirm label and starts the call flow; the
                // positive button carries the cancel label and only closes the dialog. A tap
                // outside the dialog also closes it.
                dialog.setNegativeButton("确认", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        authCall(data.getMerchant().getPhone());
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }
    /**
     * Same flow as the GanyuData overload, but it reads fields straight from the Merchant and
     * leaves the check-more link without a listener. It also crops the cover with CenterCrop and
     * then GlideRoundTransform with 4.
     */
    public void setData(final Merchant data, boolean isTop, boolean isLine) {
        if (isTop) {
            mTop.setVisibility(VISIBLE);
        } else {
            mTop.setVisibility(GONE);
        }
        if (isLine) {
            mLine.setVisibility(VISIBLE);
        } else {
            mLine.setVisibility(GONE);
        }

        Glide.with(mContext).load(data.getCover())
                .transform(
                        new CenterCrop(getContext()),
                        new GlideRoundTransform(getContext(), 4))
                .placeholder(R.mipmap.icon_default).into(mCover);

        mTitle.setText(data.getName());
        mContent.setText(data.getAddress());
        mDistance.setText(String.valueOf(data.getDistance() / 1000.0f) + "Km");

        mRlMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getPhone() == null || TextUtils.isEmpty(data.getPhone())) {
                    ToastUtils.showMessage("该商家还没有联系方式哦");
                    return;
                }
                final ITOAlertDialog dialog = new ITOAlertDialog(mContext);
                dialog.setTitle("确认拨打？");
                dialog.setMessage(data.getPhone());
                dialog.setNegativeButton("确认", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        authCall(data.getPhone());
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }

    /**
     * Holds the number from the last authCall, so the asynchronous permission callback knows what
     * to dial. A second request made before the callback arrives overwrites it.
     */
    private String mPhone = "";
    /**
     * Requests CALL_PHONE through AndPermission with request code 200. The result arrives in
     * mPermissionListener, which checks for that same code.
     */
    private void authCall(String phone) {
        mPhone = phone;
        AndPermission.with(mContext)
                .requestCode(200)
                .permission(Manifest.permission.CALL_PHONE)
                .callback(mPermissionListener)
                .start();
    }

    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if(requestCode == 200) {
                // Posts to this view's message queue, so the dial starts on the UI thread after
                // the callback returns, using whatever mPhone holds at that moment.
                post(new Runnable() {
                    @Override
                    public void run() {
                        callPhone(mPhone);
                    }
                });

            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            if(requestCode == 200) {
                // A refusal only shows a toast, and mPhone stays set.
                Toast.makeText(mContext, "请开启查找拨打电话权限", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Builds a tel: URI from the number, e.g. 12345 becomes tel:12345. It checks the permission
     * again before starting ACTION_CALL and returns silently if the permission is not held.
     */
    private void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // 检查是否获得了权限（Android6.0运行时权限）
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mContext.startActivity(intent);
    }
}
