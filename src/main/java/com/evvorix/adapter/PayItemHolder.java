/*
 * Caches a payment row's icon and name views; PayAdapter keeps one per row view.
 */
package com.evvorix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PayItemHolder {
      ImageView icon;
      TextView name;
      final PayAdapter adapter;

      PayItemHolder(PayAdapter adapter) {
        this.adapter = adapter;
      }
    }
