/*
 * Robolectric tests of WorkCollectionActivity, opened the way the app opens it through start2, for
 * a normal category and for MyWork. The tests seed works and the MyWork category through the DAOs,
 * then check the rows shown, dialogs, started intents, preferences and database rows. Each DAO
 * helper closes its database after use. BillingManager's static lists and Fresco are global state,
 * so tearDown resets them after each test. Two tests poll with a five-second limit until prices or
 * purchase requests appear.
 */
package com.ixtafen.tint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ew.sdk.adboost.NativeAdView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtafen.tint.dao.Category;
import com.ixtafen.tint.dao.CategoryDao;
import com.ixtafen.tint.dao.Work;
import com.ixtafen.tint.dao.WorkDao;
import com.ixtafen.tint.prefs.DaoHelper;
import com.ixtafen.tint.prefs.NewIndicatorHelper;
import com.ixtafen.tint.prefs.Preferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class WorkCollectionActivityTest {

  /**
   * Set by each open call and used by tests to drive lifecycle steps; it holds only the most
   * recently opened activity.
   */
  private ActivityController<WorkCollectionActivity> controller;

  @After
  public void tearDown() {
    // These lists are static, so SKU details, purchases and requests added by one test would
    // otherwise be seen by the next.
    BillingManager.SKU_DETAILS.clear();
    BillingManager.PURCHASED.clear();
    BillingManager.PURCHASE_REQUESTS.clear();
    Fresco.shutDown();
  }

  /**
   * Starts the activity from the intent start2 builds, takes it through create, start and resume,
   * then drains the looper so the list is filled before the test reads it.
   */
  private WorkCollectionActivity open(String categoryId) {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    WorkCollectionActivity.start2(caller, categoryId);
    controller = Robolectric.buildActivity(WorkCollectionActivity.class,
        shadowOf(caller).getNextStartedActivity()).setup();
    idle();
    return controller.get();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The rows on screen: each work's image uri, "ad" for an ad row; the end holder is left out. */
  private static List<String> rows(WorkCollectionActivity activity) {
    // Only attached children are read, so the rows must all be laid out; the 2000 dp screen height
    // is tall enough for that.
    RecyclerView list = activity.findViewById(R.id.recyclerView);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      SimpleDraweeView image = row.findViewById(R.id.im);
      // An ad row is recognised by a NativeAdView as its first child, and this check comes before
      // the image is touched.
      if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(0) instanceof NativeAdView) {
        rows.add("ad");
      } else if (image.getVisibility() == View.VISIBLE) {
        rows.add(ShowScreen.uriOf(image));
      }
    }
    return rows;
  }

  /**
   * Positions are adapter positions and count the ad row, so in Animals the work Owl is at 4 (Cat,
   * Dog, Fish, ad, Owl); a position that is not laid out gives null and a NullPointerException.
   */
  private static View row(WorkCollectionActivity activity, int position) {
    RecyclerView list = activity.findViewById(R.id.recyclerView);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /**
   * greenDAO's unique returns null when no row has the name, and the tests use that null to check
   * deletion.
   */
  private static Work work(String name) {
    WorkDao dao = DaoHelper.getWorkDao(RuntimeEnvironment.getApplication());
    Work work = dao.queryBuilder().where(WorkDao.Properties.Name.eq(name)).unique();
    dao.getDatabase().close();
    return work;
  }

  private static Category myWork() {
    CategoryDao dao = DaoHelper.getCategoryDao(RuntimeEnvironment.getApplication());
    Category category = DaoHelper.getMyWorkCategory(dao);
    dao.getDatabase().close();
    return category;
  }

  /** Stores a painted work: the user's own in MyWork, or a painted one of a category shown there. */
  private static File paint(String name, String category, long updatedAt) throws Exception {
    // Both the image file and its ".dat" file must be new; a file left in the files dir from an
    // earlier run fails the createNewFile asserts.
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    assertTrue(file.createNewFile());
    WorkDao dao = DaoHelper.getWorkDao(RuntimeEnvironment.getApplication());
    // MyWork gets a new row, while for any other category the existing row with that name is
    // loaded, so the name must already be in the database.
    Work work = category.equals("MyWork") ? new Work() : dao.queryBuilder()
        .where(WorkDao.Properties.Name.eq(name)).unique();
    work.setName(name);
    work.setCategory(category);
    work.setPath(file.getPath());
    work.setDataPath(file.getPath() + ".dat");
    work.setPainted(true);
    work.setShowInMyWork(true);
    // updatedAt in milliseconds sets the order in MyWork: a larger value is listed first.
    work.setUpdatedAt(new Date(updatedAt));
    dao.insertOrReplace(work);
    dao.getDatabase().close();
    assertTrue(new File(work.getDataPath()).createNewFile());
    CategoryDao categoryDao = DaoHelper.getCategoryDao(RuntimeEnvironment.getApplication());
    // MyWork is made visible because it now holds a painted work.
    Category myWork = DaoHelper.getMyWorkCategory(categoryDao);
    myWork.setVisible(true);
    categoryDao.update(myWork);
    categoryDao.getDatabase().close();
    return file;
  }

  private static Dialog latestDialog() {
    // Asserts the newest dialog is showing; when no dialog exists it fails with a
    // NullPointerException.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    return dialog;
  }

  @Test
  public void categoryShowsTitleAndWorksInNameOrderWithAnAdRow() {
    WorkCollectionActivity activity = open("Animals");
    assertEquals("Animals", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    List<String> expected = new ArrayList<>();
    // Works are listed by name, with an ad row after the third work and Owl after it.
    for (String name : new String[] {"Cat", "Dog", "Fish"}) {
      expected.add("asset:///thumb/Animals/" + name + ".png");
    }
    expected.add("ad");
    expected.add("asset:///thumb/Animals/Owl.png");
    assertEquals(expected, rows(activity));
    // Animals is not locked, so its first work has no lock mark.
    assertEquals(View.GONE, row(activity, 0).findViewById(R.id.videoLock).getVisibility());
    assertTrue(logged("InterstitialAdapter", "show interstitial"));
  }

  private static boolean logged(String tag, String message) {
    // Searches the log captured by Robolectric for an exact message under the tag.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      if (item.msg.equals(message)) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void myWorkListsPaintedAndShownWorksNewestFirst() throws Exception {
    File own = paint("Sketch.png", "MyWork", 1000);
    // Dog's timestamp 2000 is newer than Sketch's 1000, so Dog comes first although it belongs to
    // Animals.
    File dog = paint("Dog.png", "Animals", 2000);
    WorkCollectionActivity activity = open("MyWork");
    // The title is the display name "My Work", not the category id "MyWork".
    assertEquals("My Work", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    List<String> rows = rows(activity);
    assertEquals(2, rows.size());
    // endsWith is used because the uri has a scheme in front of the file path.
    assertTrue(rows.get(0).endsWith(dog.getPath()));
    assertTrue(rows.get(1).endsWith(own.getPath()));
  }

  @Test
  public void adRowsGoOnceAdsAreRemoved() {
    // The purchase is stored before the activity opens, so both the ad rows and the interstitial
    // are expected to be absent from the start.
    Preferences.setPurchased(RuntimeEnvironment.getApplication(), "remove_ads", true);
    assertFalse(rows(open("Animals")).contains("ad"));
    assertFalse(logged("InterstitialAdapter", "show interstitial"));
  }

  @Test
  public void lockedWorkOpensBuyPanelAndPurchaseUnlocks() throws Exception {
    // BillingManager reads prices from these JSON entries, one for the category and one for
    // everything.
    BillingManager.SKU_DETAILS.add(
        "{\"productId\":\"unlock_category_flowers\",\"price\":\"$0.99\",\"description\":\"Flowers\"}");
    BillingManager.SKU_DETAILS.add(
        "{\"productId\":\"unlock_category_all\",\"price\":\"$4.99\",\"description\":\"All\"}");
    WorkCollectionActivity activity = open("Flowers");
    assertEquals(View.GONE, row(activity, 0).findViewById(R.id.videoLock).getVisibility());
    assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.videoLock).getVisibility());

    TextView unlockCurrent = null;
    // Taps the locked work again every 20 ms for up to five seconds until the price from the SKU
    // details shows on the unlock button.
    for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
      row(activity, 1).findViewById(R.id.im).performClick();
      unlockCurrent = activity.findViewById(R.id.unlock_current);
      if ("$0.99".contentEquals(unlockCurrent.getText())) {
        break;
      }
      Thread.sleep(20);
    }
    assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_container).getVisibility());
    assertEquals("$0.99", unlockCurrent.getText().toString());
    assertEquals("$4.99", ((TextView) activity.findViewById(R.id.unlock_all)).getText().toString());
    // Tapping a locked work opens the buy panel and starts no activity.
    assertNull(shadowOf(activity).getNextStartedActivity());

    unlockCurrent.performClick();
    // Waits up to five seconds for the tap on the price to record a purchase request for the
    // product.
    for (long end = System.currentTimeMillis() + 5000;
        BillingManager.PURCHASE_REQUESTS.isEmpty() && System.currentTimeMillis() < end; ) {
      Thread.sleep(20);
    }
    assertEquals("unlock_category_flowers", BillingManager.PURCHASE_REQUESTS.get(0));

    // The purchase result is handed straight to onActivityResult with request code 1000; the pause
    // and resume then let the screen refresh its state.
    activity.onActivityResult(1000, Activity.RESULT_OK, null);
    controller.pause().resume();
    idle();
    assertTrue(Preferences.isPurchased(activity, "unlock_category_flowers"));
    assertEquals(View.GONE, activity.findViewById(R.id.buy_container).getVisibility());
    assertEquals(View.GONE, row(activity, 1).findViewById(R.id.videoLock).getVisibility());
  }

  @Test
  public void buyingAllUnlocksEveryCategoryAndRemovesAds() {
    // No SKU details are added here, and the "all" purchase is reported through request code 1001
    // after the buy panel is opened.
    WorkCollectionActivity activity = open("Flowers");
    row(activity, 1).findViewById(R.id.im).performClick();
    activity.onActivityResult(1001, Activity.RESULT_OK, null);
    assertTrue(Preferences.isPurchased(activity, "unlock_category_all"));
    assertTrue(Preferences.isAdsRemoved(activity));
    // The activity is destroyed before the second open, so the reopened screen has to read the
    // purchase back from the preferences.
    controller.pause().stop().destroy();

    WorkCollectionActivity reopened = open("Flowers");
    assertEquals(View.GONE, row(reopened, 1).findViewById(R.id.videoLock).getVisibility());
    assertFalse(rows(reopened).contains("ad"));
  }

  @Test
  public void tappingUnpaintedWorkOpensItAndClearsItsNewMark() {
    WorkCollectionActivity activity = open("Animals");
    // Row 4 is Owl, after Cat, Dog, Fish and the ad row.
    View owl = row(activity, 4);
    assertEquals(View.VISIBLE, owl.findViewById(R.id.newIndicator).getVisibility());
    owl.findViewById(R.id.im).performClick();

    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(TintActivity.class.getName(), started.getComponent().getClassName());
    // The started intent carries the database id of the tapped work, and 0 is the default when the
    // extra is missing.
    assertEquals((long) work("Owl.png").getId(), started.getLongExtra(TintActivity.EXTRA_WORK_ID, 0));
    assertEquals(View.GONE, owl.findViewById(R.id.newIndicator).getVisibility());
    assertFalse(new NewIndicatorHelper(activity).isNew("Owl.png"));

    TintActivity tint = Robolectric.buildActivity(TintActivity.class, started).setup().get();
    // TintActivity opened from that intent shows the low-resolution asset of the same work.
    assertEquals("asset:///res-low/Animals/Owl.png", ShowScreen.uriOf(tint.findViewById(R.id.im)));
  }

  @Test
  public void tappingPaintedWorkOpensMenuWhoseDeleteAsksToDelete() throws Exception {
    paint("Sketch.png", "MyWork", 1000);
    WorkCollectionActivity activity = open("MyWork");
    // A painted work opens a menu dialog rather than starting an activity.
    row(activity, 0).findViewById(R.id.im).performClick();
    assertNull(shadowOf(activity).getNextStartedActivity());
    latestDialog().findViewById(R.id.delete).performClick();

    // Delete opens a second, confirming dialog, so the newest dialog is fetched again before OK is
    // pressed.
    latestDialog().findViewById(R.id.ok).performClick();
    assertNull(work("Sketch.png"));
  }

  @Test
  public void longPressDeletesOwnWorkOrResetsOtherAndUpdatesMyWork() throws Exception {
    // Sketch is newer, so it is row 0 first; after its deletion Dog moves up to row 0.
    File own = paint("Sketch.png", "MyWork", 2000);
    paint("Dog.png", "Animals", 1000);
    WorkCollectionActivity activity = open("MyWork");

    row(activity, 0).findViewById(R.id.im).performLongClick();
    latestDialog().findViewById(R.id.ok).performClick();
    // Drains the looper so the list and the MyWork thumbnail have been updated before they are
    // checked.
    idle();
    assertFalse(own.exists());
    assertFalse(new File(own.getPath() + ".dat").exists());
    assertNull(work("Sketch.png"));
    assertEquals(work("Dog.png").getPath(), myWork().getThumbnail());

    row(activity, 0).findViewById(R.id.im).performLongClick();
    latestDialog().findViewById(R.id.ok).performClick();
    Work dog = work("Dog.png");
    assertFalse(dog.isPainted());
    assertFalse(dog.isShowInMyWork());
    // Resetting a category's work points it back at its asset path and clears the painted and
    // MyWork flags rather than deleting the row.
    assertEquals("res-low/Animals/Dog.png", dog.getPath());
    // With no painted work left, MyWork is hidden.
    assertFalse(myWork().isVisible());
  }

  @Test
  public void homeAndBackSetMyWorkThumbnailOrHideItWithoutPaintedWork() throws Exception {
    File own = paint("Sketch.png", "MyWork", 1000);
    WorkCollectionActivity activity = open("MyWork");
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    // The toolbar's navigation button is an ImageButton child, so clicking each one presses home.
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) {
        toolbar.getChildAt(i).performClick();
      }
    }
    assertTrue(activity.isFinishing());
    assertEquals(own.getPath(), myWork().getThumbnail());
    assertTrue(myWork().isVisible());

    // The row is deleted straight through the DAO, leaving MyWork visible until back is pressed.
    WorkDao dao = DaoHelper.getWorkDao(RuntimeEnvironment.getApplication());
    dao.delete(work("Sketch.png"));
    dao.getDatabase().close();
    open("MyWork").onBackPressed();
    assertFalse(myWork().isVisible());
  }

  @Test
  public void promptCountTwoShowsSocialDialogAndFiveTheRateDialog() {
    // A prompt count of 2 brings the social dialog with a Facebook button; a count of 5 brings the
    // rate dialog. Each open adds one to the count.
    Preferences.setPromptCount(RuntimeEnvironment.getApplication(), 2);
    WorkCollectionActivity activity = open("Animals");
    assertNotNull(latestDialog().findViewById(R.id.facebook));
    assertEquals(3, Preferences.getPromptCount(activity));
    controller.pause().stop().destroy();

    Preferences.setPromptCount(activity, 5);
    activity = open("Animals");
    Dialog rate = latestDialog();
    assertNotNull(rate.findViewById(R.id.love));
    assertEquals(6, Preferences.getPromptCount(activity));
    rate.findViewById(R.id.love).performClick();
    // Choosing "love" opens the store page for the app's own package.
    assertEquals("market://details?id=com.ixtafen.tint",
        shadowOf(activity).getNextStartedActivity().getDataString());
  }
}
