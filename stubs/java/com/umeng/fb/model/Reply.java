package com.umeng.fb.model;

/**
 * Stand-in for one message of an Umeng feedback conversation (the service is not served): its
 * text, who wrote it and whether it has been sent.
 */
public class Reply {
	public static final String TYPE_USER = "user";
	public static final String TYPE_DEV = "dev";
	public static final String STATUS_SENDING = "sending";
	public static final String STATUS_SENT = "sent";

	public final String content;
	public final String type;
	public String status;

	public Reply(String content, String type, String status) {
		this.content = content;
		this.type = type;
		this.status = status;
	}
}
