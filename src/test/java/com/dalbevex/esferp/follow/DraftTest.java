/*
 * Saves a follow-up for the seeded LISTING with tvSave, reopens it from the draft box by its kind
 * 跟进, and publishes it. The test checks that the text survived the round trip, that exactly one
 * Follow row was added for the listing, and that zhangsan has no drafts left.
 */
package com.dalbevex.esferp.follow;

import android.widget.EditText;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.draft.DraftBox;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.gongban.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A follow-up kept in the draft box opens again from it and is published from there. */
public class DraftTest extends FollowAppTest {

	@Test
	public void savedFollowUpReopensFromTheDraftBoxAndIsPublished() {
		MainActivity main = loginToMain();
		FaGuangBoActivity.followDemand(main, LISTING, 0);
		FaGuangBoActivity a = (FaGuangBoActivity) next(FaGuangBoActivity.class);
		((EditText) a.findViewById(R.id.edt_guangbo_content)).setText("业主说下周再谈价格");
		// tvSave keeps the text as a draft and closes the composer.
		a.findViewById(R.id.tvSave).performClick();
		assertTrue(a.isFinishing());

		FaGuangBoActivity again = reopenDraft(main, "跟进");
		assertEquals("业主说下周再谈价格", ((EditText) again.findViewById(R.id.edt_guangbo_content)).getText().toString());

		// Counted before publishing, so the new row is the one at index follows.
		int follows = table("Follow").size();
		again.findViewById(R.id.tvPublish).performClick();
		waitForToast("跟进发布成功!");
		assertEquals(follows + 1, table("Follow").size());
		assertEquals(LISTING, table("Follow").get(follows).get("DemandId").getAsString());
		// Publishing removes the draft it came from.
		assertEquals(0, DraftBox.getInstance().getDraftCountForAccount("zhangsan"));
	}
}
