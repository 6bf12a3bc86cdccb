/*
 * Feeds a ViewPager one centre-cropped image page per ad taken from the presenter, with each image
 * loaded without cache and each click handed back to the presenter to open that ad. refresh
 * replaces the list and shows or hides the presenter's view. Because getItemPosition always
 * answers POSITION_NONE, notifyDataSetChanged makes the pager destroy and rebuild every page.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.activity.base.ImageDisplayer;
import com.app.adwidget.ADPresenter;
import com.app.model.protocol.bean.ADB;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 首页热门广告的适配器
 */
public class HotPosterViewPagerAdapter extends PagerAdapter {

    protected Context context;
    private List<ADB> posters = new ArrayList<>();
    private ImageDisplayer imageLoader;
    private Queue<ImageView> recycledViews;
    List<Bitmap> bitmaps = new ArrayList<Bitmap>();
   private ADPresenter presenter;

    public HotPosterViewPagerAdapter(Context pContext, ADPresenter presenter) {
        this.context = pContext;
        this.presenter=presenter;
        imageLoader = new ImageDisplayer(-1);
        this.recycledViews = new LinkedList<ImageView>();
    }

    public void refresh() {
        // The list is replaced by whatever the presenter returns, possibly null, which getCount
        // treats as zero pages.
        posters=presenter.getAds();
        if (posters != null && posters.size() > 0) {
            presenter.showView();
            notifyDataSetChanged();
        }else{
            presenter.hideView();
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView tView = new ImageView(context);
        tView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Any failure while binding this position, such as a null list or an index past its end,
        // falls through to the catch below.
        try {
            final ADB ad = posters.get(position);
            imageLoader.displayImageNoCache(ad.getImage_url(), tView);
            container.addView(tView);
            tView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    presenter.openAd(ad);

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            // A fresh blank ImageView is added and returned so the pager still gets a view for
            // this position.
            tView = new ImageView(context);
            container.addView(tView);
        }
        return tView;
    }

    public int getCount() {
        return (posters != null) ? posters.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns an ImageView on both of its paths.
        ImageView view = (ImageView) object;
        container.removeView((View) view);
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        // The view itself serves as the page key, so an identity check is enough.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
