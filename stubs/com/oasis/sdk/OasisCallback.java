/* Stand-in for the OASIS SDK's answer callback (see OASISPlatform). */
package com.oasis.sdk;

public interface OasisCallback {

	void success(String str);

	void error(String error);
}
