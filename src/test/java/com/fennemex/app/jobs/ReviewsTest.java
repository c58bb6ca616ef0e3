package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fennemex.app.AppStart;
import com.fennemex.app.R;
import com.fennemex.app.activity.CustomerFeedbackActivity;
import com.fennemex.app.activity.GoodReputationListActivity;
import com.fennemex.app.activity.OrderDetailNewActivity;
import com.fennemex.app.activity.ProductCommentQueryActivity;
import com.fennemex.app.activity.ProductDetailUI530;
import com.fennemex.app.activity.ProductOrderListActivity;
import com.fennemex.app.activity.TravelCommentsActivity;
import com.fennemex.app.activity.TravelCommentsProActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.TourServer;

/** The reviews tab, a like and the reviewed tour's page; writing a review of a trip (stars, text, a photo), seeing it listed and from the order. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private ListView list;

	private GoodReputationListActivity open() throws Exception {
		GoodReputationListActivity screen = Robolectric.buildActivity(GoodReputationListActivity.class, new Intent()).setup().get();
		list = screen.findViewById(R.id.lv_product_panic_list);
		assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 30000));
		return screen;
	}

	private View row(int i) {
		return list.getAdapter().getView(i, null, list);
	}

	@Test
	public void listsReviews() throws Exception {
		GoodReputationListActivity screen = open();
		String shown = Screens.texts(screen.getWindow().getDecorView());
		assertTrue(shown, shown.contains("云上行者") && shown.contains("洱海边骑行是这趟最难忘的回忆。")
				&& shown.contains("金沙岛的海水清澈见底。") && shown.contains("海景房每天都能看日出。"));
		assertEquals("36", ((TextView) row(0).findViewById(R.id.praiseNum)).getText().toString());
	}

	@Test
	public void likeRaisesTheCount() throws Exception {
		open();
		row(0).findViewById(R.id.praise_btn).performClick();
		assertTrue(Screens.waitFor(() -> "37".equals(((TextView) row(0).findViewById(R.id.praiseNum)).getText().toString()), 30000));
	}

	@Test
	public void viewTourOpensItsDetail() throws Exception {
		open();
		row(1).findViewById(R.id.line_btn).performClick();
		Intent next = AppStart.waitForStart(30000);
		assertEquals(ProductDetailUI530.class.getName(), next.getComponent().getClassName());
		assertEquals(1004L, next.getLongExtra("ProductID", 0));
		assertEquals("跟团游", next.getStringExtra("UzaiTravelClass"));
	}

	private static final String REVIEW = "漓江竹筏漂流很有意思，导游讲解细致，酒店干净，整体行程安排合理，值得推荐给大家。";

	/** The trip's reviews (order 70002: 桂林, product 1003), from which the user writes one of their own. */
	private static TravelCommentsActivity writeFromTheTripsReviews() throws Exception {
		Screens.logIn();
		Activity reviews = Robolectric.buildActivity(CustomerFeedbackActivity.class, new Intent().putExtra("ProductID", 1003L)
				.putExtra("IsCanTalkBack", 1).putExtra("TalkBackOrderID", 70002)).setup().get();
		reviews.findViewById(R.id.right_btn).performClick();
		TravelCommentsActivity screen = (TravelCommentsActivity) Screens.next(reviews);
		for (int row : new int[] {R.id.TableRow01, R.id.TableRow02, R.id.TableRow03, R.id.TableRow04}) {
			screen.findViewById(row).findViewById(R.id.imageView_4).performClick();
		}
		return screen;
	}

	private static String shownFrom(Class<? extends Activity> cls, Intent intent, String expected) throws Exception {
		Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
		Screens.waitFor(() -> Screens.texts(screen.getWindow().getDecorView()).contains(expected), 30000);
		return Screens.texts(screen.getWindow().getDecorView());
	}

	@Test
	public void writtenReviewIsStoredListedAndShownFromTheOrder() throws Exception {
		TravelCommentsActivity screen = writeFromTheTripsReviews();
		screen.findViewById(R.id.iv_add_image_flag_1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		try (FileOutputStream photo = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "temp.jpg"))) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
		}
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		int before = TourServer.api().comments().size();
		((EditText) screen.findViewById(R.id.et_travel_order_comment_content)).setText(REVIEW);
		screen.findViewById(R.id.right_btn).performClick();
		assertTrue(Screens.waitFor(() -> TourServer.api().comments().size() == before + 1, 30000));
		assertEquals(4, TourServer.api().comments().get(before).getIntValue("score"));
		assertEquals(1, TourServer.api().comments().get(before).getJSONArray("pictures").size());
		String listed = shownFrom(CustomerFeedbackActivity.class, new Intent().putExtra("ProductID", 1003L), REVIEW);
		assertTrue(listed, listed.contains("张明") && listed.contains(REVIEW));
		// the reviewed order (70002, below the newer 70001 in all orders) reads 已评价 on the newer detail; the older one offers 查看点评
		Activity newer = Robolectric.buildActivity(OrderDetailNewActivity.class, new Intent().putExtra("orderID", "70002")).setup().get();
		assertTrue(Screens.waitFor(() -> "已评价".equals(((TextView) newer.findViewById(R.id.order_detail_state)).getText().toString()), 30000));
		Activity orders = Robolectric.buildActivity(ProductOrderListActivity.class, new Intent().putExtra("TravelType", 100)).setup().get();
		ListView rows = orders.findViewById(R.id.lv_comment_listview_1);
		assertTrue(Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2, 30000));
		rows.performItemClick(null, 2, 2);
		Activity detail = Screens.next(orders);
		View query = detail.findViewById(R.id.btn_comment_query_order);
		assertTrue(Screens.waitFor(() -> query.getVisibility() == View.VISIBLE && query.hasOnClickListeners(), 30000));
		Screens.click(query);
		Activity review = Screens.next(detail);
		Screens.waitFor(() -> Screens.texts(review.getWindow().getDecorView()).contains(REVIEW), 30000);
		String shown = Screens.texts(review.getWindow().getDecorView());
		assertTrue(shown, shown.contains(REVIEW) && shown.contains("共上传1张图片"));
	}

	@Test
	public void shortReviewIsRefused() throws Exception {
		TravelCommentsActivity screen = writeFromTheTripsReviews();
		int before = TourServer.api().comments().size();
		((EditText) screen.findViewById(R.id.et_travel_order_comment_content)).setText("风景很好！");
		screen.findViewById(R.id.right_btn).performClick();
		assertEquals(screen.getString(R.string.title_travel_comments_tip_7), ShadowToast.getTextOfLatestToast());
		Screens.waitFor(() -> false, 1000);
		assertEquals(before, TourServer.api().comments().size());
	}

	/** The longer form rates eight things. */
	@Test
	public void detailedReviewIsStored() throws Exception {
		Screens.logIn();
		TravelCommentsProActivity screen = Robolectric.buildActivity(TravelCommentsProActivity.class, new Intent().putExtra("OrderID", 70002)).setup().get();
		int[] rows = {R.id.TableRow01, R.id.TableRow02, R.id.TableRow03, R.id.TableRow04, R.id.TableRow05, R.id.TableRow06, R.id.TableRow07, R.id.TableRow08};
		for (int row : rows) {
			screen.findViewById(row).findViewById(R.id.imageView_3).performClick();
		}
		int before = TourServer.api().comments().size();
		((EditText) screen.findViewById(R.id.et_travel_order_comment_content)).setText(REVIEW);
		screen.findViewById(R.id.right_btn).performClick();
		assertTrue(Screens.waitFor(() -> TourServer.api().comments().size() == before + 1, 30000));
		assertEquals(3, TourServer.api().comments().get(before).getIntValue("score"));
	}

	/** An order not yet reviewed: the stand-in's message, not a crash. */
	@Test
	public void unreviewedOrderShowsTheMessage() throws Exception {
		Screens.logIn();
		Robolectric.buildActivity(ProductCommentQueryActivity.class, new Intent().putExtra("PageName", "查看点评")
				.putExtra("ProductName", "泰国曼谷芭提雅6日游").putExtra("OrderID", 70001L)).setup();
		assertTrue(Screens.waitFor(() -> "该订单还没有点评".equals(ShadowToast.getTextOfLatestToast()), 30000));
	}
}
