/*
 * Describes an available app update: a code, version and feature text, and a download path. It
 * also holds the soft name and the softs list, flags for forced or direct update, whether the
 * dialog can be dismissed, and an install notification address.
 */
package com.app.model.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable as well as extending BaseProtocol, so its declared fields can be written
 * by Java serialization. The fixed serialVersionUID keeps the stream identifier stable when the
 * class changes.
 */
public class SoftVersionP extends BaseProtocol implements Serializable {

	private static final long serialVersionUID = 4125219311317444803L;
	/**
	 * code starts at 0 explicitly. The booleans default to false, so an unset response neither
	 * forces an update nor lets the dialog be closed.
	 */
	private int code = 0;
	private String version;
	private String feature;
	private String soft;
	private boolean force_update;
	private boolean update_directly;
	private String download_path;
	/** 服务器控制的软更新弹窗能否关闭 **/
	private boolean dialog_dismiss;
	/**
	 * softs starts null, and setSofts stores the given list by reference.
	 */
	private List<String> softs = null;
	/** 安装完成后通知的地址 **/
	private String install_notify_url;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public String getSoft() {
		return soft;
	}

	public void setSoft(String soft) {
		this.soft = soft;
	}

	public boolean isForce_update() {
		return force_update;
	}

	public void setForce_update(boolean force_update) {
		this.force_update = force_update;
	}

	public boolean isUpdate_directly() {
		return update_directly;
	}

	public void setUpdate_directly(boolean update_directly) {
		this.update_directly = update_directly;
	}

	public String getDownload_path() {
		return download_path;
	}

	public void setDownload_path(String download_path) {
		this.download_path = download_path;
	}

	public boolean isDialog_dismiss() {
		return dialog_dismiss;
	}

	public void setDialog_dismiss(boolean dialog_dismiss) {
		this.dialog_dismiss = dialog_dismiss;
	}

	public List<String> getSofts() {
		return softs;
	}

	public void setSofts(List<String> softs) {
		this.softs = softs;
	}

	public String getInstall_notify_url() {
		return install_notify_url;
	}

	public void setInstall_notify_url(String install_notify_url) {
		this.install_notify_url = install_notify_url;
	}

}
