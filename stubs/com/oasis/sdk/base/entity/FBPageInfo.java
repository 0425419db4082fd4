/* Stand-in for the OASIS SDK's page of Facebook friends (see com.oasis.sdk.OASISPlatform). */
package com.oasis.sdk.base.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FBPageInfo implements Serializable {

	public final List<FriendInfo> data = new ArrayList<FriendInfo>();
}
