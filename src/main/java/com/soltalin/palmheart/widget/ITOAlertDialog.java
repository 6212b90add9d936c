/*
 * Alert dialog built from a custom layout holding a title, a message text, an optional embedded
 * content frame and two buttons. By default, tapping either button closes the dialog. Callers
 * configure it with setTitle, setMessage, setDialogContentView and the button setters, then call
 * show, which adjusts the button margins to fit how many buttons are visible. A listener passed to
 * a button setter replaces the built-in dismiss handler, so that button no longer closes the
 * dialog unless the new listener calls dismiss itself.
 */
package com.soltalin.palmheart.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltalin.palmheart.R;

public class ITOAlertDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    
    private ViewGroup vgContent;
    
    private TextView tvTitle;
    
    private TextView tvContent;
    
    private FrameLayout flContent;
    
    private Button btnPositive;
    
    private Button btnNegative;
    
    public ITOAlertDialog(Context context) {
        // Falls back to the dialog's own theme when no theme id is given.
        this(context, R.style.ITODialogStyle);
    }
    
    public ITOAlertDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initView();
        // Taps outside the dialog close it unless setOutSideControlFalse is called afterwards.
        setCanceledOnTouchOutside(true);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        vgContent = (ViewGroup)getLayoutInflater().inflate(R.layout.alert_dialog, null);
        
        setContentView(vgContent);

        tvTitle = (TextView)vgContent.findViewById(R.id.tvTitle);

        btnPositive = (Button)vgContent.findViewById(R.id.btnOK);
        btnPositive.setTypeface(Typeface.DEFAULT);

        // The dialog is the initial listener for both buttons, so each button dismisses it until a
        // caller listener replaces this one.
        btnPositive.setOnClickListener(this);

        btnNegative = (Button)vgContent.findViewById(R.id.btnCancel);
        btnNegative.setTypeface(Typeface.DEFAULT);
        btnNegative.setOnClickListener(this);

        tvContent = (TextView) vgContent.findViewById(R.id.tvContent);
        tvContent.setTypeface(Typeface.DEFAULT);
        flContent = (FrameLayout) vgContent.findViewById(R.id.flContent);
        // The embedded frame stays hidden until setDialogContentView supplies a view.
        flContent.setVisibility(View.GONE);
    }

    /**
     * A null Spanned is ignored; unlike the String overload, an empty Spanned is set as text and
     * does not hide the message view.
     */
    public void setMessage(Spanned spanned) {
        if (spanned != null) {
            tvContent.setText(spanned);
        }
    }
    
    /**
     * A null message leaves the view untouched, and an empty one hides the message view. A later
     * non-empty message only sets the text and does not make the view visible again.
     */
    public void setMessage(String message) {
        if (message != null) {
            if (TextUtils.isEmpty(message)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setText(message);
            }
        }
    }
    
    public void setMessage(int resId) {
        String str = mContext.getString(resId);
        setMessage(str);
    }
    
    @Override
    public void setTitle(int resId) {
        String str = mContext.getString(resId);
        setTitle(str);
    }
    
    /**
     * A null title changes nothing, an empty one hides the title view, and a non-empty one sets
     * the text and shows the view.
     */
    public void setTitle(String title) {
        if (title != null) {
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            }
        }
    }
    
    public void setOutSideControlFalse(){
    	setCanceledOnTouchOutside(false);
    }
    
    /**
     * A null view is ignored; otherwise the new view replaces whatever was in the frame and the
     * frame is shown.
     */
    public void setDialogContentView(View contentView) {
        if (contentView == null) {
            return;
        }
        flContent.removeAllViews();
        flContent.addView(contentView);
        flContent.setVisibility(View.VISIBLE);
    }
    
    public void setNegativeButton(int resId, View.OnClickListener listener) {
        String str = mContext.getString(resId);
        setNegativeButton(str, listener);
    }
    
    /**
     * The button becomes visible if either the text or the listener is non-null; with both null
     * nothing changes. This method never hides the button.
     */
    public void setNegativeButton(String text, View.OnClickListener listener) {
        boolean visible = false;
        if (text != null) {
            btnNegative.setText(text);
            visible = true;
        }
        if (listener != null) {
            btnNegative.setOnClickListener(listener);
            visible = true;
        }
        if (visible) {
            btnNegative.setVisibility(View.VISIBLE);
        }
    }
    
    public void setPositiveButton(int resId, View.OnClickListener listener) {
        String str = mContext.getString(resId);
        setPositiveButton(str, listener);
    }
    
    public void setPositiveButton(String text, View.OnClickListener listener) {
        boolean visible = false;

        if (text != null) {
            btnPositive.setText(text);
            visible = true;
        }
        if (listener != null) {
            btnPositive.setOnClickListener(listener);
            visible = true;
        }
        if (visible) {
            btnPositive.setVisibility(View.VISIBLE);
        }
        
    }

    @Override
    public void show() {
        // Margins depend on the two visibilities. If only the positive button is VISIBLE, it gets
        // the single-button margin on both sides. If both are VISIBLE, each gets the two-button
        // margin. If neither is VISIBLE but their values differ (one INVISIBLE, one GONE), the
        // negative button gets the single-button margin.
        int visibilityOne = btnPositive.getVisibility();
        int visibilityTwo = btnNegative.getVisibility();
        
        if (visibilityOne != visibilityTwo) {
            Button button = visibilityOne == View.VISIBLE ? btnPositive : btnNegative;
            // The cast requires the buttons to sit in a LinearLayout. The margins are changed on
            // the existing params objects before super.show lays the dialog out.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)button.getLayoutParams();
            int margin = mContext.getResources().getDimensionPixelSize(R.dimen.ddialog_only_one_btn_margin);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
        } else if (visibilityOne == View.VISIBLE) {
            int margin = mContext.getResources().getDimensionPixelSize(R.dimen.ddialog_two_btn_margin);
            LinearLayout.LayoutParams lpOne = (LinearLayout.LayoutParams)btnPositive.getLayoutParams();
            lpOne.leftMargin = margin;
            lpOne.rightMargin = margin;
            
            LinearLayout.LayoutParams lpTwo = (LinearLayout.LayoutParams)btnNegative.getLayoutParams();
            lpTwo.leftMargin = margin;
            lpTwo.rightMargin = margin;
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Default handler for both buttons, active only while a button has no caller listener.
        dismiss();
    }

}
