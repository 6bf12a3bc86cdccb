/*
 * Sends a bottle: throwBottle builds a BottleP from the text and an optional image path, marks it
 * as an image when a path is given, and uploads it through the API service, reporting the outcome
 * to BottleView.
 */
package com.app.bottle;

import com.app.activity.base.BasePresenter;
import com.app.model.net.HttpProgress;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.BottleP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

/**
 * 扔漂流瓶：文字或图片，发到 /api/messages/send_bottle
 */
public class BottlePresenter extends BasePresenter {

    private BottleView view;

    private ApiService service;

    public BottlePresenter(BottleView iview) {
        view = iview;
        service = ServiceFactory.api();
    }

    @Override
    public void releaseLoader() {

    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * @param content  文字，可为空
     * @param filePath 本地图片路径，可为空
     */
    public void throwBottle(String content, String filePath) {
        BottleP bottle = new BottleP();
        bottle.setContent(content);
        if (filePath != null) {
            // Only a non-null path sets the content type to image; otherwise the type is left as
            // BottleP set it.
            bottle.setFile_path(filePath);
            bottle.setContentType("image");
        }
        view.showEmpty();
        // The HttpProgress is an empty anonymous instance, so no upload progress reaches the view.
        service.uploadBottle(bottle, new HttpProgress() {
        }, new ResultCallback<BottleP>() {
            @Override
            public void onSuccess(BottleP p) {
                view.hideLoading();
                // handleEmptyResult decides whether p can be used; when it can, the server's
                // error_reason is shown on success and failure alike, and hideLoading2 runs only
                // on ErrorNone.
                if (handleEmptyResult(p, false)) {
                    view.showMessage(p.getError_reason());
                    if (p.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
                        view.hideLoading2();
                    }
                }
            }
        });
    }
}
