/* Stand-in for the OASIS SDK's Facebook friend (see com.oasis.sdk.OASISPlatform). */
package com.oasis.sdk.base.entity;

import java.io.Serializable;

public class FriendInfo implements Serializable {

	public final String id;
	public final String name;
	public final String picture;

	public FriendInfo(String id, String name, String picture) {
		this.id = id;
		this.name = name;
		this.picture = picture;
	}
}
