/*
 * Plain holder for three strings describing a car, its vehicle_brand and car_auth, each reached
 * through its own getter and setter and null until set.
 */
package com.app.model.protocol.bean;

public class CarInfoB {

	private String car;

	public String getCar() {
		return car;
	}

	public void setCar(String car) {
		this.car = car;
	}

	public String getVehicle_brand() {
		return vehicle_brand;
	}

	public void setVehicle_brand(String vehicle_brand) {
		this.vehicle_brand = vehicle_brand;
	}

	public String getCar_auth() {
		return car_auth;
	}

	public void setCar_auth(String car_auth) {
		this.car_auth = car_auth;
	}

	private String vehicle_brand;

	private String car_auth;

}
