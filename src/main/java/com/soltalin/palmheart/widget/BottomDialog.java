/*
 * Shows up to seven strings as tappable rows in a translucent dialog fixed to the bottom of the
 * screen, with a cancel row below them. The constructor inflates the layout, wires every row, and
 * shows as many rows and dividers as the list has strings. It then places the window at the bottom
 * at full display width. Tapping row i, which shows list.get(i), dismisses the dialog and then
 * passes i to the OnSelectedListener if one is set. Cancel and a touch outside only dismiss.
 */
package com.soltalin.palmheart.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.soltalin.palmheart.R;

import java.util.List;

public class BottomDialog extends Dialog {

    /**
     * Optional, and read at each tap, so it can be set after construction.
     */
    private OnSelectedListener mOnSelectedListener;
    /**
     * Zero-based indexes reported by the first three rows; rows four to seven report 3 to 6
     * directly.
     */
    private static final int POSTION_1 = 0;
    private static final int POSTION_2 = 1;
    private static final int POSTION_3 = 2;

    private TextView mOneItemText;
    private TextView mTwoItemText;
    private TextView mThreeItemText;
    private TextView mItem4;
    private TextView mItem5;
    private TextView mItem6;
    private TextView mItem7;
    /**
     * Divider views, each hidden and shown together with the row of the same number.
     */
    private View mOneLine;
    private View mTwoLine;
    private View mThreeLine;
    private View mLine4;
    private View mLine5;
    private View mLine6;
    private View mLine7;
    private TextView mCancelText;

    public BottomDialog(Context context, List<String> list) {
        super(context, R.style.MyDialogStyleBottom);
        // A touch outside the window dismisses it without a selection.
        setCanceledOnTouchOutside(true);
        initView(list);
        Window window = this.getWindow();
        WindowManager m = window.getWindowManager();
        WindowManager.LayoutParams p = window.getAttributes();
        // Anchors the dialog to the bottom edge.
        p.gravity = Gravity.BOTTOM;
        // Alpha applies to the whole window, rows and text included.
        p.alpha = 0.8f;
        // Width in pixels of the default display, so the dialog spans the screen.
        p.width = m.getDefaultDisplay().getWidth();
        window.setAttributes(p);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mOnSelectedListener = listener;
    }

