/*
 * Holds an amount, an id and a name, exposed through plain getters and setters, and serialized
 * under a fixed version id.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

public class SyEmployeeRankVm implements Serializable {

	private static final long serialVersionUID = 4411174623028011057L;

	/**
	 * Amount is a primitive double, so it reads 0.0 until set.
	 */
	private double Amount;
	private String Id;
	private String Name;

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
}
