package com.dalbevex.esferp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyBroker;
import com.dalbevex.api.bean.SyChatMessageList;
import com.dalbevex.api.bean.SyChatMessageVm;
import com.dalbevex.api.bean.SyCommonPushVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.config.BaseConfig;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.db.AddressBookDao;
import com.dalbevex.esferp.db.ChatMessageDao;
import com.dalbevex.esferp.db.UnReadAddressBook;
import com.dalbevex.esferp.db.UnReadRelatedMeDao;
import com.dalbevex.esferp.db.UnReadSixin;
import com.dalbevex.esferp.task.BrokerInfoTask;
import com.dalbevex.esferp.util.StringUtils;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 极光推送的广播接收器
 * 
 */
public class JpushRecevier extends BroadcastReceiver {
	private static String title;
	private static Bundle bundle;
	private static int extra;
	private String BrokerId;
	private String id;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(
				"cn.jpush.android.intent.MESSAGE_RECEIVED")) {
			SyBroker lastBroker = BrokerConfig.getInstance().getLastBroker();
			if (lastBroker == null)
				return;
			BrokerId = lastBroker.getBrokerId();
			bundle = intent.getExtras();
			String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			Log.v(msg + "msg");
			title = bundle.getString(JPushInterface.EXTRA_TITLE);
			Log.v(title + "title");
			Gson gson = new Gson();
			SyCommonPushVm pushVm = gson.fromJson(msg, SyCommonPushVm.class);
			if (pushVm.getId() != null) {
				id = pushVm.getId().toString();
			} else {
				id = 0 + "";
			}
			extra = pushVm.getExtra();
			int type = pushVm.getType();
			Log.v(id + "\n" + extra + "\n" + type + "\n" + title);
			UnReadRelatedMeDao unReadRelatedMeDao;
			if (type == 1) {// 私信
				Date lt = BrokerConfig.getInstance().getLastChatTime();
				if (lt == null) {
					Calendar cal = Calendar.getInstance();
					cal.add(Calendar.MINUTE, -5);
					lt = cal.getTime();
					Log.v("not");
				}
				Log.v("lt : " + lt);
				getChatMessageList(lt, type);
			} else if (type == 2) {// 与我相关
				unReadRelatedMeDao = new UnReadRelatedMeDao();
				int ReviewCount = unReadRelatedMeDao.getReview(BrokerId);
				extra += ReviewCount;
				unReadRelatedMeDao.setReview(BrokerId, extra);
				BrokerBroadcast.broadcastRelatedMeRemind(extra);
				NotificationUtils.processCustomMessage(bundle, type);
			} else if (type == 3) {// 新广播
				if (!id.equals("[" + BrokerConfig.getInstance().
						getLastBroker().getBrokerId() + "]")) {
					unReadRelatedMeDao = new UnReadRelatedMeDao();
					int GuangBoCount = unReadRelatedMeDao.getGuangBo(BrokerId);
					extra += GuangBoCount;
					unReadRelatedMeDao.setGuangBo(BrokerId, extra);
					BrokerBroadcast.broadcastGuangBoRemind(extra);
					NotificationUtils.processCustomMessage(bundle, type);
				}
			} else if (type == 4) {// 群组信息
				unReadRelatedMeDao = new UnReadRelatedMeDao();
				int WgGuangBoCount = unReadRelatedMeDao.getWgGuangBo(BrokerId);
				extra += WgGuangBoCount;
				unReadRelatedMeDao.setWgGuangBo(BrokerId, extra);
				BrokerBroadcast.broadcastWgGuangBoRemind(extra,
						id.replace("[", "").replace("]", ""));
				NotificationUtils.showQunZuNotify(title);
			} else if (type == 5) {// 公告
				unReadRelatedMeDao = new UnReadRelatedMeDao();
				int BulletinCount = unReadRelatedMeDao.getBulletin(BrokerId);
				extra += BulletinCount;
				unReadRelatedMeDao.setBulletin(BrokerId, extra);
				BrokerBroadcast.broadcastBulletinRemind(extra);
				NotificationUtils.processCustomMessage(bundle, type);
			} else if (type == 6) {// 积分
				unReadRelatedMeDao = new UnReadRelatedMeDao();
				int InTegralCount = unReadRelatedMeDao.getIntegral(BrokerId);
				extra += InTegralCount;
				unReadRelatedMeDao.setIntegral(BrokerId, extra);
				BrokerBroadcast.broadcastIntegralRemind(extra);
			} else if (type == 9) {// 联系人
				String brokerId = id.replace("[", "").replace("]", "");
				if (extra == 0) {
					new UnReadAddressBook().add(brokerId);
					unReadRelatedMeDao = new UnReadRelatedMeDao();
					int addressBook = unReadRelatedMeDao.getAddressBook(BrokerId) + 1;
					unReadRelatedMeDao.setAddressBook(BrokerId, addressBook);
					BrokerBroadcast.broadcastAdressBookRemind(1);
				} else if (extra == 1) {
					new AddressBookDao().delete(brokerId);
				}
			} else if (type == 10) {
				unReadRelatedMeDao = new UnReadRelatedMeDao();
				int NewHouseDemandCount = unReadRelatedMeDao.getNewHouseDemand(BrokerId);
				extra += NewHouseDemandCount;
				unReadRelatedMeDao.setNewHouseDemand(BrokerId, extra);
				BrokerBroadcast.broadcastNewHouseDemandRemind(extra);
			} else if (type == 11) {
				new UnReadRelatedMeDao().setAttendanceConfig(BrokerId, 1);
				BrokerBroadcast.broadcastAttendanceConfig();
			} else if (type == 12) {// 推送云通讯用户状态
				BaseConfig conf = BaseConfig.getInstance();
				if (conf != null) {
					if (extra == 0)
						conf.saveYunTongXunStatus(false);
					else if (extra == 1)
						conf.saveYunTongXunStatus(true);
				}
			}
		}
		if (intent.getAction().equals(BrokerBroadcast.ACTION_UNREAD_SIXIN)) {
			Log.v("get");
			Date lt = BrokerConfig.getInstance().getLastChatTime();
			if (lt == null) {
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.MINUTE, -5);
				lt = cal.getTime();
			}
			getChatMessageList(lt, 1);
		}
		if (intent.getAction().equals(
				"cn.jpush.android.intent.NOTIFICATION_OPENED")) {

		}
		if (intent.getAction().equals(
				"cn.jpush.android.intent.NOTIFICATION_RECEIVED")) {
			JPushInterface.clearAllNotifications(context);
		}
	}

	private static void precachePic(String json) {
		if (StringUtils.isEmpty(json))
			return;

		String pattern = "\\[[^\\]]+\\]"; // 提取[]内的字符串
		Matcher m = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(
				json);
		while (m.find()) {
			String group = m.group();
			if (group.startsWith("[pic_") && group.endsWith("]")) {
				OpenApi.preCacheImage(group.substring(5, group.length() - 1));
			}
		}
	}

	public static void getChatMessageList(Date date, final int type) {
		if (!BrokerApplication.checkLoginAndNetwork(false)) {
			new UnReadSixin().save();
			Log.v("set");
			return;
		}
		OpenApi.getChatMessageList(new ApiInputParams("Lt",
				StringUtils.dateToString(date, "yyyy-MM-dd HH:mm:ss")),
				new ApiResponseBase(false) {
					@Override
					public void onResponse(boolean completed,
							ApiBaseReturn errorInfo) {
						if (errorInfo == null)
							return;
						SyChatMessageList list = errorInfo
								.fromExtend(SyChatMessageList.class);
						if (list == null || list.size() <= 0)
							return;

						Date lt = null;
						ChatMessageDao dao = new ChatMessageDao();
						List<String> brokerIds = new ArrayList<String>();
						for (SyChatMessageVm vm : list) {
							Date st = vm.getSt();
							if (st != null && (lt == null || st.getTime() > lt.getTime())) {
								lt = st;
							}
							dao.saveOrUpdate(vm);

							precachePic(vm.getCon());

							if (!brokerIds.contains(vm.getSe()))
								brokerIds.add(vm.getSe());
							if (!brokerIds.contains(vm.getRe()))
								brokerIds.add(vm.getRe());
							if (brokerIds.size() >= 10) {
								BrokerInfoTask.getBrokerInfo(brokerIds);
								brokerIds.clear();
							}
						}

						if (lt != null) {
							BrokerConfig.getInstance().setLastChatTime(lt);
							BrokerConfig.getInstance().save();
							SyBroker broker = BrokerConfig.getInstance().getLastBroker();
							if (broker != null) {
								BrokerConfig.getInstance().saveLastChatTime(broker.getBrokerId(), lt);
							}
							getChatMessageList(lt, type);
						}
						if (brokerIds.size() > 0) {
							BrokerInfoTask.getBrokerInfo(brokerIds);
						}

						BrokerBroadcast.broadcastNewChatMessage(list);
						NotificationUtils.processCustomMessage(bundle, type);
					}
				});
	}
}
