/*
 * Gives the photo presenter and widget their view type, adding nothing to PhotoPagerView.
 */
package com.app.photo;

public interface PhotoPagerContentView extends PhotoPagerView {
    
}
