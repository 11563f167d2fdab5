package com.dalbevex.esferp.notice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.esferp.AppTest;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.BulletinActivity;
import com.dalbevex.esferp.gongban.activity.GB_Add_GongGao_Activity;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.dalbevex.esferp.gongban.fragment.NewsFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 公告 from the messages tab: the notices, paged and newest first, one opened, and composing a notice. */
public class NoticeTest extends AppTest {

	/** The messages tab's view of the main screen (once it is shown). */
	static View newsTab(MainActivity main) {
		main.findViewById(R.id.tab_xiaoxi).performClick();
		waitUntil("the messages tab", () -> fragment(main, NewsFragment.class) != null);
		return fragment(main, NewsFragment.class).getView();
	}

	/** Presses the messages tab's cell of that name; the screen it starts. */
	static Activity openNewsCell(MainActivity main, String name, Class<? extends Activity> screen) {
		openCell(main, R.id.tab_xiaoxi, NewsFragment.class, name);
		return next(screen);
	}

	/** The rows of a list (its footer left out), as its adapter shows them. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++)
			rows.add(visibleText(list.getAdapter().getView(i, null, list)));
		return rows;
	}

	@Test
	public void noticesArePagedNewestFirst() {
		for (int i = 1; i <= 9; i++) {
			JsonObject n = new JsonObject();
			n.addProperty("Id", "old" + i);
			n.addProperty("Ti", "旧公告" + i);
			n.addProperty("Con", "内容" + i);
			n.addProperty("Una", "李四");
			n.addProperty("Ct", "2026-10-0" + i + " 09:00:00");
			table("Bulletin").add(n);
		}
		Activity list = openNewsCell(loginToMain(), "公告", BulletinActivity.class);
		ListView lv = findFirst(list.getWindow().getDecorView(), ListView.class);
		waitUntil("the notices", () -> rows(lv).size() > 0);
		List<String> rows = rows(lv);
		assertEquals(10, rows.size());
		assertTrue(rows.get(0), rows.get(0).startsWith("钥匙管理规定 | 张三 |"));
		assertTrue(rows.get(1), rows.get(1).startsWith("门店周例会时间调整 | 李四 |"));
		assertTrue(rows.get(9), rows.get(9).startsWith("旧公告3 |"));

		// the end of the list asks for the next page
		findFirst(lv.getAdapter().getView(lv.getCount() - 1, null, lv), TextView.class).performClick();
		waitUntil("the second page", () -> rows(lv).size() == 12);
		assertTrue(rows(lv).get(11).startsWith("旧公告1 |"));
	}

	@Test
	public void aNoticeOpensAndTheAddButtonComposes() {
		Activity list = openNewsCell(loginToMain(), "公告", BulletinActivity.class);
		ListView lv = findFirst(list.getWindow().getDecorView(), ListView.class);
		waitUntil("the notices", () -> rows(lv).size() == 3);
		lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
		Dialog d = waitForDialog("关于年底业绩冲刺的通知");
		String message = ((TextView) d.findViewById(R.id.tv_dialog_message)).getText().toString();
		assertTrue(message, message.startsWith("张三 ") && message.endsWith("各位同事：\n\n12月业绩冲刺活动开始，成交一套奖励500元。"));
		d.findViewById(R.id.btn_positive).performClick();
		assertTrue(!d.isShowing());

		// a notice taken down meanwhile: the server's answer
		table("Bulletin").remove(backend.store.byField(table("Bulletin"), "Id", "bl0002"));
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		waitForToast("该公告不存在");

		list.findViewById(R.id.btn_titlebar_right).performClick();
		Activity compose = next(GB_Add_GongGao_Activity.class);
		assertTrue(screenOf(compose), visibleText(compose.getWindow().getDecorView()).contains("新增公告"));
	}

	/** The hints of the composed blocks, in order. */
	private static String blocks(ListView blocks) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < blocks.getAdapter().getCount(); i++)
			sb.append(((EditText) blocks.getAdapter().getView(i, null, blocks).findViewById(R.id.ed_biaoti)).getHint()).append(' ');
		return sb.toString().trim();
	}

	/** 新增公告: title, subtitle and body blocks, one deleted; a photo from the album and one taken; the steps to 完成. */
	@Test
	public void composeANotice() throws Exception {
		Activity list = openNewsCell(loginToMain(), "公告", BulletinActivity.class);
		list.findViewById(R.id.btn_titlebar_right).performClick();
		Activity compose = next(GB_Add_GongGao_Activity.class);
		ListView blocks = compose.findViewById(R.id.list_news);
		compose.findViewById(R.id.tv_bt).performClick();
		compose.findViewById(R.id.tv_fb).performClick();
		compose.findViewById(R.id.tv_zw).performClick();
		assertEquals("请输入标题 请输入副标 请输入正文", blocks(blocks));
		waitUntil("the blocks shown", () -> blocks.getChildCount() == 3);
		String[] typed = {"年底冲刺", "奖励办法", "成交一套奖励500元"};
		for (int i = 0; i < 3; i++)
			((EditText) blocks.getChildAt(i).findViewById(R.id.ed_biaoti)).setText(typed[i]);
		blocks.getChildAt(1).findViewById(R.id.iv_delete).performClick();
		waitUntil("the subtitle deleted", () -> blocks.getChildCount() == 2);
		assertEquals("请输入标题 请输入正文", blocks(blocks));
		assertEquals("成交一套奖励500元", ((EditText) blocks.getChildAt(1).findViewById(R.id.ed_biaoti)).getText().toString());

		// 相片: one picked from the album
		compose.findViewById(R.id.tv_xp).performClick();
		pickFromAlbum(compose);

		// 下一步: the photo step shows it; the panel's add button takes one more with the camera
		TextView step = compose.findViewById(R.id.tv_next);
		step.performClick();
		assertEquals(View.GONE, compose.findViewById(R.id.ll_content1).getVisibility());
		assertEquals(View.VISIBLE, compose.findViewById(R.id.ll_fangyuan_zhaopian).getVisibility());
		GridView photos = compose.findViewById(R.id.gv_selected_photo);
		assertEquals(1, photos.getAdapter().getCount());
		// a camera without an SD card hands back only the small picture
		compose.findViewById(R.id.iv_icon).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_take_photo).performClick();
		Intent camera = shadowOf(compose).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap small = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		shadowOf(compose).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", small));
		assertEquals(2, photos.getAdapter().getCount());
		File taken = (File) photos.getAdapter().getItem(1);
		assertTrue(taken.getName(), taken.exists() && taken.getName().startsWith("Sy"));
		// the album photo's 删除
		photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_delete).performClick();
		assertEquals(1, photos.getAdapter().getCount());
		assertEquals(taken, photos.getAdapter().getItem(0));

		step.performClick();
		assertEquals("完成", step.getText().toString());
		step.performClick();
		assertEquals(compose.getResources().getColor(R.color.white), ((TextView) compose.findViewById(R.id.tv_name4)).getCurrentTextColor());
		// nothing is sent: there is no call to save a notice
		assertEquals(3, table("Bulletin").size());
		assertTrue(!compose.isFinishing());
	}
}
