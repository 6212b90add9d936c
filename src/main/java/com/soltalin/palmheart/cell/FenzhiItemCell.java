/*
 * Row that shows one score change: a category label, a signed value and an optional time. The
 * constructors store the context and an inflater and then call init, which inflates the layout and
 * caches the four text views. setData chooses the label from the kind code, sends the value to one
 * of two text views depending on its sign, and formats the time.
 */
package com.soltalin.palmheart.cell;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.BabyScoreInfo;
import com.soltalin.palmheart.utils.CommonUtils;

public class FenzhiItemCell extends LinearLayout {

    private TextView mVlaueName;

    private TextView mFenzhiValue;

    private Context mContext;

    private LayoutInflater mInflater;
    private TextView mFenzhiValueTwo;
    private TextView mFenzhiTime;

    public FenzhiItemCell(Context context) {
        super(context);
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        init();
    }

    public FenzhiItemCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        init();
    }

    public FenzhiItemCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
        init();
    }

    private void init(){
        mInflater.inflate(R.layout.fenzhi_item_layout,this);
        mVlaueName= (TextView) findViewById(R.id.fenzhiName);
        mFenzhiValue= (TextView) findViewById(R.id.fenzhiValue);
        mFenzhiValueTwo= (TextView) findViewById(R.id.fenzhiValueTwo);
        mFenzhiTime= (TextView) findViewById(R.id.fenzhiTime);
    }

    public void setData(BabyScoreInfo info,boolean showTime){
        // Only kinds 9, 10, 11 and 13 set a label. Any other kind leaves the label text unchanged.
        if(info.getKind()==9){
            mVlaueName.setText("运动");
        }else if(info.getKind()==10){
            mVlaueName.setText("训练");
        } else if(info.getKind()==11){
            mVlaueName.setText("睡眠");
        }else if(info.getKind()==13){
            mVlaueName.setText("初始值");
        }
        // A negative value goes to the second view and already carries its own minus sign, so -3
        // shows as "-3". Zero and positive values get an explicit plus sign in the first view, so
        // 5 shows as "+5" and 0 as "+0".
        if(info.getValue()<0){
            mFenzhiValueTwo.setVisibility(VISIBLE);
            mFenzhiValue.setVisibility(GONE);
            mFenzhiValueTwo.setText(String.valueOf(info.getValue()));
        }else{
            mFenzhiValueTwo.setVisibility(GONE);
            mFenzhiValue.setVisibility(VISIBLE);
            mFenzhiValue.setText("+"+String.valueOf(info.getValue()));
        }

        // The time is narrowed to int before formatting. It is formatted even when showTime is
        // false, in which case the view is only hidden.
        mFenzhiTime.setText(CommonUtils.getFormatDetailTime(mContext,(int) info.getTime(),true));
        if(showTime){
            mFenzhiTime.setVisibility(VISIBLE);
        }else{
            mFenzhiTime.setVisibility(GONE);
        }
    }
}
