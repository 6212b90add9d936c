/*
 * Status row for paged lists that shows a progress spinner, a message or an icon, chosen by an
 * integer state code. setState first resets the three views to a baseline (spinner and text
 * visible, icon hidden), then applies the case for the code. The first switch handles the common
 * codes, and its default branch hands the rest to a nested switch over the same value. When
 * inflated from XML the row starts in READY; when built in code, state stays -1 until the first
 * setState.
 */
package com.soltalin.palmheart.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltalin.palmheart.R;

public class PaginationListItem extends LinearLayout {

    /**
     * Message line whose text and visibility every handled state code sets.
     */
    private TextView textView;

    private ProgressBar progressBar;

    /**
     * Only NO_USER_COMMMENT makes this icon visible; every setState call hides it first.
     */
    private ImageView mIconView;
    
    /**
     * State codes must stay distinct from one another, since both switches in setState match on
     * these values.
     */
    public static final int READY = 0;

    public static final int LOADING = 1;

    public static final int ERROR = 2;

    public static final int OFFLINE = 3;

    public static final int TIMEOUT = 4;
    
    public static final int SEARCH_ONLINE = 14;

    public static final int CHANGE = 9;

    public static final int DELETE_HISTORY = 12;

    public static final int NO_MORE_KEYWORD = 0xf00d;

    
    public static final int NO_COMMENT = 0xf00a;

    public static final int NO_THREADS = 0xf00b;

    /**
     * -1 matches no code, so the first setState call applies whatever code it gets, READY
     * included.
     */
    private int state = -1;
    
    public static final int NO_INFO = 0x0f;

    public static final int FAIL_TO_LOAD = 0x10;

    public static final int GONE = 23;

    /**
     * No case in setState matches this code, so it leaves the baseline views with the previous
     * text.
     */
    public static final int NO_MORE_FLAG = 0xf000;

    public static final int NO_MORE_MESSAGE = 0xf005;

    public static final int NO_MORE_TOPIC = 0xf006;

    public static final int NO_MORE_USER = 0xf007;

    public static final int NO_MORE_WALL = 0xf008;

    public static final int NO_BROADCAST = 0xf011;

    public static final int NO_MORE_PHOTO = 0xf013;

    public static final int NO_PHOTO = 0xf014;

    public static final int NO_SEARCH_RESULT = 0xf012;

    public static final int NO_MORE_RECORD = 0xf015;

    /**
     * These small values share a range with READY through TIMEOUT, so any new code must avoid
     * them.
     */
    public static final int NO_MORE_POST = 25;

    public static final int NO_MORE_COMMENT = 26;

    public static final int NO_USER_COMMMENT = 24;
    
    public static final int FAIL_TO_LOAD_NO_RETRY = 0xf016;
    
    public PaginationListItem(Context context) {
        super(context);
        init();
    }

