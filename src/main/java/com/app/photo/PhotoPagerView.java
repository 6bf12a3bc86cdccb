/*
 * Host callbacks that report the current page and the photo count, plus the form that chooses
 * which photos to show.
 */
package com.app.photo;

import com.app.model.entity.IndexedUser;
import com.app.ui.BaseView;

public interface PhotoPagerView extends BaseView{
    
    public void setPhotoPosition(int position, int count);
    
    public IndexedUser getPhotoForm();
    
}
