/*
 * Lazily created singleton that refreshes stored ads and serves them by slot. init calls deleteAD,
 * fetches the ad list from the server, saves it, and asks the ad presenter to reload when a view
 * is attached. fetchAds filters whatever is stored at that moment.
 */
package com.app.api;

import com.app.adwidget.ADPresenter;
import com.app.model.dao.DaoManager;
import com.app.model.protocol.ADP;
import com.app.model.protocol.bean.ADB;
import com.app.net.AdRepository;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位: 本地缓存的广告按位置取出
 */
public class AdManager implements AdRepository {

    private static AdManager instance = null;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** 清除过期广告，从服务器取回广告存入本地，刷新当前的广告条 */
    public void init() {
        // Until the response is saved, fetchAds sees only what deleteAD left.
        DaoManager.Instance().deleteAD();
        ServiceFactory.api().getAds(new ResultCallback<ADP>() {
            @Override
            public void onSuccess(ADP obj) {
                if (obj != null && obj.getList() != null) {
                    DaoManager.Instance().saveAD(obj.getList());
                    // Reloads only when a view is attached; otherwise the next fetch reads the
                    // saved ads.
                    if (ADPresenter.getInstance().getView() != null) {
                        ADPresenter.getInstance().fetchAds();
                    }
                }
            }
        });
    }

    @Override
    public List<ADB> fetchAds(ADB.ADPosition position) {
        List<ADB> result = new ArrayList<ADB>();
        List<ADB> ads = DaoManager.Instance().getAD();
        if (ads != null) {
            for (ADB ad : ads) {
                // An ad qualifies when it is enabled and its positions contain the slot's value; a
                // null position yields an empty list rather than an error.
                if (ad.isEnable && position != null && ad.getPositions() != null
                        && ad.getPositions().contains(position.getValue())) {
                    result.add(ad);
                }
            }
        }
        return result;
    }

    @Override
    public void download(String url) {
        // Delegates to the navigator's startDownload, with empty strings for the two middle
        // arguments.
        ServiceFactory.appContext().getNavigator().startDownload(url, "", "", true);
    }
}
