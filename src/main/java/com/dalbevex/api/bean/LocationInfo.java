/*
 * Nearby place with a name, address, coordinates and distance. toString returns only the name, so
 * an ArrayAdapter or string concatenation shows just the name.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 一个定位点（定位附近的地点），显示和上报时用其名称
 */
public class LocationInfo implements Serializable {
	private static final long serialVersionUID = 7281574073434817715L;

	/**
	 * 名称
	 */
	private String Name;
	/**
	 * 地址
	 */
	private String Address;
	/**
	 * 纬度
	 */
	private double Latitude;
	/**
	 * 经度
	 */
	private double Longitude;
	/**
	 * 与定位点的距离（米）
	 */
	private double Distance;

	/**
	 * Returns null when no name has been set.
	 */
	@Override
	public String toString() {
		return Name;
	}

	/**
	 * Name and Address have setters but no getters; the name is read back only through toString.
	 */
	public void setName(String name) {
		Name = name;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public double getLatitude() {
		return Latitude;
	}
	public void setLatitude(double latitude) {
		Latitude = latitude;
	}
	public double getLongitude() {
		return Longitude;
	}
	public void setLongitude(double longitude) {
		Longitude = longitude;
	}
	public double getDistance() {
		return Distance;
	}
	public void setDistance(double distance) {
		Distance = distance;
	}
}
