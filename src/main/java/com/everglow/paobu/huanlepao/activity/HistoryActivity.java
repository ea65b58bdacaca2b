/*
 * Lists every stored day of steps. initData reads all rows from StepDb once, closes it, and gives
 * the list to a quick adapter that binds each row's date and step count. initData uses mList, so
 * initView must have run first. When the list is empty, the inflated empty layout appears in its
 * place.
 */
package com.everglow.paobu.huanlepao.activity;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravitro.alworld.R;
import com.dravitro.library.base.BaseActivity;
import com.everglow.paobu.huanlepao.step.bean.StepData;
import com.everglow.paobu.huanlepao.step.utils.StepDb;

import java.util.List;

/**
 * 历史步数：每天的步数，最近的日期在前。
 */
public class HistoryActivity extends BaseActivity {
    private RecyclerView mList;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("历史步数");
        // Set here because initData attaches the adapter to this list.
        mList = findViewById(R.id.include_recyclerview);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initData() {
        StepDb stepDb = new StepDb(this);
        List<StepData> list = stepDb.getAll();
        // getAll has already copied the rows into StepData objects, so the helper can be closed
        // before the adapter reads them.
        stepDb.close();
        HistoryAdapter adapter = new HistoryAdapter(R.layout.item_step_history, list);
        // Inflated with the list as parent but not attached, so the empty layout gets the list's
        // layout params. The adapter shows it only while the data is empty.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.step_history_empty, mList, false));
        mList.setAdapter(adapter);
    }

    private static class HistoryAdapter extends BaseQuickAdapter<StepData, BaseViewHolder> {
        HistoryAdapter(int layoutResId, List<StepData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StepData item) {
            helper.setText(R.id.tv_date, item.getToday());
            // For example, a step count of 4520 shows as "4520步".
            helper.setText(R.id.tv_step, item.getStep() + "步");
        }
    }
}
