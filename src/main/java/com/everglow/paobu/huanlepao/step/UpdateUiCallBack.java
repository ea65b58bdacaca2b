package com.everglow.paobu.huanlepao.step;

/**
 * 步数更新回调
 */
public interface UpdateUiCallBack {
    /**
     * 更新UI步数
     *
     * @param stepCount 今日步数
     */
    void updateUi(int stepCount);
}
