// Stand-in for the Facebook Android SDK (4.x): Facebook is a sign-in service that cannot run
// under Robolectric, so the Like box is an empty view that never goes online. It keeps the object
// it was given, as the tracker stand-ins keep their hits.
package com.facebook.share.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class LikeView extends FrameLayout {

	public enum Style {
		BOX_COUNT
	}

	public enum AuxiliaryViewPosition {
		BOTTOM
	}

	public enum ObjectType {
		PAGE
	}

	public LikeView(Context context) {
		super(context);
	}

	public void setLikeViewStyle(Style likeViewStyle) {
	}

	public void setAuxiliaryViewPosition(AuxiliaryViewPosition auxiliaryViewPosition) {
	}

	private String objectId;

	public void setObjectIdAndType(String objectId, ObjectType objectType) {
		this.objectId = objectId;
	}

	public String getObjectId() {
		return objectId;
	}
}