    public PaginationListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflating with this row as the root attaches the layout's views as children, which the
     * findViewById lookups then rely on.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.pagination_list_item,
                this);
        textView = (TextView) findViewById(R.id.pagination_text_view);
        progressBar = (ProgressBar) findViewById(R.id.pagination_progress_bar);
        mIconView = (ImageView) findViewById(R.id.icon);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when the row comes from an XML layout.
        setState(READY);
    }

    public int getState() {
        return state;
    }
    
    public void setState(int newState){
        // Repeating the current code returns at once, so the views are not re-applied.
        if (state == newState) {
            return ;
        }
        
        state = newState;

        // The reset clears leftovers from the previous state, such as the icon from
        // NO_USER_COMMMENT or text hidden by GONE, before the new case runs.
        progressBar.setVisibility(View.VISIBLE);
        textView.setVisibility(VISIBLE);
        mIconView.setVisibility(View.GONE);

        switch (state) {

            case SEARCH_ONLINE:
                progressBar.setVisibility(View.GONE);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setText(R.string.pagination_serach_online);
                break;

            case NO_MORE_KEYWORD:
                progressBar.setVisibility(View.GONE);
                textView.setText(R.string.pagination_nomore_keyword);
                break;

            case NO_COMMENT:
                progressBar.setVisibility(View.GONE);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setText(R.string.pagination_no_comment);
                break;

            case NO_THREADS:
                progressBar.setVisibility(View.GONE);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setText(R.string.pagination_no_threads);
                break;

            // NO_INFO and GONE both hide the spinner and text, leaving the row blank while the row
            // itself stays visible.
            case NO_INFO:
                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                break;

            case GONE:
                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                break;

            case CHANGE:
                progressBar.setVisibility(View.GONE);
                textView.setText(R.string.pagination_change);
                break;

            case READY:
                progressBar.setVisibility(View.GONE);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setText(R.string.pagination_ready);
                break;

            // The only handled code that keeps the spinner showing.
            case LOADING:
                progressBar.setVisibility(View.VISIBLE);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setText(R.string.pagination_loading);
                break;

            case FAIL_TO_LOAD:
                progressBar.setVisibility(View.GONE);
                textView.setText(R.string.pagination_fail_toload);
                break;

            case DELETE_HISTORY:
                progressBar.setVisibility(View.GONE);
                textView.setText(R.string.pagination_delete_history);
                textView.setTypeface(Typeface.DEFAULT);
                break;
            case ERROR:
                progressBar.setVisibility(View.GONE);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setText(R.string.pagination_error);
                break;

            case OFFLINE:
                progressBar.setVisibility(View.GONE);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setText(R.string.pagination_offline);
                break;

            case TIMEOUT:
                progressBar.setVisibility(View.GONE);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setText(R.string.pagination_timeout);
                break;
                
            // Codes not matched above, including the hex ones, are dispatched here.
            default:
                
                switch(state) { 
                    
                    case NO_MORE_PHOTO:
                        progressBar.setVisibility(View.GONE);
                        textView.setText(R.string.pagination_no_photo);
                        break;

                    case NO_PHOTO:
                        progressBar.setVisibility(View.GONE);
                        textView.setText(R.string.microgallery_no_photo);
                        break;

                    case NO_SEARCH_RESULT:
                        progressBar.setVisibility(View.GONE);
                        textView.setText(R.string.pagination_serach_no_result);
                        break;

                    case NO_MORE_MESSAGE:
                        progressBar.setVisibility(View.GONE);
                        textView.setText(R.string.pagination_nomore_message);
                        break;

                    case NO_BROADCAST:
                        progressBar.setVisibility(View.GONE);
                        textView.setText(R.string.blank_publish_msg_other);
                        break;

                    case NO_MORE_USER:
                        progressBar.setVisibility(View.GONE);
                        textView.setText(R.string.pagination_nomore_user);
                        break;
                       
                    case NO_MORE_TOPIC:
                        progressBar.setVisibility(View.GONE);
                        textView.setText(R.string.pagination_nomore_topic);
                        break;

                    case NO_MORE_WALL:
                        progressBar.setVisibility(View.GONE);
                        textView.setText(R.string.pagination_nomore_wall);
                        break;
                        
                    case NO_MORE_RECORD:
                        progressBar.setVisibility(View.GONE);
                        textView.setText(R.string.pagination_nomore_record);
                        break;
                        
                    case NO_MORE_POST:
                        progressBar.setVisibility(View.GONE);
                        textView.setText(R.string.no_more_post);
                        break;

                    case FAIL_TO_LOAD_NO_RETRY:
                        progressBar.setVisibility(View.GONE);
                        textView.setText(R.string.pagination_fail_toload_no_retry);
                        break;
                        
                    // Shows the same string as NO_MORE_MESSAGE.
                    case NO_MORE_COMMENT:
                        progressBar.setVisibility(View.GONE);
                        textView.setText(R.string.pagination_nomore_message);
                        break;

                    // Swaps the text for a failure icon.
                    case NO_USER_COMMMENT:
                        progressBar.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                        mIconView.setVisibility(View.VISIBLE);
                        mIconView.setImageResource(R.drawable.icon_failed_comment);
                        break;
                    // Any unmatched code, NO_MORE_FLAG among them, keeps the baseline: spinner and
                    // text visible, and the text unchanged from the previous state.
                    default:
                        break;
                }
                
                
                break;
            
        }
    }
    
    /**
     * color is a color resource id, not an ARGB value, and is resolved through the resources
     * before it is applied.
     */
    public void setTextColor(int color) {
        textView.setTextColor(getResources().getColor(color));
    }    
}
