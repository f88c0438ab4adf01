/*
 * Plain serializable holder for one traveller's salutation, name and age, filled through setters
 * after the no-argument constructor. Name and salutation stay null, and age stays 0, until they
 * are set.
 */
package com.lorralin.core.entities.common;

import java.io.Serializable;

/**
 * One traveller of a stored booking, kept in BookingInfoData's traveller list.
 */
public class TravellerDetailsData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String salutation, name;
	private int age;

	public TravellerDetailsData() {
	}

	public String getSalutation() {
		return salutation;
	}

	public void setSalutation(String salutation) {
		this.salutation = salutation;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}
}
