/*
 * Holds the province, city and county of one area as plain strings.
 */
package com.fenriro.zgw_v4.module.labor.entity;

public class QccUnitArea {
	
	/**
	 * The fields are capitalized, so the setters assign them directly without a this. prefix.
	 */
	private String City;
	private String County;
	private String Province;
	
	public String getProvince() {
		return Province;
	}
	public void setProvince(String province) {
		Province = province;
	}
	public String getCity() {
		return City;
	}
	public void setCity(String city) {
		City = city;
	}
	public String getCounty() {
		return County;
	}
	public void setCounty(String county) {
		County = county;
	}
}
