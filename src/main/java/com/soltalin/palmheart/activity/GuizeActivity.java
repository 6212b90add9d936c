/*
 * Shows game rules under a fixed title, choosing the text by an int kind read from the launching
 * intent.
 */
package com.soltalin.palmheart.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltalin.palmheart.R;
import com.soltalin.palmheart.widget.TitleBar;

//游戏规则
public class GuizeActivity extends BaseActivity {

    /**
     * Intent extra key, read as an int. When the extra is absent, the value is 0.
     */
    public static final String KEY_GUIZE_KIND = "key_guize_kind";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.content1)
    TextView content1;
    @BindView(R.id.content2)
    TextView content2;
    @BindView(R.id.content3)
    TextView content3;

    private int mKind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guize_layout);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        // If there is no intent, mKind keeps its default 0, so the first rule set is shown.
        if (getIntent() != null){
            mKind = getIntent().getIntExtra(KEY_GUIZE_KIND, 0);
        }
        titleBar.setTitle("游戏规则");
        titleBar.setOnBackClickLisntener(new TitleBar.onBackClickLisntener() {
            @Override
            public void back() {
                finish();
            }
        });
        // A kind of 0 sets only content, from a string resource. A kind of 1 fills three lines.
        // Any other value, such as 2 or -1, takes the else branch. Views that a branch does not
        // set keep whatever text they already hold.
        if (mKind == 0){
            content.setText(getString(R.string.guize_one));
        }else if (mKind == 1){
            content.setText("1.对准手机话筒使用吹喊");
            content1.setText("2.吹喊声音越大，气球越大，直至爆炸。");
            content2.setText("3.请找一个空旷的环境吹喊，避免影响他人");
        }else{
            content.setText("1.拖拽物品栏的物品");
            content1.setText("2.将物品拖拽至地面区域");
            content2.setText("3.释放物品将会出现被砸碎的效果");
        }
    }
}
