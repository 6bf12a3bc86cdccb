/*
 * Keeps the current user's album photos and drives upload, delete and reload requests through the
 * API service, reporting results to a PhotoWidgetView. Reloads go through albumsCallback, which
 * stores the response, rebuilds the flat photos list and tells the view to redraw; the grid
 * adapter then reads that list by index. Successful uploads and deletes both trigger a reload. A
 * null response is shown as an error or message when connected, and otherwise only restores the
 * current content.
 */
package com.app.usercenterphoto;

import com.app.activity.base.BasePresenter;
import com.app.model.entity.IndexedUser;
import com.app.model.net.HttpProgress;
import com.app.model.protocol.AblumUploadResultP;
import com.app.model.protocol.AlbumsP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.net.ApiService;
import com.app.net.ResultCallback;
import com.app.net.ServiceFactory;
import com.app.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

public class UserCenterPhotoPresenter extends BasePresenter {
    public static AlbumPhotoB  placeholderPhoto = new AlbumPhotoB();
    private AlbumsP albums                       = null;
    /**
     * Flat list that the grid adapter reads by index; it is replaced in place by buildPhotoList,
     * never reassigned.
     */
    private List<AlbumPhotoB>  photos                  = new ArrayList<AlbumPhotoB>();
    private UserDetailP        currentUser              = null;
    private PhotoWidgetView view                        = null;
    private IndexedUser        uploadForm               = null;
    private ResultCallback<AlbumsP> albumsCallback            = null;
    private ApiService dataManager           = null;
    private HttpProgress         progress = null;
    
	public UserCenterPhotoPresenter(PhotoWidgetView iview) {
		this.view = iview;
        this.dataManager = ServiceFactory.api();
        // Must run before any reload: ensureAlbumsCallback only builds its own callback when this
        // field is still null, so setting it here makes reloads use the callback that stores
        // albums and rebuilds the list.
        this.initAlbumsCallback();
        this.currentUser = dataManager.getCurrentUser();
	}

	@Override
	public BaseView getView() {
		return view;
	}

	@Override
	public void releaseLoader() {
		
	}
	/**
	 * Takes a grid position, not a list index; the form index is position minus one, so tapping
	 * grid cell 1 opens photo 0. The whole photo list is handed to the requester under the current
	 * uid before the form is shown.
	 */
	public void selectPhoto(int position) {
        getRequester().setUserPhotos(this.dataManager.getCurrentUser().getUid(), photos);
        uploadForm = new IndexedUser();
        uploadForm.setIndex(position - 1);
        uploadForm.setUid(currentUser.getUid());
        view.showUploadForm(uploadForm);
	}
	    
	public int getPhotoCount() {
		return photos.size();
	}
	    
	public AlbumPhotoB getPhoto(int position) {
		return photos.get(position);
	}
	
	/**
	 * Blanks the view first, then uploads the file at path; the loading state is cleared when the
	 * callback arrives.
	 */
	public void uploadPhoto(String path) {
		this.view.showEmpty();
		// The progress listener is created once and reused by later uploads; it ignores progress
		// updates.
		if(this.progress == null){
			progress = new HttpProgress() {
				@Override
				public void onProgress(int current, int total, boolean finished) {
				
				}
			};
		}
		this.dataManager.uploadAlbumPhoto(path, new ResultCallback<AblumUploadResultP>(){
					@Override
					public void onSuccess(AblumUploadResultP result) {
						view.hideLoading();
						if (result == null) {
							if(UserCenterPhotoPresenter.this.isConnected()){
								view.showError("");
							}else{
								view.showContent();
							}
						} else if (result.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							UserCenterPhotoPresenter.this.refreshAlbums();
							view.getPhotoisExist();
							view.setComeraPhotoSuccess(result.getError_reason());
						} else {
							view.setComeraPhotoFail(result.getError_reason());
						}
					}
				
				},progress);
	}
	    
	    
	public void refreshAlbums() {
	        this.loadAlbums(this.albums);
	}
	    
	private void loadAlbums(final AlbumsP albums) {
		this.view.showEmpty();
		this.ensureAlbumsCallback();
		this.dataManager.getAlbums(albumsCallback);
	}
	    
    /**
     * Success stores the response as the current albums, rebuilds photos and redraws the grid.
     * With a null response while offline, loading is shown if no album has ever loaded, and the
     * previous content otherwise.
     */
    private void initAlbumsCallback() {
        this.albumsCallback = new ResultCallback<AlbumsP>() {
			@Override
			public void onSuccess(AlbumsP obj) {
				view.hideLoading();
				if (obj == null) {
					if(UserCenterPhotoPresenter.this.isConnected()){
						view.showMessage("");
					}else{
						if(UserCenterPhotoPresenter.this.albums == null){
							view.showLoading();
						}else{
							view.showContent();
						}
					} 
				} else if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
					UserCenterPhotoPresenter.this.albums = obj;
					UserCenterPhotoPresenter.this.buildPhotoList();
					view.getPhotoisExist();
				}else{
					view.showMessage(obj.getError_reason());
				}
			}
        };
    }
    
    /**
     * Copies every album entry into photos in the same order: each branch of the i % 3 switch
     * takes albums.get(i), so five entries give photos 0 to 4. The list is cleared first so
     * repeated reloads do not stack duplicates.
     */
    private void buildPhotoList() {
    	List<AlbumPhotoB>    albums = this.albums.getAlbums();
        int                  count  = albums.size();
        AlbumPhotoB   photo     = null;
    	this.photos.clear();
    	for(int i = 0; i < count; i ++) {
            switch(i % 3) {
    	    case 0:
    	    	photo = new AlbumPhotoB();
    	        photo = albums.get(i);
    	        break;
    	    case 1:
    	        photo = albums.get(i);
    	        break;
    	    case 2:
    	        photo = albums.get(i);
    	        break;
    	    }
          photos.add(photo);
        }
      }

    /**
     * Builds a callback only when none exists; this one reports the result as camera-photo success
     * or failure and neither stores the albums nor rebuilds the list.
     */
    private void ensureAlbumsCallback() {
        if (albumsCallback == null) {
        	albumsCallback = new ResultCallback<AlbumsP>() {
				@Override
				public void onSuccess(AlbumsP obj) {
					if (obj == null) {
						if(UserCenterPhotoPresenter.this.isConnected()){
							view.setComeraPhotoFail("");
						}else{
							view.showContent();
						}
					} else if (obj.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
						view.setComeraPhotoSuccess(obj.getError_reason());
					}else{
						view.setComeraPhotoFail(obj.getError_reason());
					}
				}
			};
        }
    }
    
    /**
     * The id comes from AlbumPhotoB.getId; on success the album is reloaded and the grid redrawn
     * before the success text is shown.
     */
    public void deletePhoto(String id) {
		this.dataManager.deleteAlbumPhoto(id, new ResultCallback<GeneralResultP>(){
					@Override
					public void onSuccess(GeneralResultP result) {
						if (result == null) {
							if(UserCenterPhotoPresenter.this.isConnected()){
								view.showError("");
							}else{
								view.showContent();
							}
						}else if (result.getError() == BaseProtocol.Error.ErrorNone.getValue()) {
							UserCenterPhotoPresenter.this.refreshAlbums();
							view.getPhotoisExist();
							view.showSuccess(result.getError_reason());
						} else {
							view.showError(result.getError_reason());
						}
					}
				
				});
	}

}
