/*
 * Callback for activity results, plus the PicSource codes 0, 1 and 2, where getValue returns the
 * number each constant was built with.
 */
package com.app.activity.contract;

import android.content.Intent;

/**
 * Activity结果处理接口
 */


public interface ResultListener
{
    public enum PicSource
    {
        AR_TAKE_PIC(0), AR_CLIP_PIC(1), AR_SELECT_PIC(2);
        public int getValue()
        {
            return value;
        }

        private int value = 0;

        private PicSource(int value)
        {
            this.value = value;
        }
    }

    boolean handleActivityResult(int reqCode, int resCode, Intent intent);
}
