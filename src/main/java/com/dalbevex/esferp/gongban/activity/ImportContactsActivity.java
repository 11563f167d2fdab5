/*
 * Lets the user pick one phone contact and returns it as "Selected" with RESULT_OK. The
 * pull-to-refresh list calls getPage, which reloads every phone number from the contacts provider
 * into mContacts, the list the adapter reads. Tapping a row sets the result and closes the screen.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dalbevex.api.bean.ContactsInfo;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.adapter.TextRowAdapter;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 从手机通讯录选择联系人，选中的以 "Selected"（ContactsInfo）返回（RESULT_OK）
 */
public class ImportContactsActivity extends BaseBackActivity {

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private List<ContactsInfo> mContacts = new ArrayList<>();

	public static void select(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, ImportContactsActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first load goes through getPage, which calls loadContacts.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected View getContentView() {
		// Every page request and refresh rereads the whole contact list, because the provider is
		// read in one query.
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean refresh) {
				loadContacts();
			}
		};
		mPtrlContent.setHint("通讯录中没有联系人");
		mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		setTitle("导入联系人");
		mBtnRight.setVisibility(View.GONE);
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
				if (obj instanceof ContactsInfo) {
					Intent intent = new Intent();
					intent.putExtra("Selected", (ContactsInfo) obj);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	/**
	 * 每个号码一行，按姓名排序
	 */
	private void loadContacts() {
		// Cleared first so a refresh does not add the same rows twice.
		mContacts.clear();
		String[] projection = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER };
		Cursor cursor = null;
		try {
			// Only name and number are read, sorted by display name; a contact with two numbers
			// gives two rows.
			cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null,
					null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
			while (cursor != null && cursor.moveToNext()) {
				mContacts.add(new ContactsInfo(cursor.getString(0), cursor.getString(1)));
			}
		} catch (SecurityException e) {
			UiHelper.showToast(this, "没有读取通讯录的权限", R.drawable.error);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Runs on both success and failure so the adapter and the refresh state always finish.
		mAdapter.notifyDataSetChanged();
		mPtrlContent.loadComplete();
	}

	/**
	 * Made as the object is built, before initView, and it reads mContacts directly, so clearing
	 * or filling that list changes what is shown.
	 */
	private BaseAdapter mAdapter = new TextRowAdapter<ContactsInfo>(this, mContacts, 16) {
		@Override
		protected CharSequence text(ContactsInfo contact) {
			// Two lines per row: name, then number.
			return contact.getName() + "\n" + contact.getPhone();
		}
	};
}
