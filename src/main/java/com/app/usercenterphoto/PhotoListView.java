/*
 * Callbacks through which the photo presenter and widget report upload, delete and album results,
 * show the upload form and ask for a camera photo.
 */
package com.app.usercenterphoto;

import com.app.model.entity.IndexedUser;
import com.app.ui.BaseView;

public interface PhotoListView extends BaseView {
	void getPhotoisExist();
	void showUploadForm(IndexedUser form);
	void showMessage(String msg);
	void showSuccess(String msg);
	void showError(String msg);
	void setComeraPhotoSuccess(String msg);
	void setComeraPhotoFail(String msg);
	void getCameraPhoto();
}
