/*
 * Custom widget that shows the user's album as a grid and forwards presenter results to an outer
 * PhotoListView set through setWidgetView. Tapping cell 0 asks the outer view for a camera photo,
 * whose path comes back through setCameraPhotoPath and is uploaded. Tapping another cell opens the
 * upload form for that photo, and a long press offers deletion. The presenter, created in
 * getPresenter, is shared by the widget and its grid adapter.
 */
package com.app.usercenterphoto;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.app.activity.base.BasePresenter;
import com.app.model.entity.IndexedUser;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.ui.BaseView;
import com.app.ui.BaseWidget;
import com.photo.res.R;

public class UserCenterPhotoWidget extends BaseWidget implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,PhotoWidgetView {

	/**
	 * Outer screen that every display method here forwards to; it must be set before any of them
	 * is called.
	 */
	private PhotoListView       view        = null;
	private UserCenterPhotoPresenter presenter   = null;
	private PhotoGridAdapter    photoAdapter = null;
	private GridView            gridView   =null;

	public UserCenterPhotoWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public UserCenterPhotoWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public UserCenterPhotoWidget(Context context) {
		super(context);
	}
	@Override
	protected void initView() {
		setLayoutById(R.layout.usercenter_photowidget);
		gridView = (GridView) findViewById(R.id.gridview);
		// The presenter must already exist here, because the adapter keeps this reference and
		// reads counts from it on every layout pass.
		photoAdapter = new PhotoGridAdapter(this.getContext(),this.presenter);
	}

	@Override
	public void onDestroy(){
		this.presenter.getRequester().release();
		super.onDestroy();
	}
	@Override
	protected void initData() {
		// The adapter is attached before the reload so the reload's redraw call has a grid to
		// update.
		this.gridView.setAdapter(this.photoAdapter);
		this.presenter.refreshAlbums();
	}

	@Override
	protected void addListeners() {
		this.gridView.setOnItemClickListener(this);
		this.gridView.setOnItemLongClickListener(this);	
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			presenter = new UserCenterPhotoPresenter(this);
		}
		return presenter;
	}

	@Override
	public void setWidgetView(BaseView iview) {
		this.view = (PhotoListView) iview;
	}

	@Override
	public void showContent() {
		this.view.showContent();
	}
	
	@Override
	public void showMessage2(String message) {
		this.view.showMessage2(message);
	}

	@Override
	public void hideLoading() {
		this.view.hideLoading();
	}

	@Override
	public void showEmpty() {
		this.view.showEmpty();
	}

	@Override
	public void getPhotoisExist() {
		// Redraws the grid from the presenter's current list.
		this.photoAdapter.refresh();
	}

	@Override
	public void showMessage(String msg) {
		this.view.showMessage(msg);
	}

	@Override
	public void showLoading() {
		this.view.showLoading();
	}

	public PhotoGridAdapter get_adapter() {
		return photoAdapter;
	}

	public void set_adapter(PhotoGridAdapter _adapter) {
		this.photoAdapter = _adapter;
	}

	// ////////////////////////////////////////////////////////////
	// implements PhotoWidgetView
	// ////////////////////////////////////////////////////////////
	@Override
	public void getCameraPhoto() {
		this.view.getCameraPhoto();
	}

	/**
	 * Receives the file path of a captured photo and starts its upload.
	 */
	public void setCameraPhotoPath(String path) {
		this.presenter.uploadPhoto(path);
	}
	
	@Override
	public void setComeraPhotoSuccess(String msg) {
		this.view.setComeraPhotoSuccess(msg);
	}
	
	@Override
	public void setComeraPhotoFail(String msg) {
		this.view.setComeraPhotoFail(msg);
	}
	
	/**
	 * Takes a photo index that the caller has already shifted past the add cell. Only the first
	 * dialog item deletes; other items close the dialog without action.
	 */
	private void showDeleteDialog(final int position) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(this.getContext());
		dlg.setItems(this.getResources().getStringArray(R.array.delete_dialog_items), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					AlbumPhotoB item = presenter.getPhoto(position);
					presenter.deletePhoto(item.getId());
					break;
				}
			}
		});
		dlg.show();
	}

	// ////////////////////////////////////////////////////////////
	// implements OnItemClickListener
	// ////////////////////////////////////////////////////////////
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Cell 0 is the add cell; other positions go to selectPhoto unshifted because it subtracts
		// one itself.
		if (position == 0) {
			this.getCameraPhoto();
		} else {
			this.presenter.selectPhoto(position);
		}
	}

	// ////////////////////////////////////////////////////////////
	// implements OnItemLongClickListener
	// ////////////////////////////////////////////////////////////
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// A long press on the add cell is ignored; grid position 3 maps to photo index 2.
		// Returning true consumes the long press, so no item click follows it.
		if (position > 0) {
			this.showDeleteDialog(position - 1);
		}
		return true;
	}

	@Override
	public void showSuccess(String msg) {
		this.view.showSuccess(msg);
	}

	

	@Override
	public void showError(String msg) {
		this.view.showError(msg);	
		
	}

	@Override
	public void showUploadForm(IndexedUser form) {
		this.view.showUploadForm(form);
		
	}

}
