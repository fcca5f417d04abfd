/*
 * Lists POST parameter names as implicitly public static constants. InqueryFormSubmissionUtil uses
 * the action and channel keys.
 */
package com.ixdetor.util;

public interface SYHttpRequestKeys {
	String httpRequestPOSTParameter_name = "name";
	String httpRequestPOSTParameter_email = "email";
	String httpRequestPOSTParameter_action = "action";
	String httpRequestPOSTParameter_device_token = "deviceId";
	String httpRequestPOSTParameter_device_type = "deviceType";
	String httpRequestPOSTParameter_subscribtionActionName = "subscription";
	String httpRequestPOSTParameter_devicesRegistrationName = "deviceRegistration";
	String httpRequestPOSTParameter_channel = "channel";
	
}
