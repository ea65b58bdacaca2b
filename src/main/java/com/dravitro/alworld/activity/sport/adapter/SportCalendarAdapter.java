/*
 * Binds each PathRecord in a list to one row layout through BaseQuickAdapter. Its convert callback
 * fills the distance, duration and calorie views for one item, and both formatters are shared by
 * every row.
 */
package com.dravitro.alworld.activity.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravitro.alworld.R;
import com.dravitro.alworld.bean.sport.PathRecord;
import com.dravitro.alworld.sport_motion.MotionUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SportCalendarAdapter extends BaseQuickAdapter<PathRecord, BaseViewHolder> {

    /**
     * Two decimal places: a distance of 1500 m becomes 1.5 km after the division below and is
     * shown as 1.50.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private DecimalFormat intFormat = new DecimalFormat("#");

    public SportCalendarAdapter(int layoutResId, List<PathRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PathRecord item) {
        // distance is stored in meters, shown in kilometers
        helper.setText(R.id.distance, decimalFormat.format(item.getDistance() / 1000d));
        helper.setText(R.id.duration, MotionUtils.formatseconds(item.getDuration()));
        // The "#" pattern drops the fraction by rounding, so 87.6 calories is shown as 88.
        helper.setText(R.id.calorie, intFormat.format(item.getCalorie()));
    }
}
