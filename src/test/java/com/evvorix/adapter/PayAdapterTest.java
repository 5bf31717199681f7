/*
 * Checks PayAdapter: one row per channel, each showing the channel's name and the drawable chosen
 * for its type.
 */
package com.evvorix.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvorix.config.AppConfig;
import com.evvorix.model.PayChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayAdapterTest {
	@Test
	public void eachRowShowsTheChannelsNameAndTheIconForItsType() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Pairs of channel type and expected drawable: both alipay types share syg_alipay, both
		// wechat types share syg_wechat, and the unknown type unionpay must fall back to
		// syg_platform.
		String[][] rows = { { "alipaywap", "syg_alipay" }, { "wechat", "syg_wechat" }, { "deposit", "syg_deposit" },
				{ "credit", "syg_credit" }, { "alipayh5", "syg_alipay" }, { "wechath5", "syg_wechat" },
				{ "unionpay", "syg_platform" } };
		List<PayChannel> channels = new ArrayList<PayChannel>();
		for (String[] row : rows) {
			PayChannel channel = new PayChannel();
			// The name differs from the type, so the text check below shows the row uses the name.
			channel.setName("渠道 " + row[0]);
			channel.setType(row[0]);
			channels.add(channel);
		}
		ListView list = new ListView(activity);
		PayAdapter adapter = new PayAdapter(activity, channels);
		list.setAdapter(adapter);
		assertEquals(rows.length, adapter.getCount());
		for (int i = 0; i < rows.length; i++) {
			// A null convertView makes the adapter build a fresh row for each position.
			View row = adapter.getView(i, null, list);
			TextView name = row.findViewById(AppConfig.resourceId(activity, "sygpayname", "id"));
			ImageView icon = row.findViewById(AppConfig.resourceId(activity, "sygpayimage", "id"));
			assertEquals("渠道 " + rows[i][0], name.getText().toString());
			// Compares resource ids; the expected drawable's name is the assertion message, so a
			// failure names the missing icon.
			assertEquals(rows[i][1], AppConfig.resourceId(activity, rows[i][1], "drawable"),
					shadowOf(icon.getBackground()).getCreatedFromResId());
		}
	}
}
