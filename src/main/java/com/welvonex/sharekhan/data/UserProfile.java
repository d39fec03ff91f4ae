/*
 * Holds five profile strings, set once by the constructor and read through getters; with no
 * setters, a changed profile needs a new instance.
 */
package com.welvonex.sharekhan.data;

/** The signed-in user's profile. */
public class UserProfile {
	private String first_name;
	private String last_name;
	private String designation;
	private String email;
	private String city;

	public UserProfile(String first_name, String last_name, String designation, String email, String city) {
		this.first_name = first_name;
		this.last_name = last_name;
		this.designation = designation;
		this.email = email;
		this.city = city;
	}

	public String getFirst_name() {
		return first_name;
	}

	public String getLast_name() {
		return last_name;
	}

	public String getDesignation() {
		return designation;
	}

	public String getEmail() {
		return email;
	}

	public String getCity() {
		return city;
	}
}
