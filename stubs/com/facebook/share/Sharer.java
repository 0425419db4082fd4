/* Stand-in for the Facebook SDK's share result (see com.facebook.share.widget.ShareDialog). */
package com.facebook.share;

public interface Sharer {

	class Result {
	}
}
