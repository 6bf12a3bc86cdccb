/*
 * Presenter for changing the avatar. One callback is handed to the view's gallery, camera and crop
 * actions. When it receives the image string, it starts the upload and then reports the current
 * sex to the launch process. The upload result either updates the current user's avatar and tells
 * the view the new address, or shows the error reason. syncSex and clearSex each pass a sex to the
 * launch process, or finish the view when there is none.
 */
package com.app.uploadavatar;

import android.text.TextUtils;

import com.app.activity.base.BasePresenter;
import com.app.model.LaunchProcess;
import com.app.model.protocol.AvatarUploadResultP;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

/**
 * 头像更换
 */
public class AvatarPresenter extends BasePresenter {

    // 回调
    private ResultCallback<String> uploadCallback;
    // 视图
    private AvatarResultView view;
    // 通信model
    private ApiService model;

    public AvatarPresenter(AvatarResultView avatarView) {
        this.view = avatarView;
        model = ServiceFactory.api();

        // Built once here, so every image source shares the same callback.
        initCallback();
    }

    @Override
    public void releaseLoader() {
    }

    /**
     * 获取当前View
     * @return 当前view
     */
    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * 初始化回调
     */
    private void initCallback() {
        if (uploadCallback == null) {
            uploadCallback = new ResultCallback<String>() {
                @Override
                public void onSuccess(String obj) {// 上传选中的图片
                    model.uploadAvatar(obj, new ResultCallback<AvatarUploadResultP>() {
                        @Override
                        public void onSuccess(AvatarUploadResultP obj) {
                            // An error of 0 or more counts as success; a negative error shows its
                            // reason through showMessage2, and a null result is ignored.
                            if (null != obj && obj.getError() >= 0) {
                                view.showToast(obj.getError_reason());

                                // The user is updated and the view notified only when a big image
                                // address came back.
                                if (!TextUtils.isEmpty(obj.getBig())) {
                                    model.getCurrentUser().setAvatar(obj.getBig());
                                    model.getCurrentUser().setAvatar_auth(obj.getAvatar_auth());

                                    view.onAvatarUploaded(obj.getBig());
                                }
                            } else if (null != obj) {
                                view.showMessage2(obj.getError_reason());
                            }
                        }
                    }, null);

                    // 更新性别
                    syncSex();
                }
            };
        }
    }

    /** 判断性别 */
    public boolean isMale() {
        return model.getCurrentUser() != null && model.getCurrentUser().getSex() == 1;
    }

    /** 选择图片 */
    public void selectPhoto() {
        // 打开相册
        view.pickFromGallery(uploadCallback);
    }

    /** 拍摄照片 */
    public void openCamera() {
        view.takePhoto(uploadCallback);
    }
    /** 打开头像编辑 */
    public void openEditor() {
        view.cropImage(uploadCallback);
    }
    /** 根据当前性别通知启动流程 */
    public void syncSex() {
        LaunchProcess lp = getRequester().getLaunchProcess();
        if (lp == null) {
            view.finish();
        } else {
            lp.onDestroy(model.getCurrentUser().getSex());
        }
    }
    /** 发送清空性别消息 */
    public void clearSex() {
        LaunchProcess lp = getRequester().getLaunchProcess();
        if (lp == null) {
            view.finish();
        } else {
            // -1 is passed instead of the user's sex to mark it as cleared.
            lp.onDestroy(-1);
        }
    }
}
