/*
 * Tab label with two text views showing the same name, one styled for the selected state and one
 * for the plain state, plus an underline. setData fills both texts, then hides the selected text
 * and the underline. setSelect swaps which text is visible and shows the underline only when the
 * tab is selected.
 */
package com.soltalin.palmheart.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.model.Tag;

public class TabItemView extends LinearLayout {
    private View mLine;
    private TextView mName,mNaneSelect;
    private Context mContext;
    private LayoutInflater mInflater;

    public TabItemView(Context context) {
        super(context);
        this.mContext=context;
        mInflater=LayoutInflater.from(mContext);
        init();
    }

    public TabItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        mInflater=LayoutInflater.from(mContext);
        init();
    }

    public TabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        mInflater=LayoutInflater.from(mContext);
        init();
    }
    private void  init(){
        mInflater.inflate(R.layout.tab_item_layout,this);
        mNaneSelect=(TextView)findViewById(R.id.nameSelect);
        mName=(TextView)findViewById(R.id.name);
        mLine=findViewById(R.id.bottom);
    }
    public void setData(Tag data){
        // A null tag leaves the texts and visibility unchanged.
        if(data==null){
            return;
        }
        mNaneSelect.setText(data.getName());
        mName.setText(data.getName());
        // mName's visibility is not reset here. After an earlier setSelect(true) it stays GONE,
        // and setSelect(false) is needed to show the plain text again.
        mNaneSelect.setVisibility(GONE);
        mLine.setVisibility(GONE);
    }

    /**
     * The two branches are exact opposites, so exactly one of the two texts is visible afterwards.
     */
    public void setSelect(boolean isSelect){
        if (isSelect){
            mNaneSelect.setVisibility(VISIBLE);
            mName.setVisibility(GONE);
            mLine.setVisibility(VISIBLE);
        }else{
            mNaneSelect.setVisibility(GONE);
            mName.setVisibility(VISIBLE);
            mLine.setVisibility(GONE);

        }
    }
}
