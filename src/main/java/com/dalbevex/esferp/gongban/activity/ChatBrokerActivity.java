/*
 * Shows a conversation backed by the local ChatMessageDao: the screen always shows what the store
 * holds, reloaded through loadLocalMessages. New messages are fetched from the server and written
 * to the store, while sending and resending are handed to background tasks. Both the fetch and the
 * new-message or send broadcasts lead back to a reload. Photo picking and camera capture return
 * through onActivityResult, with the camera mode stored beforehand by onBeforeTakePhoto.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyBrokerInfoVm;
import com.dalbevex.api.bean.SyChatMessageList;
import com.dalbevex.api.bean.SyChatMessageVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.NotifyManager;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.db.ChatMessageDao;
import com.dalbevex.esferp.task.EsfSendChatMessageMultiImgTask;
import com.dalbevex.esferp.task.EsfSendChatMessageTask;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.activity.ImageAddActivity;
import com.dalbevex.esferp.util.ImageUtils;
import com.dalbevex.esferp.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 与一位经纪人的私信：显示本地保存的私信，从服务器拉取新私信，发送文字和图片。
 * 图片私信的内容为"[pic_图片ID]"，发送中的本地图片为"[pic_file:路径]"。
 */
public class ChatBrokerActivity extends BaseBackActivity implements UiHelper.TakePhotoListener {

	private static final int IMAGE_MAX_COUNT = 9;

	private SyBrokerInfoVm mBroker;
	private String mMyId;
	private ChatMessageDao mDao = new ChatMessageDao();
	/**
	 * Replaced, not edited, by each reload. The adapter reads this field on every call, so it sees
	 * the new list after notifyDataSetChanged.
	 */
	private List<SyChatMessageVm> mMessages = new ArrayList<SyChatMessageVm>();
	private ListView mListView;
	private EditText mEdtContent;
	private View mBtnPic;
	private ChatAdapter mAdapter;
	private BroadcastReceiver mReceiver;
	/**
	 * Camera mode and target file from onBeforeTakePhoto, kept until the camera result comes back.
	 */
	private boolean isThumb;
	private File hdFile;

