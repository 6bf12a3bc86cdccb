/*
 * Carries a user's integrity figures as six ints: a total, an integrity value, and star counts for
 * integrity, album, mobile and ID card.
 */
package com.app.model.protocol;

/**
 * 用户诚信度信息
 *
 */
public class HonestP extends BaseProtocol{
    
    /**
     * Every field starts at 0 explicitly, which matches Java's default, so an unset value reads as
     * 0.
     */
    private int  total=0;
    
    private int  integrity=0;
    
    private int  integrity_stars=0;
    
    private int  album_stars=0;
    
    private int  mobile_stars=0;
    
    private int  idcard_stars=0;

	/**
	 * The accessors do no checking and apply no range limits. Each returns whatever was stored,
	 * and nothing here ties total to the star counts.
	 */
	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getIntegrity() {
		return integrity;
	}

	public void setIntegrity(int integrity) {
		this.integrity = integrity;
	}

	public int getIntegrity_stars() {
		return integrity_stars;
	}

	public void setIntegrity_stars(int integrity_stars) {
		this.integrity_stars = integrity_stars;
	}

	public int getAlbum_stars() {
		return album_stars;
	}

	public void setAlbum_stars(int album_stars) {
		this.album_stars = album_stars;
	}

	public int getMobile_stars() {
		return mobile_stars;
	}

	public void setMobile_stars(int mobile_stars) {
		this.mobile_stars = mobile_stars;
	}

	public int getIdcard_stars() {
		return idcard_stars;
	}

	public void setIdcard_stars(int idcard_stars) {
		this.idcard_stars = idcard_stars;
	}
    
}
