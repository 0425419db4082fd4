/* Stand-in for the Facebook SDK's like button (see ShareDialog): a plain View that keeps its object id as its description. */
package com.facebook.share.widget;

import android.content.Context;
import android.view.View;

public class LikeView extends View {

	public enum ObjectType {
		DEFAULT
	}

	public LikeView(Context context) {
		super(context);
	}

	public void setObjectIdAndType(String objectId, ObjectType objectType) {
		setContentDescription(objectId);
	}
}
