package com.app.uploadavatar;

import com.app.net.ResultCallback;
import com.app.ui.BaseView;

/**
 * 上传头像视图
 */
public interface AvatarView extends BaseView {

    /** 从画廊选择 */
    void pickFromGallery(ResultCallback<String> callBack);

    /** 拍照 */
    void takePhoto(ResultCallback<String> callBack);

    /** 显示提示信息 */
    void showToast(String msg);

    /** 裁剪图片 */
    void cropImage(ResultCallback<String> callBack);

    /** 结束本次活动 */
    void finish();
}
