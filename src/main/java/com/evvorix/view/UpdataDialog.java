package com.evvorix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvorix.config.AppConfig;

/**
 * The update prompt: the text, and the buttons button_updata and next_button_updata, whose clicks
 * go to the listener. A forced update has no next_button_updata to show.
 */
public class UpdataDialog extends Dialog implements View.OnClickListener {
	public interface UpdataListener {
		public void onClick(View v);
	}

	private final UpdataListener listener;

	public UpdataDialog(Context context, int theme, String text, boolean forced, UpdataListener listener) {
		super(context, theme);
		this.listener = listener;
		setContentView(AppConfig.resourceId(context, "syg_dialog_updata", "layout"));
		((TextView) findViewById(AppConfig.resourceId(context, "updata_text", "id"))).setText(text);
		findViewById(AppConfig.resourceId(context, "button_updata", "id")).setOnClickListener(this);
		View next = findViewById(AppConfig.resourceId(context, "next_button_updata", "id"));
		next.setOnClickListener(this);
		next.setVisibility(forced ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}
}
