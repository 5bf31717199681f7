package com.evvorix.push;

import android.view.View;

/**
 * Shows and hides the SDK's floating view, when one has been set.
 */
public class PushService {
	public static View floatView;

	public static void showFloat() {
		if (floatView != null) {
			floatView.setVisibility(View.VISIBLE);
		}
	}

	public static void hideFloat() {
		if (floatView != null) {
			floatView.setVisibility(View.GONE);
		}
	}
}
