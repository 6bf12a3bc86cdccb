/*
 * Supplies the ad list for a position and runs the download action for an ad.
 */
package com.app.net;

import com.app.model.protocol.bean.ADB;

import java.util.List;

public interface AdRepository {
    List<ADB> fetchAds(ADB.ADPosition position);
    void download(String url);
}
