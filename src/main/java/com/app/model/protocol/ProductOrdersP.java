/*
 * Describes a payment order: a title, the available payment channels as a LinkedList of
 * ProductOrdersB, the current ProductOrderDetailB order, and an is_web flag with a web_url.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.ProductOrderDetailB;
import com.app.model.protocol.bean.ProductOrdersB;

import java.util.LinkedList;

/**
 * 支付订单
 * 
 * 
 */
public class ProductOrdersP extends BaseProtocol {
	/** 标题 **/
	private String title;
	/** 支付列表 **/
	private LinkedList<ProductOrdersB> payment_channels;
	/** 当前支付订单 **/
	private ProductOrderDetailB order;

	/**
	 * The accessor keeps the field name and so becomes isIs_web. is_web defaults to false and
	 * web_url to null.
	 */
	private boolean is_web;
	private String web_url;

	public boolean isIs_web() {
		return is_web;
	}

	public void setIs_web(boolean is_web) {
		this.is_web = is_web;
	}

	public String getWeb_url() {
		return web_url;
	}

	public void setWeb_url(String web_url) {
		this.web_url = web_url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public LinkedList<ProductOrdersB> getPayment_channels() {
		return payment_channels;
	}

	/**
	 * Takes LinkedList rather than List, so callers must pass that concrete type. The reference is
	 * stored as passed.
	 */
	public void setPayment_channels(
			LinkedList<ProductOrdersB> payment_channels) {
		this.payment_channels = payment_channels;
	}

	public ProductOrderDetailB getOrder() {
		return order;
	}

	public void setOrder(ProductOrderDetailB order) {
		this.order = order;
	}

}