    private void initView(List<String> list) {
        setContentView(R.layout.dialog_btn);
        mOneItemText = (TextView) findViewById(R.id.one_item);
        mTwoItemText = (TextView) findViewById(R.id.two_item);
        mThreeItemText = (TextView) findViewById(R.id.three_item);
        mItem4 = (TextView) findViewById(R.id.item4);
        mItem5 = (TextView) findViewById(R.id.item5);
        mItem6 = (TextView) findViewById(R.id.item6);
        mItem7 = (TextView) findViewById(R.id.item7);
        mLine4 = findViewById(R.id.item_line4);
        mLine5 = findViewById(R.id.item_line5);
        mLine6 = findViewById(R.id.item_line6);
        mLine7 = findViewById(R.id.item_line7);
        mOneLine = findViewById(R.id.one_item_line);
        mTwoLine = findViewById(R.id.two_item_line);
        mThreeLine = findViewById(R.id.three_item_line);
        // Cancel dismisses without calling the listener.
        mCancelText = (TextView) findViewById(R.id.tv_canel);
        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mOneItemText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each row dismisses first and then reports its index, so the listener runs while
                // the dialog is already closing.
                dismiss();
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onSelected(POSTION_1);
                }

            }
        });

        mTwoItemText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onSelected(POSTION_2);
                }
            }
        });

        mThreeItemText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onSelected(POSTION_3);
                }
            }
        });

        mItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(mOnSelectedListener != null){
                    // The fourth row reports 3, one below its number, in line with the first three
                    // rows.
                    mOnSelectedListener.onSelected(3);
                }
            }
        });

        mItem5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(mOnSelectedListener != null){
                    mOnSelectedListener.onSelected(4);
                }
            }
        });

        mItem6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(mOnSelectedListener != null){
                    mOnSelectedListener.onSelected(5);
                }
            }
        });


        mItem7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(mOnSelectedListener != null){
                    mOnSelectedListener.onSelected(6);
                }
            }
        });

        // With no list, the rows keep whatever visibility and text the layout gives them; the
        // click handlers above are already set.
        if(list == null || list.size() == 0){
            return;
        }

        // Each branch below shows the first size rows with their dividers, hides the rest and
        // copies list.get(i) into row i. Example with 4 strings: rows one to four show, and rows
        // five to seven are gone.
        int size = list.size();
        // One string: only the first row and its divider remain.
        if(size == 1){
            mOneItemText.setVisibility(View.VISIBLE);
            mOneLine.setVisibility(View.VISIBLE);
            mTwoItemText.setVisibility(View.GONE);
            mTwoLine.setVisibility(View.GONE);
            mThreeItemText.setVisibility(View.GONE);
            mThreeLine.setVisibility(View.GONE);
            mItem4.setVisibility(View.GONE);
            mLine4.setVisibility(View.GONE);
            mItem5.setVisibility(View.GONE);
            mLine5.setVisibility(View.GONE);
            mItem6.setVisibility(View.GONE);
            mLine6.setVisibility(View.GONE);
            mItem7.setVisibility(View.GONE);
            mLine7.setVisibility(View.GONE);
            mOneItemText.setText(list.get(0));
        }else if(size == 2){
            // Two strings: rows one and two.
            mOneItemText.setVisibility(View.VISIBLE);
            mOneLine.setVisibility(View.VISIBLE);
            mTwoItemText.setVisibility(View.VISIBLE);
            mTwoLine.setVisibility(View.VISIBLE);
            mThreeItemText.setVisibility(View.GONE);
            mThreeLine.setVisibility(View.GONE);
            mItem4.setVisibility(View.GONE);
            mLine4.setVisibility(View.GONE);
            mItem5.setVisibility(View.GONE);
            mLine5.setVisibility(View.GONE);
            mItem6.setVisibility(View.GONE);
            mLine6.setVisibility(View.GONE);
            mItem7.setVisibility(View.GONE);
            mLine7.setVisibility(View.GONE);
            mOneItemText.setText(list.get(0));
            mTwoItemText.setText(list.get(1));
        }else if(size == 3){
            // Three strings: rows one to three, with rows four to seven hidden.
            mOneItemText.setVisibility(View.VISIBLE);
            mOneLine.setVisibility(View.VISIBLE);
            mTwoItemText.setVisibility(View.VISIBLE);
            mTwoLine.setVisibility(View.VISIBLE);
            mThreeItemText.setVisibility(View.VISIBLE);
            mThreeLine.setVisibility(View.VISIBLE);
            mItem4.setVisibility(View.GONE);
            mLine4.setVisibility(View.GONE);
            mItem5.setVisibility(View.GONE);
            mLine5.setVisibility(View.GONE);
            mItem6.setVisibility(View.GONE);
            mLine6.setVisibility(View.GONE);
            mItem7.setVisibility(View.GONE);
            mLine7.setVisibility(View.GONE);
            mOneItemText.setText(list.get(0));
            mTwoItemText.setText(list.get(1));
            mThreeItemText.setText(list.get(2));
        }else if(size == 4){
            // Four strings: rows one to four, the last labelled from list.get(3) and reporting 3.
            mOneItemText.setVisibility(View.VISIBLE);
            mOneLine.setVisibility(View.VISIBLE);
            mTwoItemText.setVisibility(View.VISIBLE);
            mTwoLine.setVisibility(View.VISIBLE);
            mThreeItemText.setVisibility(View.VISIBLE);
            mThreeLine.setVisibility(View.VISIBLE);
            mItem4.setVisibility(View.VISIBLE);
            mLine4.setVisibility(View.VISIBLE);
            mItem5.setVisibility(View.GONE);
            mLine5.setVisibility(View.GONE);
            mItem6.setVisibility(View.GONE);
            mLine6.setVisibility(View.GONE);
            mItem7.setVisibility(View.GONE);
            mLine7.setVisibility(View.GONE);
            mOneItemText.setText(list.get(0));
            mTwoItemText.setText(list.get(1));
            mThreeItemText.setText(list.get(2));
            mItem4.setText(list.get(3));
        }else if(size == 5){
            // Five strings: rows one to five.
            mOneItemText.setVisibility(View.VISIBLE);
            mOneLine.setVisibility(View.VISIBLE);
            mTwoItemText.setVisibility(View.VISIBLE);
            mTwoLine.setVisibility(View.VISIBLE);
            mThreeItemText.setVisibility(View.VISIBLE);
            mThreeLine.setVisibility(View.VISIBLE);
            mItem4.setVisibility(View.VISIBLE);
            mLine4.setVisibility(View.VISIBLE);
            mItem5.setVisibility(View.VISIBLE);
            mLine5.setVisibility(View.VISIBLE);
            mItem6.setVisibility(View.GONE);
            mLine6.setVisibility(View.GONE);
            mItem7.setVisibility(View.GONE);
            mLine7.setVisibility(View.GONE);
            mOneItemText.setText(list.get(0));
            mTwoItemText.setText(list.get(1));
            mThreeItemText.setText(list.get(2));
            mItem4.setText(list.get(3));
            mItem5.setText(list.get(4));
        }else if(size == 6){
            // Six strings: every row but the seventh.
            mOneItemText.setVisibility(View.VISIBLE);
            mOneLine.setVisibility(View.VISIBLE);
            mTwoItemText.setVisibility(View.VISIBLE);
            mTwoLine.setVisibility(View.VISIBLE);
            mThreeItemText.setVisibility(View.VISIBLE);
            mThreeLine.setVisibility(View.VISIBLE);
            mItem4.setVisibility(View.VISIBLE);
            mLine4.setVisibility(View.VISIBLE);
            mItem5.setVisibility(View.VISIBLE);
            mLine5.setVisibility(View.VISIBLE);
            mItem6.setVisibility(View.VISIBLE);
            mLine6.setVisibility(View.VISIBLE);
            mItem7.setVisibility(View.GONE);
            mLine7.setVisibility(View.GONE);
            mOneItemText.setText(list.get(0));
            mTwoItemText.setText(list.get(1));
            mThreeItemText.setText(list.get(2));
            mItem4.setText(list.get(3));
            mItem5.setText(list.get(4));
            mItem6.setText(list.get(5));
        }else{
            // Seven or more strings: all rows show, and strings past index 6 are not displayed.
            mOneItemText.setVisibility(View.VISIBLE);
            mOneLine.setVisibility(View.VISIBLE);
            mTwoItemText.setVisibility(View.VISIBLE);
            mTwoLine.setVisibility(View.VISIBLE);
            mThreeItemText.setVisibility(View.VISIBLE);
            mThreeLine.setVisibility(View.VISIBLE);
            mItem4.setVisibility(View.VISIBLE);
            mLine4.setVisibility(View.VISIBLE);
            mItem5.setVisibility(View.VISIBLE);
            mLine5.setVisibility(View.VISIBLE);
            mItem6.setVisibility(View.VISIBLE);
            mLine6.setVisibility(View.VISIBLE);
            mItem7.setVisibility(View.VISIBLE);
            mLine7.setVisibility(View.VISIBLE);
            mOneItemText.setText(list.get(0));
            mTwoItemText.setText(list.get(1));
            mThreeItemText.setText(list.get(2));
            mItem4.setText(list.get(3));
            mItem5.setText(list.get(4));
            mItem6.setText(list.get(5));
            mItem7.setText(list.get(6));
        }
    }

    /**
     * Receives the zero-based index of the tapped row, which matches the string's place in the
     * list.
     */
    public interface OnSelectedListener {
        void onSelected(int position);
    }
}
