package com.zalnera.androidtv.view.setting;

import java.util.EventListener;

/**
 * 选择配置选项切换
 */
public interface SelectionChangeListener extends EventListener {
    /**
     * Invoked when the selection was changed.
     *
     * @param level 0 is left; 1 is right
     */
    void onValueChanged(int level);
}
