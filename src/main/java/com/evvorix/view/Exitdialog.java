/*
 * A Dialog whose layout syg_dialog_exit and two buttons are found by resource name at
 * construction. Both buttons pass the clicked View to the one listener, which must tell them apart
 * by id.
 */
package com.evvorix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.evvorix.config.AppConfig;

/**
 * The SDK's exit dialog: its buttons dialog_exit and dialog_cancel hand each click to the listener.
 */
public class Exitdialog extends Dialog implements View.OnClickListener {
	public interface Exitdialoglistener {
		public void onClick(View view);
	}

	private final Exitdialoglistener listener;

	public Exitdialog(Context context, int theme, Exitdialoglistener listener) {
		super(context, theme);
		this.listener = listener;
		setContentView(AppConfig.resourceId(context, "syg_dialog_exit", "layout"));
		// The layout must contain both ids; a missing one makes findViewById return null and the
		// constructor throw.
		findViewById(AppConfig.resourceId(context, "dialog_exit", "id")).setOnClickListener(this);
		findViewById(AppConfig.resourceId(context, "dialog_cancel", "id")).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		listener.onClick(view);
	}
}
