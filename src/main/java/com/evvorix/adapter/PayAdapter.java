/*
 * Fills a list of payment channels, one row per PayChannel, each showing the channel name and an
 * icon picked by its type string. getView inflates the row layout only when no recycled view is
 * offered, stores the two child views in a PayItemHolder set as the view's tag, and reuses that
 * holder later. Layouts, views and drawables are looked up by resource name through ResUtil.
 */
package com.evvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evvorix.model.PayChannel;
import com.evvorix.util.ResUtil;

import java.util.List;

public class PayAdapter extends BaseAdapter {
  private Context context;
  /**
   * Raw list: getView casts each element to PayChannel, so any other element type fails there with
   * a ClassCastException.
   */
  private List items;

  public PayAdapter(Context ctx, List data){
    this.context = ctx;
    this.items = data;
  }

  public int getCount() {
    // The row count is the list size, so the list given to the constructor must be non-null.
    return this.items.size();
  }

  public Object getItem(int position) {
    return null;
  }

  public long getItemId(int position) {
    return 0;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    PayItemHolder holder = null;
    if (convertView == null){
      // Inflated with no parent, so inflate itself does not attach the row to the list.
      convertView = LayoutInflater.from(this.context).inflate(ResUtil.getResourceId(this.context, "syg_payitem", "layout"), null);

      holder = new PayItemHolder(this);
      holder.icon = convertView.findViewById(ResUtil.getResourceId(this.context, "sygpayimage", "id"));
      holder.name = convertView.findViewById(ResUtil.getResourceId(this.context, "sygpayname", "id"));
      // The holder rides on the tag so a recycled convertView skips both findViewById lookups.
      convertView.setTag(holder);
    } else {
      holder = (PayItemHolder)convertView.getTag();
    }

    PayChannel item = (PayChannel)this.items.get(position);
    // Appending "" turns a null name into the text "null" instead of throwing.
    holder.name.setText(item.getName() + "");
    String key = item.getType();
    // The web and h5 variants share one icon: alipaywap and alipayh5 use syg_alipay, and wechat
    // and wechath5 use syg_wechat. A null type throws here because equals is called on key.
    if (key.equals("alipaywap"))
      holder.icon.setBackgroundResource(ResUtil.getResourceId(this.context, "syg_alipay", "drawable"));
    else if (key.equals("wechat"))
      holder.icon.setBackgroundResource(ResUtil.getResourceId(this.context, "syg_wechat", "drawable"));
    else if (key.equals("deposit"))
      holder.icon.setBackgroundResource(ResUtil.getResourceId(this.context, "syg_deposit", "drawable"));
    else if (key.equals("credit"))
      holder.icon.setBackgroundResource(ResUtil.getResourceId(this.context, "syg_credit", "drawable"));
    else if (key.equals("alipayh5"))
      holder.icon.setBackgroundResource(ResUtil.getResourceId(this.context, "syg_alipay", "drawable"));
    else if (key.equals("wechath5"))
      holder.icon.setBackgroundResource(ResUtil.getResourceId(this.context, "syg_wechat", "drawable"));
    else {
      // Any other type, for example "unionpay", falls back to syg_platform.
      holder.icon.setBackgroundResource(ResUtil.getResourceId(this.context, "syg_platform", "drawable"));
    }
    return convertView;
  }
}
