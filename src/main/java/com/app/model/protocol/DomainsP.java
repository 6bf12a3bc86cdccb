/*
 * Holds the list of switchable API domain strings. The list is null until setApi_domains stores
 * one, and the reference is kept as passed.
 */
package com.app.model.protocol;

import java.util.List;

/**
 * 获取接口方法域名 service
 * 
 * 
 */
public class DomainsP extends BaseProtocol {
	// 可切换的域名列表
	private List<String> api_domains;

	public List<String> getApi_domains() {
		return api_domains;
	}

	public void setApi_domains(List<String> api_domains) {
		this.api_domains = api_domains;
	}

}
