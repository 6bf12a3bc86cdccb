/*
 * Hosts the photo pager and forwards each state call to the host view given through setWidgetView.
 * initData reads the form from that host, loads the photos into the presenter, attaches the
 * adapter and opens the requested page. After that, page changes report the position back to the
 * host. presenter is created only in getPresenter, so getPresenter has to run before initData.
 */
package com.app.photo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.album.res.R;
import com.app.activity.base.BasePresenter;
import com.app.model.entity.IndexedUser;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;

public class PhotoPagerWidget extends BaseWidget implements PhotoPagerContentView {

    private ViewPager viewPager = null;
    private PhotoPagerPresenter presenter = null;
    private PhotoPagerView view = null;
    private PhotoPagerAdapter adapter = null;
    private IndexedUser photoForm= null;

    public PhotoPagerWidget(Context context) {
        super(context);
    }
    
    public PhotoPagerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoPagerWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {
        inflateLayout(R.layout.photo_pager_widget);
        viewPager = (ViewPager) findViewById(R.id.vp_wdiget_photo_page);
    }

    @Override
    public void setWidgetView(BaseView view) {
        this.view = (PhotoPagerView) view;
    }

    @Override
    protected void initData() {
        photoForm= this.getPhotoForm();
        // The load is synchronous, so the adapter created next already sees the full count.
        presenter.loadPhotos(photoForm);
        adapter = new PhotoPagerAdapter(getContext(), presenter);
        viewPager.setAdapter(adapter);
        adapter.refresh();
        // The form's index is used only when it is a valid page. With 5 photos, index 3 opens page
        // 3 and reports (3, 5), while index 7 or -1 stays on page 0 and reports (0, 5).
        int idx = photoForm.getIndex();
        if(idx > -1 && idx < adapter.getCount()){
            viewPager.setCurrentItem(idx);
            setPhotoPosition(idx, presenter.getPhotoCount());
        }else{
            setPhotoPosition(0, presenter.getPhotoCount());
        }
    }

    @Override
    protected void addListeners() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Reports the newly selected page to the host after each swipe, for example (2,
                // 5).
                view.setPhotoPosition(arg0, presenter.getPhotoCount());
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new PhotoPagerPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void showContent() {
        view.showContent();
    }

    @Override
    public void showEmpty() {
        view.showEmpty();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showMessage2(String msg) {
        view.showMessage2(msg);
    }

    @Override
    public void setPhotoPosition(int position, int count) {
        view.setPhotoPosition(position, count);
    }

    @Override
    public IndexedUser getPhotoForm() {
        return view.getPhotoForm();
    }
    
    @Override
    public void onDestroyWidget() {
        super.onDestroyWidget();
        // Detaches the pager and its pages after the base teardown.
        removeAllViews();
    }
}
