/*
 * Shared presenter for the ad banner: it stores the requested position, pulls that position's ads
 * from the repository, pushes them to the attached view, and turns a tapped ad into an action.
 * Calls must run in this order: attachView, then requestAds, which saves the position and calls
 * fetchAds. fetchAds gets the list in one synchronous repository call.
 */
package com.app.adwidget;

import android.content.Context;
import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.model.protocol.bean.ADB;
import com.app.net.AdRepository;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

import java.util.List;

/**
 * 广告条逻辑处理.
 */
public class ADPresenter extends BasePresenter {

    private ADListView view;
    private List<ADB> ads = null;
    private ADB.ADPosition position = null;
    /**
     * Created lazily by getInstance and never reset, so every widget shares one presenter, one ads
     * list and one position.
     */
    private static ADPresenter instance = null;
    private AdRepository repository = null;

    private ADPresenter() {
        ads = null;
        position = null;
        repository = ServiceFactory.adRepository();
    }

    public static ADPresenter getInstance() {
        if (instance == null) {
            instance = new ADPresenter();
        }
        return instance;
    }

    /**
     * Replaces any earlier view, so only the most recently attached widget receives showAds, show
     * and hide.
     */
    public void attachView(ADListView iView) {
        view = iView;
    }

    public void initContext(Context context) {

    }

    @Override
    public void releaseLoader() {
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * A null ad, or an action type matching none of the five branches, does nothing. The SMS
     * branch needs both url and content non-empty, and the call branch needs a non-empty url; the
     * other three pass url unchecked.
     */
    public void openAd(ADB ad) {
        if (ad == null) {
            return;
        }
        if (ADB.ADType.DOWN.equeal(ad.getAction_type())) {
            repository.download(ad.getUrl());
        } else if (ADB.ADType.BROWSER.equeal(ad.getAction_type())) {
            getRequester().getNavigator().openBrowser(ad.getUrl());
        } else if (ADB.ADType.EMBED.equeal(ad.getAction_type())) {
            getRequester().getNavigator().openWebView(ad.getUrl());
        } else if (ADB.ADType.SMS.equeal(ad.getAction_type())) {
            if (!TextUtils.isEmpty(ad.getUrl()) && !TextUtils.isEmpty(ad.getContent())) {
                getRequester().getNavigator().sendSms(ad.getUrl(), ad.getContent());
            }
        } else if (ADB.ADType.TEL.equeal(ad.getAction_type())) {
            if (!TextUtils.isEmpty(ad.getUrl())) {
                getRequester().getNavigator().callPhone(ad.getUrl());
            }

        }
    }

    public List<ADB> getAds() {
        return ads;
    }

    /**
     * The view must already be attached. The repository's list replaces ads and goes to the view
     * with no null or empty check.
     */
    public void fetchAds() {
        ads = repository.fetchAds(position);
        view.showAds(ads);
    }

    public void requestAds(ADB.ADPosition adCode) {
        position = adCode;
        fetchAds();
    }

    public void showView() {
        view.show();
    }

    public void hideView() {
        view.hide();
    }

}
