/*
 * Carries a user's album photo list and an album_limit count on top of BaseProtocol.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.AlbumPhotoB;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户相册集
 * 
 */
public class AlbumsP extends BaseProtocol {
	private int album_limit;
	private List<AlbumPhotoB> albums;

	public int getAlbum_limit() {
		return album_limit;
	}

	public void setAlbum_limit(int album_limit) {
		this.album_limit = album_limit;
	}

	/**
	 * Field initializers run before this body and albums has none, so the check always passes and
	 * an empty list is created. getAlbums returns non-null unless setAlbums stores null.
	 */
	public AlbumsP() {
		if (null == albums) {
			albums = new ArrayList<AlbumPhotoB>();
		}
	}

	public List<AlbumPhotoB> getAlbums() {
		return albums;
	}

	public void setAlbums(List<AlbumPhotoB> albums) {
		this.albums = albums;
	}
}
