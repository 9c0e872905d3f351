/*
 * Wraps a RecyclerView adapter and interleaves native ad rows among its rows using position
 * arithmetic alone. With INTERVAL 3, every fourth position (3, 7, 11, ...) is an ad, and every
 * other position maps back to a wrapped position by subtracting the ads before it. Any change the
 * wrapped adapter reports becomes a full refresh, because one insert or removal moves every ad
 * after it. Instances come only from Builder, and setAdsEnabled turns the mapping on or off.
 */
package com.ixtafen.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ew.sdk.adboost.NativeAdView;

/**
 * Wraps a list's adapter and, while ads are enabled, puts a native ad row after every
 * {@link #INTERVAL} of its rows (never after the last one).
 */
public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int INTERVAL = 3;
  /**
   * This type must differ from every view type the wrapped adapter returns, or its rows would be
   * inflated and bound as ads.
   */
  private static final int TYPE_AD = 900;

  private final Context context;
  private final RecyclerView.Adapter adapter;
  private final int adLayout;
  private boolean adsEnabled = true;

  private NativeAdAdapter(Context context, RecyclerView.Adapter adapter, int adLayout) {
    this.context = context;
    this.adapter = adapter;
    this.adLayout = adLayout;
    // Wrapped ranges are in the wrapped adapter's positions, which differ from this adapter's
    // positions, so each event is forwarded as a whole data-set change.
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        notifyDataSetChanged();
      }

      @Override
      public void onItemRangeChanged(int positionStart, int itemCount) {
        notifyDataSetChanged();
      }

      @Override
      public void onItemRangeInserted(int positionStart, int itemCount) {
        notifyDataSetChanged();
      }

      @Override
      public void onItemRangeRemoved(int positionStart, int itemCount) {
        notifyDataSetChanged();
      }

      @Override
      public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        notifyDataSetChanged();
      }
    });
  }

  public void setAdsEnabled(boolean adsEnabled) {
    if (this.adsEnabled != adsEnabled) {
      this.adsEnabled = adsEnabled;
      // Toggling changes the item count and every mapped position, so a refresh is needed, but
      // only when the value really changes.
      notifyDataSetChanged();
    }
  }

  /** The wrapped adapter's position of the row at this position. */
  public int getOriginalPosition(int position) {
    // Meant for non-ad positions; for example, position 5 gives 5 - 6 / 4 = 4, because one ad
    // (position 3) comes before it.
    return adsEnabled ? position - (position + 1) / (INTERVAL + 1) : position;
  }

  private boolean isAd(int position) {
    // For example, (3 + 1) % 4 == 0 makes position 3 an ad, while position 4 gives 1 and is a
    // wrapped row.
    return adsEnabled && (position + 1) % (INTERVAL + 1) == 0;
  }

  @Override
  public int getItemCount() {
    int count = adapter.getItemCount();
    // One ad is added per full INTERVAL of rows before the last row: 6 rows give 6 + 5 / 3 = 7 (an
    // ad at 3), 7 rows give 7 + 6 / 3 = 9 (ads at 3 and 7), and 3 rows give 3, so no ad ends the
    // list.
    return adsEnabled && count > 0 ? count + (count - 1) / INTERVAL : count;
  }

  @Override
  public int getItemViewType(int position) {
    return isAd(position) ? TYPE_AD : adapter.getItemViewType(getOriginalPosition(position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType != TYPE_AD) {
      // Wrapped view types get the wrapped adapter's own holders, which onBindViewHolder later
      // hands back to that adapter for binding.
      return adapter.onCreateViewHolder(parent, viewType);
    }
    View view = LayoutInflater.from(context).inflate(adLayout, parent, false);
    // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated ad layout, whose
    // root is cast to a ViewGroup on binding.
    return new RecyclerView.ViewHolder(view) {
    };
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (!isAd(position)) {
      adapter.onBindViewHolder(holder, getOriginalPosition(position));
      return;
    }
    ViewGroup container = (ViewGroup) holder.itemView;
    // A recycled ad holder keeps the NativeAdView it already holds, so a view is added and showAd
    // is called only the first time a container is bound.
    if (container.getChildCount() == 0) {
      NativeAdView adView = new NativeAdView(context);
      container.addView(adView);
      adView.showAd();
    }
  }

  /**
   * Holds the three constructor arguments; build creates the adapter, which registers its observer
   * on the wrapped adapter right away.
   */
  public static class Builder {
    private final Context context;
    private final RecyclerView.Adapter adapter;
    private final int adLayout;

    public Builder(Context context, RecyclerView.Adapter adapter, int adLayout) {
      this.context = context;
      this.adapter = adapter;
      this.adLayout = adLayout;
    }

    public NativeAdAdapter build() {
      return new NativeAdAdapter(context, adapter, adLayout);
    }
  }
}