	public static void show(Context context, SyBrokerInfoVm broker) {
		if (broker == null)
			return;
		Intent intent = new Intent(context, ChatBrokerActivity.class);
		intent.putExtra("Broker", broker);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 私信列表中显示的内容，图片显示为"[图片]"
	 */
	public static String getSummaryText(String con) {
		// Any content starting with "[pic_", whether a server image or a local file, gets the same
		// summary.
		if (con == null)
			return "";
		return con.startsWith("[pic_") ? "[图片]" : con;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mBroker = (SyBrokerInfoVm) getIntent().getSerializableExtra("Broker");
		// The broker and own id are read before super.onCreate, so setup code inside it can use
		// both.
		mMyId = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		super.onCreate(savedInstanceState);
		registBroadcast();
		loadLocalMessages();
		getChatMessageList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks the conversation read and clears the chat notification each time the screen comes
		// to the front.
		mDao.setReaded(mBroker.getId(), mMyId);
		NotifyManager.cancelChatMessageNotify();
	}

	@Override
	protected void onDestroy() {
		if (mReceiver != null)
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	protected int getContentResId() {
		return R.layout.chat_broker;
	}

	@Override
	protected void initView() {
		setTitle(StringUtils.isEmpty(mBroker.getNa()) ? "私信" : mBroker.getNa());
		mBtnRight.setVisibility(View.GONE);

		mListView = (ListView) findViewById(R.id.lv_chat);
		mAdapter = new ChatAdapter();
		mListView.setAdapter(mAdapter);
		// 发送失败的私信点击重发
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mMessages directly. Status 1 is a failed send, and only the
				// user's own messages are resent.
				SyChatMessageVm message = mMessages.get(position);
				if (message.getStatus() == 1 && mMyId.equals(message.getSe()))
					resend(message);
			}
		});
		mEdtContent = (EditText) findViewById(R.id.edt_content);
		mBtnPic = findViewById(R.id.btn_pic);
		mBtnPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UiHelper.showPhotoActionDlg(ChatBrokerActivity.this, mBtnPic, IMAGE_MAX_COUNT, new ArrayList<File>(),
						ChatBrokerActivity.this);
			}
		});
		findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText();
			}
		});
	}

	private void loadLocalMessages() {
		mMessages = mDao.getChatMessages(mMyId, mBroker.getId());
		mAdapter.notifyDataSetChanged();
		// Jumps to the last message so the newest one is in view.
		if (mMessages.size() > 0)
			mListView.setSelection(mMessages.size() - 1);
	}

	/**
	 * 从这次对话的最后一条私信起拉取新私信，没有私信时拉取全部
	 */
	private void getChatMessageList() {
		if (!BrokerApplication.checkLoginAndNetwork(false))
			return;
		ApiInputParams params = new ApiInputParams();
		// Scans from the newest end for the latest message with status 0 and a time, skipping
		// sending (-1) and failed (1) ones. Example: if the last three are sent at 10:20:05,
		// failed, and sending, Lt becomes that date at 10:20:05.
		for (int i = mMessages.size() - 1; i >= 0; i--) {
			if (mMessages.get(i).getStatus() == 0 && mMessages.get(i).getSt() != null) {
				params.put("Lt", StringUtils.dateToString(mMessages.get(i).getSt(), "yyyy-MM-dd HH:mm:ss"));
				break;
			}
		}
		OpenApi.getChatMessageList(params, new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				if (abr == null || abr.getStatusCode() != 1)
					return;
				SyChatMessageList list = abr.fromExtend(SyChatMessageList.class);
				if (list == null || list.size() == 0)
					return;
				// Messages are stored even when the screen has closed; only the read mark and the
				// reload need a live screen.
				for (SyChatMessageVm vm : list)
					mDao.saveOrUpdate(vm);
				if (!isDestroy()) {
					mDao.setReaded(mBroker.getId(), mMyId);
					loadLocalMessages();
				}
			}
		});
	}

	private void sendText() {
		String content = mEdtContent.getText().toString().trim();
		// Whitespace-only text is dropped, and the field is cleared only after the task is queued.
		if (StringUtils.isEmpty(content) || !BrokerApplication.checkLoginAndNetwork(true))
			return;
		// Nothing is added to mMessages here; the message appears only when the store is reloaded.
		EsfSendChatMessageTask task = new EsfSendChatMessageTask();
		task.setBrokerId(mBroker.getId());
		task.setContent(content);
		EsfSendChatMessageTask.doBackground(task);
		mEdtContent.setText("");
	}

	private void sendImages(List<File> files) {
		if (!BrokerApplication.checkLoginAndNetwork(true))
			return;
		EsfSendChatMessageMultiImgTask task = new EsfSendChatMessageMultiImgTask();
		task.setBrokerId(mBroker.getId());
		task.setImgFiles(files);
		EsfSendChatMessageMultiImgTask.doBackground(task);
	}

	private void resend(SyChatMessageVm message) {
		if (!BrokerApplication.checkLoginAndNetwork(true))
			return;
		EsfSendChatMessageTask task = new EsfSendChatMessageTask();
		task.setBrokerId(mBroker.getId());
		String con = message.getCon();
		// A failed local image is sent again as a file: removing the 10-character "[pic_file:"
		// prefix and the closing bracket turns "[pic_file:/sdcard/a.jpg]" into "/sdcard/a.jpg".
		// Any other content is resent as text.
		if (con.startsWith("[pic_file:") && con.endsWith("]"))
			task.setImgFile(new File(con.substring(10, con.length() - 1)));
		else
			task.setContent(con);
		task.setResend(true);
		task.setResendId(message.getId());
		EsfSendChatMessageTask.doBackground(task);
	}

	@Override
	public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
		this.isThumb = isThumb;
		this.hdFile = hdFile;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE) {
			// The picker returns the chosen files as a serializable list; an empty or missing list
			// sends nothing.
			List<File> files = (List<File>) data.getSerializableExtra(ImageAddActivity.RESULT_SELECTED_IMAGES);
			if (files != null && files.size() > 0)
				sendImages(files);
		} else if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO) {
			File file = hdFile;
			// In thumbnail mode the camera returns a small Bitmap in the "data" extra, which is
			// written to a file with a time-based name. Otherwise the camera was given hdFile for
			// the full-size image.
			if (isThumb) {
				Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
				file = null;
				if (bitmap != null) {
					try {
						file = ImageUtils.saveImage(this, "Sy" + System.currentTimeMillis() + ".jpg", bitmap);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// If the file is missing, because the save failed or the camera wrote nothing, a
			// failure toast is shown instead.
			if (file != null && file.exists()) {
				List<File> files = new ArrayList<File>();
				files.add(file);
				sendImages(files);
			} else {
				UiHelper.showToast(this, "拍照失败", R.drawable.error);
			}
		}
	}

	private void registBroadcast() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// 收到新私信或发送状态变化时，重新读取本地保存的对话
				if (!isPaused())
					mDao.setReaded(mBroker.getId(), mMyId);
				loadLocalMessages();
			}
		};
		BrokerBroadcast.registBroadcastReceiver(new String[] {BrokerBroadcast.ACTION_NEW_CHAT_MESSAGE,
				BrokerBroadcast.ACTION_SEND_CHAT_MESSAGE}, mReceiver);
	}

	private class ChatAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mMessages.size();
		}

		@Override
		public Object getItem(int position) {
			return mMessages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.chat_broker_item, null);
			SyChatMessageVm message = mMessages.get(position);
			// Messages sent by the logged-in broker go on the right; all others go on the left.
			boolean mine = mMyId.equals(message.getSe());
			((TextView) convertView.findViewById(R.id.tv_time)).setText(StringUtils.friendlyTime(message.getSt(), true));
			convertView.findViewById(R.id.ll_left).setVisibility(mine ? View.GONE : View.VISIBLE);
			convertView.findViewById(R.id.ll_right).setVisibility(mine ? View.VISIBLE : View.GONE);
			TextView tvContent = (TextView) convertView.findViewById(mine ? R.id.tv_right_content : R.id.tv_left_content);
			ImageView ivPic = (ImageView) convertView.findViewById(mine ? R.id.iv_right_pic : R.id.iv_left_pic);
			bindContent(message.getCon(), tvContent, ivPic);
			// Only the right side has a status line: status -1 is sending, 1 is failed, and
			// anything else counts as sent.
			TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_right_status);
			if (message.getStatus() == -1)
				tvStatus.setText("发送中");
			else if (message.getStatus() == 1)
				tvStatus.setText("发送失败，点击重发");
			else
				tvStatus.setText("");
			return convertView;
		}

		private void bindContent(String con, TextView tvContent, ImageView ivPic) {
			if (con != null && con.startsWith("[pic_") && con.endsWith("]")) {
				tvContent.setVisibility(View.GONE);
				ivPic.setVisibility(View.VISIBLE);
				// The placeholder is set first so a reused row does not keep showing its previous
				// image while the new one loads.
				UiHelper.setImage(R.drawable.imgloading, ivPic, null);
				// "[pic_file:path]" is a local file still being sent. Otherwise the 5-character
				// "[pic_" prefix and the bracket are cut, so "[pic_abc]" yields the image id
				// "abc".
				if (con.startsWith("[pic_file:"))
					UiHelper.setImage(new File(con.substring(10, con.length() - 1)), ivPic, null);
				else
					UiHelper.setImage(con.substring(5, con.length() - 1), ivPic, null);
			} else {
				ivPic.setVisibility(View.GONE);
				tvContent.setVisibility(View.VISIBLE);
				tvContent.setText(con);
			}
		}
	}
}
