package com.app.net;

import com.app.api.AdManager;
import com.app.api.AppApi;
import com.app.api.AppManager;
import com.app.net.api.ImageManager;
import com.app.api.SchemeUrlRouter;

/**
 * Static access point that pairs each service interface with an instance from its manager's
 * getInstance: the API, app context, image service, URL handler and ad repository. Nothing is
 * cached here; each call asks the manager again. The image service has a second method that passes
 * an error image resource.
 */
public class ServiceFactory {

    public static ApiService api() {
        return AppApi.getInstance();
    }

    public static AppContext appContext() {
        return AppManager.getInstance();
    }

    public static ImageService imageServiceWithError(int errorImageRes) {
        return ImageManager.getInstance(errorImageRes);
    }

    public static ImageService imageService() {
        return ImageManager.getInstance();
    }

    public static UrlHandler urlHandler() {
        return SchemeUrlRouter.getInstance();
    }

    public static AdRepository adRepository() {
        return AdManager.getInstance();
    }

}
