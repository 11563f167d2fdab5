/*
 * Browses the company directory one department level at a time. mDepartments works as a stack, and
 * its top element supplies the "Id" for each page request. On page 1 the sub-departments come
 * first, followed by people, and every person returned is saved through AddressBookDao. At the top
 * level, if the request fails, the list falls back to the people saved locally. In select mode,
 * taps toggle people in mSelected, and this selection survives moving between departments. The
 * right button ends selection, and back pops one level before the activity closes.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyAddressBook;
import com.dalbevex.api.bean.SyBrokerInfoVm;
import com.dalbevex.api.bean.SyDepartmentAdressBook;
import com.dalbevex.api.bean.SyDepartmentVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.db.AddressBookDao;
import com.dalbevex.esferp.db.BrokerInfoDao;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录：逐级显示部门和部门里的经纪人（Home/AddressBook3），经纪人保存到本地通讯录，
 * 取不到时显示本地保存的联系人。
 * 浏览时点击经纪人进入私信；选择模式（select）下勾选联系人，"确定"把选中的人以"Selected"
 * （ArrayList&lt;SyAddressBook&gt;）返回，不是为结果启动时通过ACTION_GUANG_BO_PING_LUN广播给当前的@输入框。
 */
public class ContactsBookActivity extends BaseBackActivity {

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private ContactsAdapter mAdapter;
	private boolean mSelectMode;
	/**
	 * This list is never cleared while the activity lives, so people picked in different
	 * departments collect here.
	 */
	private ArrayList<SyAddressBook> mSelected = new ArrayList<SyAddressBook>();
	/** 逐级进入的部门，空时为全公司 */
	private ArrayList<SyDepartmentVm> mDepartments = new ArrayList<SyDepartmentVm>();
	private AddressBookDao mDao = new AddressBookDao();

