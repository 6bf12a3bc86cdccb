/*
 * ViewPager carousel that steps through an ad list on a timer; each page stays up for its ad's own
 * display time in seconds. setData swaps the list, jumps to page 0 and schedules a step. The
 * posted task moves the pager and then reschedules itself. A drag or an animated scroll cancels
 * the timer, and the return to idle schedules it again; pause cancels it outright. Every post is
 * preceded by a removal on the same Handler and Runnable, so at most one step is ever pending.
 */
package com.app.adwidget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.adapter.HotPosterViewPagerAdapter;
import com.app.model.protocol.bean.ADB;
import com.app.res.R;

import java.util.List;

public class HotPosterView_line extends RelativeLayout implements
        ViewPager.OnPageChangeListener {

    private ViewPager pager;
    private HotPosterViewPagerAdapter adapter;
    private List<ADB> ads;
    /**
     * Counts timed steps and is used modulo the list size for both the target page and the delay.
     * setData does not reset it.
     */
    int currentIndex = 0;
    private Handler handler = new Handler();

    public HotPosterView_line(Context context) {
        super(context);
        initView(context);
    }

    public HotPosterView_line(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HotPosterView_line(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Only the first adapter is put on the pager; a later call just notifies that adapter and
     * ignores its argument.
     */
    public void setAdapter(HotPosterViewPagerAdapter pAdaptor) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = pAdaptor;
            pager.setAdapter(adapter);
        }
    }

    private void initView(Context pContext) {
        LayoutInflater.from(getContext()).inflate(R.layout.hot_carousel_line, this);
        pager = (ViewPager) findViewById(R.id.hot_carousel_pager);
        pager.setOnPageChangeListener(this);
    }

    // 停止播放
    public void pause() {
        cancelAutoScroll();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 翻页改变
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Any settled scroll, whether a drag or a step made by scrollToNext, restarts the
            // timer.
            scheduleNext();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset > 0) {
            cancelAutoScroll();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Example: with three ads and currentIndex 4, the pager moves to page 1 and currentIndex
     * becomes 5.
     */
    private void scrollToNext() {
        if (ads != null) {
            pager.setCurrentItem(currentIndex % ads.size());
            currentIndex++;
        }
    }

    private void cancelAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    private Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            scrollToNext();
            scheduleNext();
        }
    };

    public void setData(List<ADB> list) {
        cancelAutoScroll();
        ads = list;
        pager.setCurrentItem(0);
        scheduleNext();
    }

    public void scheduleNext() {
        if (ads != null && ads.size() > 0) {
            // keep only one pending auto-scroll
            cancelAutoScroll();
            // The delay is the display time of the ad at currentIndex modulo the size, converted
            // from seconds to milliseconds: a value of 5 waits 5000 ms. A null or empty list posts
            // nothing, so the carousel stays still.
            handler.postDelayed(autoScrollTask, ads.get(currentIndex % ads.size()).getBig_image_show_time() * 1000);
        }
    }
}
