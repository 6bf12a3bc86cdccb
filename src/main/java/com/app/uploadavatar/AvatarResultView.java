package com.app.uploadavatar;

/**
 * 上传头像回调
 */
public interface AvatarResultView extends AvatarView {
    /**
     * 上传头像成功
     * @param avatarUrl 头像地址
     */
    void onAvatarUploaded(String avatarUrl);
}
