// Stand-in for the store's billing connection (no store can be reached here). It is bound at
// once, tells its listener onConnected, and answers unpaid: SKU details and bought SKUs come only
// from a test's own call, through SKU_DETAILS and PURCHASED; purchase() records what was asked in
// PURCHASE_REQUESTS.
package com.ixtafen.tint;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager {
  public static final List<String> SKU_DETAILS = Collections.synchronizedList(new ArrayList<String>());
  public static final Set<String> PURCHASED = Collections.synchronizedSet(new HashSet<String>());
  public static final List<String> PURCHASE_REQUESTS =
      Collections.synchronizedList(new ArrayList<String>());

  private boolean bound = true;

  public interface BillingListener {
    void onConnected();
  }

  public static BillingManager create(final BillingListener listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        listener.onConnected();
      }
    });
    return new BillingManager();
  }

  public boolean isBound() {
    return bound;
  }

  public void unbind() {
    bound = false;
  }

  public boolean isPurchased(String sku) throws RemoteException {
    return PURCHASED.contains(sku);
  }

  public void purchase(String sku) throws RemoteException {
    PURCHASE_REQUESTS.add(sku);
  }

  /** Details of the SKUs in ITEM_ID_LIST, as JSON lines in DETAILS_LIST. */
  public Bundle getSkuDetails(Bundle query) throws RemoteException {
    ArrayList<String> details = new ArrayList<>();
    List<String> skus = query.getStringArrayList("ITEM_ID_LIST");
    synchronized (SKU_DETAILS) {
      for (String line : SKU_DETAILS) {
        try {
          if (skus.contains(new JSONObject(line).getString("productId"))) {
            details.add(line);
          }
        } catch (JSONException e) {
          throw new RemoteException(e.getMessage());
        }
      }
    }
    Bundle result = new Bundle();
    result.putInt("RESPONSE_CODE", 0);
    result.putStringArrayList("DETAILS_LIST", details);
    return result;
  }
}
