/*
 * Shows a menu of four cards, and each card opens JianShenListActivity with its own display title
 * and category id as the "title" and "pid" extras. The activity handles clicks for all four cards
 * with one switch on the view id.
 */
package com.dravitro.alworld.activity.sport;

import android.content.Intent;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.dravitro.alworld.R;
import com.dravitro.library.base.BaseActivity;

public class JianshenActivity extends BaseActivity implements View.OnClickListener {
    private CardView mCard1;
    private CardView mCard2;
    private CardView mCard3;
    private CardView mCard4;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_jianshen;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initView() {
        super.initView();
        setTitle("健身教程");
        mCard1 = findViewById(R.id.card1);
        mCard2 = findViewById(R.id.card2);
        mCard3 = findViewById(R.id.card3);
        mCard4 = findViewById(R.id.card4);
        mCard1.setOnClickListener(this);
        mCard2.setOnClickListener(this);
        mCard3.setOnClickListener(this);
        mCard4.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any id other than the four cards matches no case, and nothing happens.
        switch (view.getId()){
            case R.id.card1:
                // The "pid" string becomes the category_id query value in the list screen's
                // requests, and "title" becomes that screen's toolbar title.
                startActivity(new Intent(mContext,JianShenListActivity.class)
                        .putExtra("title","三分钟碎片减脂")
                        .putExtra("pid","108"));
                break;
            case R.id.card2:
                startActivity(new Intent(mContext,JianShenListActivity.class)
                        .putExtra("title","负重增肌的重要技巧")
                        .putExtra("pid","107"));
                break;
            case R.id.card3:
                startActivity(new Intent(mContext,JianShenListActivity.class)
                        .putExtra("title","有氧塑性运动")
                        .putExtra("pid","103"));
                break;
            case R.id.card4:
                startActivity(new Intent(mContext,JianShenListActivity.class)
                        .putExtra("title","初学者运动健身技巧")
                        .putExtra("pid","101"));
                break;
        }
    }
}
