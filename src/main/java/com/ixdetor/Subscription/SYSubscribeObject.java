package com.ixdetor.Subscription;

import java.io.Serializable;

/**
 * Name and e-mail of a subscription. Serializable because the dialog returns it as an Intent extra.
 */
public class SYSubscribeObject implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String name;
	private String email;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
