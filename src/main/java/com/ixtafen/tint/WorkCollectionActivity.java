/*
 * Shows the works of one category in a single-column grid and lets the user open, unlock or delete
 * them. onCreate loads the category named by the intent extra, builds the inner Adapter from the
 * work table and wraps it in a NativeAdAdapter. When the category can be locked, it also creates a
 * BillingManager, whose onConnected callback fills the price fields that the lazily built buy
 * panel shows later. A purchase completes either in the unlock click handlers or through
 * onActivityResult; both set adapter.unlocked and redraw the list. The adapter and activity share
 * selectedPosition, navigating and adWrapper, and each DAO taken here has its database closed
 * after use.
 */
package com.ixtafen.tint;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ew.sdk.SDKAgent;
import com.ixtafen.FreeCategories;
import com.ixtafen.common.util.CommonLogger;
import com.ixtafen.common.util.IntentFactory;
import com.ixtafen.nativead.NativeAdAdapter;
import com.ixtafen.tint.dao.Category;
import com.ixtafen.tint.dao.CategoryDao;
import com.ixtafen.tint.dao.Work;
import com.ixtafen.tint.dao.WorkDao;
import com.ixtafen.tint.prefs.DaoHelper;
import com.ixtafen.tint.prefs.NewIndicatorHelper;
import com.ixtafen.tint.prefs.Preferences;
import com.ixtafen.tint.util.CategoryTitles;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkCollectionActivity extends AdActivity implements BillingManager.BillingListener {

  @BindView(R.id.collapsing_toolbar)
  CollapsingToolbarLayout collapsingToolbarLayout;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.end_padder)
  View endPadder;
  @BindView(R.id.title)
  TextView title;

  /**
   * Id read from the launch intent extra; start2 is the shown way to supply it.
   */
  private String categoryId;
  private Category category;
  private Adapter adapter;
  private Handler handler = new Handler();
  /**
   * Stays null unless onCreate decides the category is locked, so code that reaches billingService
   * relies on the buy panel being shown only while adapter.unlocked is false.
   */
  private BillingManager billingService;
  /**
   * Built on the first showBuyContainer call and reused after that; it is null until the user
   * first taps a locked work.
   */
  private View buyContainer;
  private TextView unlockAllButton, unlockCurrentButton, currentDescriptionView, allDescriptionView,
      discountView;
  /**
   * SKU of this category, derived from categoryId. After an all-categories purchase in
   * onActivityResult it is overwritten with "unlock_category_all", which also changes the
   * analytics event name sent in onResume.
   */
  private String currentSku;
  private NativeAdAdapter adWrapper;
  private boolean purchaseSucceeded;
  /**
   * Written on the background thread in onConnected and read by refreshPriceTexts. Any value still
   * empty leaves the button or label text from the layout unchanged.
   */
  private String currentPrice, currentDescription, allPrice, allDescription;
  private Runnable pendingRunnable;
  /**
   * navigating blocks further taps while TintActivity is being started and is cleared in onPause.
   */
  private boolean navigating, showAd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    autoLoadAd = false;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_work_collection);
    ButterKnife.bind(this);
    SDKAgent.onCreate(this);
    endPadder.setVisibility(View.GONE);
    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setNavigationIcon(SkinManager.getInstance().getResourceManager().getDrawableByName("btn_back2"));
    setSupportActionBar(toolbar);
    categoryId = getIntent().getStringExtra("com.ixtafen.tint.intent.EXTRA_CATEGORY");
    category = DaoHelper.getCategory(this, categoryId);
    title.setText(CategoryTitles.getTitle(this, category));
    // My Work holds the user's own paintings, so it uses the my-work layout and is never locked.
    boolean isMyWork = category.isMyWork();
    // A span count of 1 makes the grid a single column.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
    adapter = new Adapter(this, category);
    recyclerView.setPadding(0, 0, 0, 0);
    // The RecyclerView gets the ad wrapper, not the Adapter, so adapter positions seen by holders
    // must be mapped back with getPositionOf.
    adWrapper = new NativeAdAdapter.Builder(this, adapter, R.layout.item_ad).build();
    recyclerView.setAdapter(adWrapper);
    // Categories listed in FreeCategories.NAMES are never locked, even without a purchase.
    final boolean disabled = FreeCategories.NAMES.contains(categoryId);
    currentSku = IntentFactory.getSku(categoryId);
    CommonLogger.info("sku " + currentSku);
    // Locking needs all four conditions: not My Work, not free, this SKU not bought and the
    // all-categories SKU not bought. Otherwise adapter.unlocked keeps its default of true and no
    // billing connection is made.
    if (!isMyWork && !disabled && !Preferences.isPurchased(this, currentSku) && !Preferences
        .isPurchased(this, "unlock_category_all")) {
      adapter.unlocked = false;
      billingService = BillingManager.create(this);
    }
    collapsingToolbarLayout.setTitle(" ");
    showInterstitial();
  }

  /**
   * Opens the purchase panel. On the first call it makes the stub visible, then looks up
   * buy_container, skins it and wires its buttons. Later calls only refresh the prices and show it
   * again.
   */
  private void showBuyContainer() {
    if(buyContainer != null) {
      refreshPriceTexts();
      buyContainer.setVisibility(View.VISIBLE);
      return;
    }
    findViewById(R.id.stub).setVisibility(View.VISIBLE);
    buyContainer = findViewById(R.id.buy_container);
    SkinManager.getInstance().injectSkin(buyContainer);
    buyContainer.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        buyContainer.setVisibility(View.GONE);
      }
    });
    unlockCurrentButton = buyContainer.findViewById(R.id.unlock_current);
    unlockAllButton = buyContainer.findViewById(R.id.unlock_all);
    currentDescriptionView = buyContainer.findViewById(R.id.text);
    allDescriptionView = buyContainer.findViewById(R.id.text2);
    discountView = buyContainer.findViewById(R.id.discount);
    refreshPriceTexts();
    unlockCurrentButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clicks made before the billing service has bound are logged and dropped, not queued.
        if (!billingService.isBound()) {
          CommonLogger.error("not bind");
          return;
        }
        // The billing calls run off the UI thread; any UI change is posted back through handler.
        new Thread(new Runnable() {
          @Override
          public void run() {
            try {
              // If the SKU is already owned, for example because it was bought on another install,
              // the category unlocks at once without starting a new purchase flow.
              if (billingService.isPurchased(currentSku)) {
                adapter.unlocked = true;
                Preferences.setPurchased(WorkCollectionActivity.this, currentSku, true);
                handler.post(new Runnable() {
                  @Override
                  public void run() {
                    findViewById(R.id.buy_container).setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    buyContainer.setVisibility(View.GONE);
                  }
                });
              } else {
                // Starts the store purchase; the result arrives later in onActivityResult.
                billingService.purchase(currentSku);
              }
            } catch (RemoteException e) {
              e.printStackTrace();
              CommonLogger.error(e.getClass().getName() + " - " + e.getMessage());
            }
          }
        }).start();
      }
    });
    unlockAllButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!billingService.isBound()) {
          CommonLogger.error("not bind");
          return;
        }
        new Thread(new Runnable() {
          @Override
          public void run() {
            try {
              // Same flow as the single-category button, but for the all-categories SKU, which
              // onActivityResult also treats as removing ads.
              if (billingService.isPurchased("unlock_category_all")) {
                adapter.unlocked = true;
                Preferences.setPurchased(WorkCollectionActivity.this, "unlock_category_all", true);
                handler.post(new Runnable() {
                  @Override
                  public void run() {
                    findViewById(R.id.buy_container).setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    buyContainer.setVisibility(View.GONE);
                  }
                });
              } else {
                billingService.purchase("unlock_category_all");
              }
            } catch (RemoteException e) {
              e.printStackTrace();
              CommonLogger.error(e.getClass().getName() + " - " + e.getMessage());
            }
          }
        }).start();
      }
    });
    ImageView image = buyContainer.findViewById(R.id.im);
    image.setImageURI(Uri.parse("asset:///" + category.getThumbnail()));
  }

  /**
   * Each text is set only when its value is non-empty, so the panel can open before onConnected
   * has fetched prices and still show its layout defaults.
   */
  private void refreshPriceTexts() {
    if (!TextUtils.isEmpty(currentPrice)) {
      unlockCurrentButton.setText(currentPrice);
    }
    if(!TextUtils.isEmpty(allPrice)) {
      unlockAllButton.setText(allPrice);
    }
    if(!TextUtils.isEmpty(currentDescription)) {
      currentDescriptionView.setText(currentDescription);
    }
    if(!TextUtils.isEmpty(allDescription)) {
      allDescriptionView.setText(allDescription);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // billingService exists only for locked categories, hence the null check before unbinding.
    if (billingService != null) billingService.unbind();
    adapter.release();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 2000 with RESULT_OK clears the new flag of the selected work and relaunches it.
    // Any other OK result re-reads whether ads are removed.
    if (resultCode == RESULT_OK) {
      if (requestCode == 2000) {
        adapter.clearSelectedNewFlag();
      } else {
        showAd = !Preferences.isAdsRemoved(this);
      }
    }
    CommonLogger.debug("showAd " + showAd);
    boolean isAllPurchase = requestCode == 1001;
    // Request codes 1000 and 1001 with RESULT_OK count as completed purchases of this category and
    // of all categories. For example, a 1001 result marks both "unlock_category_all" and
    // "remove_ads" purchased, then unlocks and redraws the list.
    if ((requestCode == 1000 || isAllPurchase) && resultCode == RESULT_OK) {
      currentSku = isAllPurchase ? "unlock_category_all" : currentSku;
      Preferences.setPurchased(this, currentSku, true);
      if (isAllPurchase) {
        Preferences.setPurchased(this, "remove_ads", true);
      }
      adapter.unlocked = true;
      purchaseSucceeded = true;
      // buyContainer was created by showBuyContainer when the purchase was started from the panel.
      buyContainer.setVisibility(View.GONE);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The success event is sent here instead of in onActivityResult and is reset so it fires once
    // per purchase. With currentSku "unlock_category_all" the event name is
    // "unlock_category_all_succeed".
    if (purchaseSucceeded) {
      MobclickAgent.onEvent(this, currentSku + "_succeed");
      purchaseSucceeded = false;
    }
    // Hides the panel when the preference stored under categoryId is marked purchased while
    // billing is bound.
    if (billingService != null && billingService.isBound() && Preferences
        .isPurchased(this, categoryId)) {
      findViewById(R.id.buy_container).setVisibility(View.GONE);
    }
    // Picks up any repaint of the tapped work made in the screen just left.
    adapter.refreshSelectedThumb();
    // Ads in the list follow the remove-ads preference each time the screen resumes.
    adWrapper.setAdsEnabled(!Preferences.isAdsRemoved(this));
    showAd = false;
    if (showAd) {
      showInterstitial();
      showAd = false;
    }
    // The prompt count picks the dialog: 2 shows the social media dialog and 5 shows the rate
    // dialog. The count is raised by one after showing, so resuming at 2 shows it once and moves
    // the count to 3.
    if (Preferences.getPromptCount(this) == 5 || Preferences.getPromptCount(this) == 2) {
      final boolean isFacebookAndInstagram = Preferences.getPromptCount(this) == 2;
      View view = getLayoutInflater()
          .inflate(isFacebookAndInstagram ? R.layout.dialog_social_media : R.layout.dialog_rate, null);
      SkinManager.getInstance().injectSkin(view);
      final Dialog dialog = new Dialog(this);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(view);
      if (isFacebookAndInstagram) {
        view.findViewById(R.id.facebook).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://facebook.com/examplepage"));
            startActivity(intent);
          }
        });
        view.findViewById(R.id.instagram).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://instagram.com/_u/examplepage"));
            intent.setPackage("com.instagram.android");
            // Tries the Instagram app first by fixing the package. If no activity resolves that
            // intent, it falls back to a plain web view intent.
            Intent actualIntent = intent.resolveActivity(getPackageManager()) != null ? intent
                : new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/examplepage"));
            startActivity(actualIntent);
          }
        });
      } else {
        view.findViewById(R.id.love)
            .setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dialog.dismiss();
                startActivity(IntentFactory.rateIntent(getApplicationContext()));
              }
            });
        view.findViewById(R.id.feedback)
            .setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dialog.dismiss();
                Intent intent = IntentFactory.feedbackIntent(getApplicationContext());
                // The chooser opens only when some installed activity handles the feedback intent;
                // otherwise a toast reports that no email client exists.
                if (getPackageManager()
                    .queryIntentActivities(intent, 0).size() > 0) {
                  startActivity(
                      Intent.createChooser(intent, getString(R.string.send_email)));
                } else {
                  Toast.makeText(getApplicationContext(),
                      R.string.no_email_client,
                      Toast.LENGTH_SHORT)
                      .show();
                }
              }
            });
      }
      // The transparent window background lets the skinned layout draw its own shape without the
      // default dialog frame.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.show();
      Preferences.setPromptCount(this, Preferences.getPromptCount(this) + 1);
    }
  }

  /**
   * Asks for confirmation, then deletes the work at adapter.selectedPosition, the item last
   * tapped.
   */
  void showDeleteDialog() {
    View view = getLayoutInflater().inflate(R.layout.dialog_delete, null);
    SkinManager.getInstance().injectSkin(view);
    final Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(view);
    view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        adapter.deleteSelected();
      }
    });
    view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();
  }

  /**
   * Before leaving, keeps the My Work category in step with its contents. If no work in it is
   * painted, the category is hidden. If some are painted but the stored thumbnail file is missing,
   * the thumbnail moves to the first work whose file exists.
   */
  @Override
  public void onBackPressed() {
    try {
      boolean notExists = true;
      // Queries the My Work list fresh from the database, not the adapter's items, because this
      // screen may be showing another category.
      List<Work> works = adapter.queryWorks("MyWork", true);
      for (Work work : works) {
        if (work.isPainted()) {
          notExists = false;
          break;
        }
      }
      CategoryDao dao = DaoHelper.getCategoryDao(this);
      Category category = DaoHelper.getMyWorkCategory(dao);
      if (!notExists && !new File(category.getThumbnail()).exists()) {
        for (Work work : works) {
          if (new File(work.getPath()).exists()) {
            category.setThumbnail(work.getPath());
            category.setUpdatedAt(new Date());
            dao.update(category);
            break;
          }
        }
      }
      if (notExists) {
        category.setVisible(false);
        dao.update(category);
      }
      dao.getDatabase().close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onBackPressed();
  }

  /**
   * Supplies the work cells plus one trailing cell of view type 100 that uses the banner holder
   * layout. Only type 0 cells are bound, with images, lock badges, new markers and click handlers.
   */
  static class Adapter extends RecyclerView.Adapter {

    /**
     * Index into items of the last tapped work; -1 means none yet.
     */
    private int selectedPosition = -1;
    private long lastClickTime;
    /**
     * Image view of the last tapped cell. refreshSelectedThumb sets it back to null after one
     * refresh.
     */
    private ImageView selectedImage;
    private List<Work> items;
    private boolean isMyWork;
    private WorkCollectionActivity activity;
    private int itemLayout;
    /**
     * Starts true; onCreate sets it false for locked categories, and purchases set it back to
     * true.
     */
    private boolean unlocked = true;
    private NewIndicatorHelper newIndicatorHelper;
    private String category;
    private int adPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createItemViewHolder(parent, viewType);
    }

    /**
     * Loads the works once at construction. Later changes reach items only through deleteItem and
     * refreshSelectedThumb.
     */
    Adapter(WorkCollectionActivity activity, Category category) {
      this.activity = activity;
      isMyWork = category.isMyWork();
      this.category = category.getName();
      newIndicatorHelper = new NewIndicatorHelper(activity);
      items = queryWorks(this.category, isMyWork);
      // For one specific package name, the work named "Enjoy-Life-01.png" is dropped from every
      // category except My Work.
      if (!isMyWork && activity.getPackageName()
          .equalsIgnoreCase("com.example.coloring.edition")) {
        removeEnjoyLifeItem(items);
      }
      this.itemLayout = isMyWork ? R.layout.item_my_work : R.layout.item_work_lock;
    }

    private void removeEnjoyLifeItem(List<Work> workList) {
      Iterator<Work> iterator = workList.iterator();
      while (iterator.hasNext()) {
        Work work = iterator.next();
        // The match ignores case and only the first match is removed.
        if (work.getName().equalsIgnoreCase("Enjoy-Life-01.png")) {
          iterator.remove();
          break;
        }
      }
    }

    /**
     * Builds the list for a category. For My Work it adds the rows flagged ShowInMyWork from other
     * categories and sorts newest updatedAt first. Other categories are sorted by name with the
     * default locale Collator, except when the package name contains "garden", where database
     * order is kept.
     */
    private List<Work> queryWorks(String category, boolean myWork) {
      WorkDao dao = DaoHelper.getWorkDao(activity);
      List<Work> list = dao.queryBuilder().where(WorkDao.Properties.Category.eq(category))
          .list();
      if (myWork) {
        list.addAll(dao.queryBuilder().where(WorkDao.Properties.ShowInMyWork.eq(true),
            WorkDao.Properties.Category.notEq("MyWork")).list());
        Collections.sort(list, new Comparator<Work>() {
          @Override
          public int compare(Work o1, Work o2) {
            // Arguments are reversed to sort in descending order: a work updated at time 200 comes
            // before one updated at time 100.
            return Long.compare(o2.getUpdatedAt().getTime(), o1.getUpdatedAt().getTime());
          }
        });
      } else {
        if (!activity.getPackageName().contains("garden")) {
          Collections.sort(list, new Comparator<Work>() {
            Collator collator = Collator.getInstance();

            @Override
            public int compare(Work o1, Work o2) {
              return collator.compare(o1.getName(), o2.getName());
            }
          });
        }
      }
      dao.getDatabase().close();
      return list;
    }

    public void clearSelectedNewFlag() {
      // The bounds check covers the -1 start value and a position left over after items shrank.
      if (selectedPosition >= 0 && selectedPosition < items.size()) {
        WorkDao dao = DaoHelper.getWorkDao(activity);
        Work work = items.get(selectedPosition);
        work.setNew(false);
        dao.update(work);
        dao.getDatabase().close();
        notifyItemChanged(selectedPosition);
        // After the flag is saved, the work is opened again in TintActivity with the false
        // argument.
        TintActivity.launch(activity, work.getId(), false);
      }
    }

    /**
     * Runs on resume. If the tapped work's row in the database has a later updatedAt than the copy
     * in items, the old image is evicted from Fresco's cache and the new one is loaded. The copy
     * is then updated, so the next comparison starts from the new time.
     */
    public void refreshSelectedThumb() {
      if(selectedPosition >= 0 && selectedImage != null) {
        final Work work = items.get(selectedPosition);
        WorkDao dao = DaoHelper.getWorkDao(activity);
        Work newWork = dao.queryBuilder().where(WorkDao.Properties.Id.eq(work.getId())).unique();
        // A difference of zero or less means nothing was saved, so the cell and cache stay as they
        // are.
        if (newWork.getUpdatedAt().getTime() - work.getUpdatedAt().getTime() > 0) {
          Uri uri;
          if (work.isPainted()) {
            uri = Uri.fromFile(new File(items.get(selectedPosition).getPath()));
          } else {
            uri = Uri.parse("asset:///" + items.get(selectedPosition).getPath());
          }
          Fresco.getImagePipeline().evictFromCache(uri);
          String path = newWork.getPath();
          if (newWork.isPainted()) {
            uri = Uri.fromFile(new File(path));
          } else {
            // Unpainted works keep a "res-low" path in the database; the grid shows the matching
            // "thumb" asset.
            path = path.replaceAll("res-low", "thumb");
            uri = Uri.parse("asset:///" + path);
          }
          selectedImage.setImageURI(uri);
          selectedImage = null;
          work.setPainted(newWork.isPainted());
          work.setPath(newWork.getPath());
          work.setUpdatedAt(newWork.getUpdatedAt());
        }
        dao.getDatabase().close();
      }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
      // Type 100 is the trailing banner cell; every other type uses the work layout chosen in the
      // constructor.
      int layoutResId = viewType == 100 ? R.layout.item_banner_holder : itemLayout;
      View view = LayoutInflater.from(activity).inflate(layoutResId, parent, false);
      ViewHolder viewHolder = new ViewHolder(view);
      if (viewType == 0) {
        // On screens 480 pixels wide or narrower, non-My Work cells get images with a 4 pixel
        // corner radius.
        if (!isMyWork
            && Resources.getSystem().getDisplayMetrics().widthPixels <= 480) {
          viewHolder.image.getHierarchy()
              .setRoundingParams(RoundingParams.fromCornersRadius(4));
        }
        SkinManager.getInstance().injectSkin(view);
      }
      return viewHolder;
    }

    public void bindItem(final ViewHolder holder, int position) {
      int type = getItemViewType(position);
      switch (type){
        case 0:
          // Only My Work cells get long-press delete; other categories can be removed from My Work
          // but not deleted from here.
          if(isMyWork) {
            // Long press to delete.
            holder.image.setOnLongClickListener(new View.OnLongClickListener() {
              @Override
              public boolean onLongClick(View v) {
                View view = activity.getLayoutInflater()
                    .inflate(R.layout.dialog_delete, null);
                SkinManager.getInstance().injectSkin(view);
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(view);
                view.findViewById(R.id.ok)
                    .setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        dialog.dismiss();
                        // The position is read when OK is tapped, not when the listener was set,
                        // so removals made in between do not delete the wrong item.
                        int pos = getPositionOf(holder);
                        deleteItem(pos);
                      }
                    });
                view.findViewById(R.id.cancel)
                    .setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        dialog.dismiss();
                      }
                    });
                dialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                return true;
              }
            });
          }
          final Work work = items.get(position);
          final boolean videoLock = work.isLocked();
          holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // A tap is ignored while navigation is in progress or within 300 ms of the last
              // accepted tap. lastClickTime is only set on the open path, so taps that open the
              // buy panel are not throttled.
              if (activity.navigating || System.currentTimeMillis() - lastClickTime < 300) {
                return;
              }
              selectedPosition = getPositionOf(holder);
              selectedImage = holder.image;
              // Only works flagged locked are gated, and only while the category is not unlocked.
              if(!unlocked && !isMyWork && videoLock) {
                activity.showBuyContainer();
              } else {
                lastClickTime = System.currentTimeMillis();
                Work work = items.get(selectedPosition);
                // An unpainted work in a normal category opens straight into TintActivity and
                // loses its new marker. Painted works and all My Work entries open the menu
                // dialog.
                if (!isMyWork && !work.isPainted()) {
                  activity.navigating = true;
                  TintActivity.start(activity, work.getId());
                  newIndicatorHelper.setNew(work.getName(), false);
                  holder.newIndicator.setVisibility(View.GONE);
                } else {
                  MenuDialog.show(activity, isMyWork, work.getId());
                }
              }
            }
          });
          if (!isMyWork) {
            if((!unlocked && videoLock)) {
              holder.videoLock.setVisibility(View.VISIBLE);
            } else {
              holder.videoLock.setVisibility(View.GONE);
            }
            holder.newIndicator.setVisibility(newIndicatorHelper.isNew(work.getName())
                ? View.VISIBLE : View.GONE);
          }
          Uri uri;
          // A painted work whose file has gone missing falls back to the category's thumbnail
          // asset.
          if (work.isPainted()) {
            File file = new File(work.getPath());
            if (file.exists()) {
              uri = Uri.fromFile(file);
            } else {
              String path = work.getPath().replaceAll("res-low", "thumb");
              uri = Uri.parse("asset:///" + path);
            }
          } else {
            String path = work.getPath().replaceAll("res-low", "thumb");
            uri = Uri.parse("asset:///" + path);
          }
          holder.image.setImageURI(uri);
          break;
      }
    }

    private void deleteSelected() {
      deleteItem(selectedPosition);
    }

    /**
     * Removes items[pos] and updates the database according to where the work came from. A My Work
     * painting has its image and data files deleted along with its row. A work from another
     * category is reset to unpainted, its path goes back to "res-low/<category>/<name>" and it
     * leaves My Work.
     */
    private void deleteItem(int pos) {
      final Work work = items.remove(pos);
      WorkDao dao = DaoHelper.getWorkDao(activity);
      if (work.getCategory().equals("MyWork")) {
        FileUtils.deleteQuietly(new File(work.getPath()));
        FileUtils.deleteQuietly(new File(work.getDataPath()));
        dao.delete(work);
      } else {
        work.setPainted(false);
        work.setShowInMyWork(false);
        work.setPath("res-low" + File.separator + work.getCategory() + File.separator + work
            .getName());
        dao.update(work);
      }
      dao.getDatabase().close();

      CategoryDao categoryDao = DaoHelper.getCategoryDao(activity);
      Category category = DaoHelper.getMyWorkCategory(categoryDao);
      // After a removal the My Work category either is hidden, when the list is now empty, or
      // takes the first remaining item's path as its thumbnail. For example, deleting the only
      // item hides the category.
      if (items.isEmpty()) {
        category.setVisible(false);
      } else {
        category.setThumbnail(items.get(0).getPath());
      }
      category.setUpdatedAt(new Date());
      categoryDao.update(category);
      categoryDao.getDatabase().close();

      notifyItemRemoved(pos);
    }

    @Override
    public int getItemViewType(int position) {
      // The slot just past the last work, position items.size(), gets type 100. A position equal
      // to adPosition gets type 1000, and all others fall back to the default type 0.
      return position == items.size() ? 100 : position == adPosition ? 1000 : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
      // One more than the number of works, to hold the trailing banner cell.
      return items.size() + 1;
    }

    // Maps the position in the ad-wrapping adapter back to a position in items.
    int getPositionOf(ViewHolder holder) {
      return activity.adWrapper.getOriginalPosition(holder.getAdapterPosition());
    }

    public void release() {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.im)
      SimpleDraweeView image;
      @BindView(R.id.videoLock)
      View videoLock;
      @BindView(R.id.newIndicator)
      View newIndicator;
      public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // image can be null for the banner layout, hence the check before switching it to a
        // software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && image != null) {
          image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
      }
    }
  }

  @Override
  public void onConnected() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          ArrayList<String> skuList = new ArrayList<>();
          skuList.add(currentSku);
          skuList.add("unlock_category_all");
          Bundle querySkus = new Bundle();
          querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
          Bundle skuDetails = billingService.getSkuDetails(querySkus);
          if (skuDetails.getInt("RESPONSE_CODE") == 0) {
            for (String line : skuDetails.getStringArrayList("DETAILS_LIST")) {
              JSONObject jsonObject = new JSONObject(line);
              String sku = jsonObject.getString("productId");
              String price = jsonObject.getString("price");
              String description = jsonObject.getString("description");
              if (sku.equals(currentSku)) {
                currentPrice = price;
                currentDescription = description;
              } else if(sku.equals("unlock_category_all")) {
                allPrice = price;
                allDescription = description;
              }
            }
          }
        } catch (RemoteException e) {
          e.printStackTrace();
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }).start();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Clears the navigation guard, so cells can be tapped again when this screen returns.
    navigating = false;
    if (pendingRunnable != null) {
      handler.removeCallbacks(pendingRunnable);
      pendingRunnable = null;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // The toolbar's up button goes through onBackPressed, so the My Work cleanup also runs for
    // that exit.
    if (id == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Starts this screen for the given category id, using the same extra key that onCreate reads.
   */
  public static void start2(Context context, String categoryId) {
    Intent intent = new Intent(context, WorkCollectionActivity.class);
    intent.putExtra("com.ixtafen.tint.intent.EXTRA_CATEGORY", categoryId);
    context.startActivity(intent);
  }
}
