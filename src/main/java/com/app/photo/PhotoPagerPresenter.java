/*
 * Holds the photo list for the pager. loadPhotos fetches the list synchronously through the
 * requester for the form's user. The count and lookup methods read that list and treat a list that
 * has not been loaded as empty.
 */
package com.app.photo;

import com.app.activity.base.BasePresenter;
import com.app.model.entity.IndexedUser;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.ui.BaseView;

import java.util.List;

public class PhotoPagerPresenter  extends BasePresenter{
    
    private List<AlbumPhotoB> photos= null;
    private PhotoPagerContentView view= null;

    public PhotoPagerPresenter(PhotoPagerContentView view) {
        this.view= view;
    }

    @Override
    public void releaseLoader() {

    }

    @Override
    public BaseView getView() {
        return this.view;
    }
    
    public List<AlbumPhotoB> loadPhotos(IndexedUser form){
       photos = (List<AlbumPhotoB>)this.getRequester().getPhotoList(form.getUid(), true);
        return photos;
    }
    
    public int getPhotoCount(){
        return photos==null?0:photos.size();
    }
    
    public AlbumPhotoB getPhoto(int position){
        // A position at or past the end returns null instead of throwing.
        if(photos!=null && photos.size()>position){
            return photos.get(position);
        }
        return null;
    }

}