	public static void show(Context context) {
		Intent intent = new Intent(context, ContactsBookActivity.class);
		// Starting an activity from a non-Activity context such as the Application requires a new
		// task.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 选择联系人，requestCode小于0时不返回结果，选中的人通过广播插入当前的@输入框
	 */
	public static void select(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, ContactsBookActivity.class);
		// A negative requestCode makes startActivityForResult behave like startActivity, so
		// getCallingActivity is null and onRightButtonClick broadcasts the selection instead.
		intent.putExtra("Select", true);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so the value is ready when initView sets the title and the
		// right button.
		mSelectMode = getIntent().getBooleanExtra("Select", false);
		super.onCreate(savedInstanceState);
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int currentPage, boolean isRefresh) {
				getData(currentPage, isRefresh);
			}
		};
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		setTitle(mSelectMode ? "选择联系人" : "通讯录");
		mBtnRight.setVisibility(mSelectMode ? View.VISIBLE : View.GONE);
		// Starts the button at "确定(0)".
		updateSelectedCount();
		mPtrlContent.setHint("暂无联系人");
		mAdapter = new ContactsAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = mListView.getItemAtPosition(position);
				if (item instanceof SyDepartmentVm) {
					// Drilling down pushes the department and reloads page 1, so getData now sends
					// this department's Id.
					mDepartments.add((SyDepartmentVm) item);
					setTitle(((SyDepartmentVm) item).getName());
					mPtrlContent.loadInitialPage(true);
				} else if (item instanceof SyAddressBook) {
					SyAddressBook book = (SyAddressBook) item;
					if (mSelectMode) {
						// Selection is matched by id, not by object, so a person stays selected
						// after a reload even if the same person comes back as a different object.
						SyAddressBook selected = findSelected(book.getId());
						if (selected == null)
							mSelected.add(book);
						else
							mSelected.remove(selected);
						updateSelectedCount();
						mAdapter.notifyDataSetChanged();
					} else {
						// Outside select mode a tap opens a private chat, after making sure the
						// person has a local broker record.
						ChatBrokerActivity.show(ContactsBookActivity.this, saveBrokerInfo(book));
					}
				}
			}
		});
	}

	private void getData(final int page, boolean isRefresh) {
		// At the top level no Id is sent, which asks for the whole company.
		ApiInputParams params = new ApiInputParams("Cp", page);
		if (mDepartments.size() > 0)
			params.put("Id", mDepartments.get(mDepartments.size() - 1).getId());
		OpenApi.getDepartmentAddressBook(params, isRefresh, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				SyDepartmentAdressBook vm = null;
				// Only status code 1 is treated as success; any other code takes the failure
				// branch.
				if (abr != null && abr.getStatusCode() == 1)
					vm = abr.fromExtend(SyDepartmentAdressBook.class);
				if (vm != null) {
					// Departments are added only on page 1, so they head the list; later pages add
					// people only.
					if (page == 1) {
						mAdapter.clear();
						mAdapter.addAll(vm.getDep());
					}
					// 先返回的缓存数据只用于第一页，后面的页只追加一次
					if (page == 1 || completed) {
						mAdapter.addAll(vm.getList());
						mAdapter.notifyDataSetChanged();
					}
					// People are saved on every callback, including a cached first callback.
					// saveOrUpdate makes the repeats overwrite rather than duplicate.
					if (vm.getList() != null) {
						for (SyAddressBook book : vm.getList())
							mDao.saveOrUpdate(book);
					}
					// Paging state is updated only on the final callback, using the page and page
					// count the server returned.
					if (completed)
						mPtrlContent.loadComplete(vm.getCp(), vm.getPc());
				} else if (completed) {
					// 取不到通讯录时，全公司一级显示本地保存的联系人
					if (page == 1 && mDepartments.size() == 0) {
						mAdapter.clear();
						mAdapter.addAll(mDao.getAll());
						mAdapter.notifyDataSetChanged();
					}
					// Ends loading without page info, which lets the hint show when the list is
					// empty.
					mPtrlContent.loadComplete();
				}
			}
		});
	}

	/**
	 * Returns the stored instance rather than the argument, so mSelected.remove removes the right
	 * object.
	 */
	private SyAddressBook findSelected(String id) {
		for (SyAddressBook book : mSelected) {
			if (book.getId().equals(id))
				return book;
		}
		return null;
	}

	private void updateSelectedCount() {
		((TextView) mBtnRight).setText("确定(" + mSelected.size() + ")");
	}

	/**
	 * 私信对象要在本地经纪人信息中，没有时用通讯录中的姓名和头像保存一份
	 */
	private SyBrokerInfoVm saveBrokerInfo(SyAddressBook book) {
		BrokerInfoDao dao = new BrokerInfoDao();
		// An existing record is returned as it is and is not updated from the directory entry.
		SyBrokerInfoVm broker = dao.getBrokerInfo(book.getId());
		if (broker == null) {
			broker = new SyBrokerInfoVm();
			broker.setId(book.getId());
			broker.setNa(book.getNa());
			broker.setIcon(book.getIcon());
			dao.saveOrUpdate(broker);
		}
		return broker;
	}

	@Override
	protected void onRightButtonClick() {
		// An empty selection only shows a toast and leaves the activity open.
		if (mSelected.size() == 0) {
			UiHelper.showToast(this, "请选择联系人");
			return;
		}
		// Every chosen person is stored as a broker first, so later chats with them can find a
		// local record.
		for (SyAddressBook book : mSelected)
			saveBrokerInfo(book);
		Intent data = new Intent();
		data.putExtra("Selected", mSelected);
		setResult(RESULT_OK, data);
		// A null calling activity means the screen was not started for a result. The selected list
		// then goes out as a serializable extra in the broadcast.
		if (getCallingActivity() == null) {
			Bundle extra = new Bundle();
			extra.putSerializable("Selected", mSelected);
			BrokerBroadcast.broadcastAction(BrokerBroadcast.ACTION_GUANG_BO_PING_LUN, extra);
		}
		finish();
	}

	@Override
	protected void onLeftButtonClick() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// 在部门里时返回上一级
		if (mDepartments.size() > 0) {
			// Pops one level, then restores the parent's name, or the root title when the stack is
			// empty.
			mDepartments.remove(mDepartments.size() - 1);
			setTitle(mDepartments.size() > 0 ? mDepartments.get(mDepartments.size() - 1).getName()
					: (mSelectMode ? "选择联系人" : "通讯录"));
			mPtrlContent.loadInitialPage(true);
		} else {
			// At the top level, back cancels without returning a selection.
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/**
	 * Holds SyDepartmentVm and SyAddressBook items together. getView treats any item that is not a
	 * department as an SyAddressBook.
	 */
	private class ContactsAdapter extends BaseAdapter {
		private List<Object> list = new ArrayList<Object>();

		void clear() {
			list.clear();
		}

		void addAll(List<?> items) {
			if (items != null)
				list.addAll(items);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.contacts_book_item, null);
			ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
			TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
			TextView tvArrow = (TextView) convertView.findViewById(R.id.tv_arrow);
			CheckBox cbSelect = (CheckBox) convertView.findViewById(R.id.cb_select);
			Object item = list.get(position);
			if (item instanceof SyDepartmentVm) {
				UiHelper.setImage(R.mipmap.ic_xb_tongxunlu, ivIcon, null);
				tvName.setText(((SyDepartmentVm) item).getName());
				tvArrow.setVisibility(View.VISIBLE);
				cbSelect.setVisibility(View.GONE);
			} else {
				SyAddressBook book = (SyAddressBook) item;
				// The default icon is set before the person's icon is requested, so a reused row
				// does not keep the previous person's image.
				UiHelper.setImage(R.drawable.default_icon1, ivIcon, null);
				UiHelper.setImage(book.getIcon(), ivIcon, null);
				tvName.setText(book.getNa());
				tvArrow.setVisibility(View.GONE);
				cbSelect.setVisibility(mSelectMode ? View.VISIBLE : View.GONE);
				// The check state is derived from mSelected on every bind, so reused rows never
				// show stale checks.
				cbSelect.setChecked(findSelected(book.getId()) != null);
			}
			return convertView;
		}
	}
}
