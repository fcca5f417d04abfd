package com.ixdetor.ReferralBanner;

import java.io.Serializable;

/**
 * One referral banner: the key is matched against the deep link's referrals value. Serializable
 * because it is passed to SYBannerDialogActivity as an Intent extra.
 */
public class SYReferralObject implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String key;
	private String message;
	private String logo;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
