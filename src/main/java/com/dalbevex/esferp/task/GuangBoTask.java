/*
 * Publishes a broadcast, or pushes a demand as a broadcast, on top of PhotoPostTask's
 * upload-then-post flow. This class supplies the name, the draft type and the status notification.
 * Its post method turns content, photo ids, groups and location into request parameters. The
 * request goes to addGuangBo, or to guangboDemand when a demand id is set.
 */
package com.dalbevex.esferp.task;

import android.text.TextUtils;

import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.LocationInfo;
import com.dalbevex.api.bean.SySingleDemand;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.draft.DraftItem;
import com.dalbevex.esferp.util.StringUtils;

import java.util.List;

/**
 * 发广播（或推送需求的广播）：先上传照片，再把返回的照片编号随广播提交（Home/AddGuangBo）。
 * 未登录、没有网络或发布失败时存入草稿箱。状态：0 正在发布，1 成功，2 失败
 */
public class GuangBoTask extends PhotoPostTask {
	private static final long serialVersionUID = 3318806420953571286L;

	private List<String> groupIds;//可见的群组，为空时全网可见
	private boolean open;//群广播是否公开
	private String demandId;//推送的需求
	private SySingleDemand demand;
	private LocationInfo location;

	public List<String> getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(List<String> groupIds) {
		this.groupIds = groupIds;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public String getDemandId() {
		return demandId;
	}

	public void setDemandId(String demandId) {
		this.demandId = demandId;
	}

	public SySingleDemand getDemand() {
		return demand;
	}

	public void setDemand(SySingleDemand demand) {
		this.demand = demand;
	}

	public LocationInfo getLocation() {
		return location;
	}

	public void setLocation(LocationInfo location) {
		this.location = location;
	}

	@Override
	String name() {
		return "广播";
	}

	@Override
	int draftType() {
		return DraftItem.DRAFT_GUANGBO;
	}

	@Override
	void broadcast() {
		// PublishTask calls this when publishing starts, on success and on failure, so listeners
		// see each status change.
		BrokerBroadcast.broadcastFaGuangBo(this);
	}

	/**
	 * 提交广播：Cn 内容，Gids 群组编号（逗号分隔）和 Open，Pid 照片编号（逗号分隔），Ad/Lat/Lon 位置，
	 * 推送需求时 Id 为需求编号
	 */
	@Override
	void post(String[] photoIds, ApiResponseBase base) {
		ApiInputParams input = new ApiInputParams();
		input.put("Cn", getContent());
		// Open is sent only together with Gids; without groups neither is sent.
		if (groupIds != null && groupIds.size() > 0) {
			input.put("Gids", TextUtils.join(",", groupIds));
			input.put("Open", open);
		}
		// photoIds is null when the task had no photos, so no Pid is sent.
		if (photoIds != null && photoIds.length > 0) {
			input.put("Pid", TextUtils.join(",", photoIds));
		}
		if (location != null) {
			// Ad carries the location's toString text, with the coordinates sent separately.
			input.put("Ad", location.toString());
			input.put("Lat", location.getLatitude());
			input.put("Lon", location.getLongitude());
		}
		// An empty demandId means a plain broadcast; otherwise the demand id is added as Id and
		// the push endpoint is used.
		if (StringUtils.isEmpty(demandId)) {
			OpenApi.addGuangBo(input, base);
		} else {
			input.put("Id", demandId);
			OpenApi.guangboDemand(input, base);
		}
	}
}
