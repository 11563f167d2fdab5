/*
 * Shows agent reminder tasks, each either already timed out or only warned about. For each row,
 * getView reads the task's timeout flag, timeout date and remind type, and works out whole days
 * between the timeout date and the moment the adapter was created. From these it sets the status
 * text, day count, background, label colour and icon. Data arrives through clearList and
 * addDataList, which do not notify the view.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.api.bean.SyAgentTaskVm;
import com.dalbevex.esferp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GtaskAdapter extends BaseAdapter {
	private List<SyAgentTaskVm> datas = new ArrayList<>();
	/**
	 * Parses in the device's default time zone.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Captured once when the adapter is created and never refreshed, so day counts are measured
	 * from that moment, not from when a row is bound.
	 */
	private Calendar mCurrentDay = Calendar.getInstance();
	public void clearList(){
		if(datas!=null){
			datas.clear();
		}
	}
	public void addDataList(List<SyAgentTaskVm> list){
		if(list!=null&&list.size()>0){
			datas.addAll(list);
		}
	}
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Viewholder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_gtask, null);
			TextView tv_day = (TextView) convertView.findViewById(R.id.tv_day);
			TextView tv_dayType = (TextView) convertView
					.findViewById(R.id.tv_dayType);
			TextView tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			TextView tv_RemindTime = (TextView) convertView
					.findViewById(R.id.tv_RemindTime);
			TextView tv_remindType = (TextView) convertView
					.findViewById(R.id.tv_remindType);
			ImageView iv_type = (ImageView) convertView
					.findViewById(R.id.iv_type);
			holder = new Viewholder(tv_day, tv_dayType, tv_title,
					tv_RemindTime, tv_remindType, iv_type);
			convertView.setTag(holder);
		} else {
			holder = (Viewholder) convertView.getTag();
		}
		SyAgentTaskVm syAgentTaskVm = datas.get(position);
		boolean isTimeOut = syAgentTaskVm.isIsTimeOut();
		String remindDate = syAgentTaskVm.getRemindDate();
		String timeoutDate = syAgentTaskVm.getTimeoutDate();
		long timeoutDay = syAgentTaskVm.getTimeoutDay();
		// A missing timeout date falls back to the epoch text. A timed-out task then shows a very
		// large day count, and a pending task takes the timeoutDay branch below.
		String timeoutDate2 ="1970-01-01 00:00:00";
		if(timeoutDate!=null){
			timeoutDate2=timeoutDate;
		}
		
		Date parse=null;
		try {
			parse = sdf.parse(timeoutDate2);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		Calendar c = Calendar.getInstance();
		c.setTime(parse);
		long time2 = c.getTimeInMillis();
		long time = mCurrentDay.getTimeInMillis();
		
		String title = syAgentTaskVm.getTitle();
		int remindType = syAgentTaskVm.getRemindType();
		if(isTimeOut){
			holder.tv_dayType.setText("已超时");
			// The background view is looked up by id on every bind rather than cached in the
			// holder.
			convertView.findViewById(R.id.ll_remindType).setBackgroundResource(R.drawable.jinggao);
			holder.tv_RemindTime.setText("超时时间:"+timeoutDate2);		
			//毫秒转天
			long s = (time - time2)/(1000*60*60*24);
			String a1 = String.valueOf(s);
			// Going through a string turns the long into an int; a count outside int range throws
			// NumberFormatException.
			int day = Integer.parseInt(a1);
			if(day<0){
				holder.tv_day.setText("-");
			}else{
				holder.tv_day.setText(a1+"天");
			}
			// Types 1, 2 and 3 each pick a label, the red colour and an icon. Any other type
			// leaves whatever the recycled view showed before.
			if(1==remindType){
				holder.tv_remindType.setText("盘源跟进超时");
				holder.tv_remindType.setTextColor(parent.getContext().getResources().getColor(R.color.red_e34444));
				holder.iv_type.setImageResource(R.drawable.fangyuangchaoshi);
			}else if(2==remindType){
				holder.tv_remindType.setText("客源跟进超时");
				holder.tv_remindType.setTextColor(parent.getContext().getResources().getColor(R.color.red_e34444));
				holder.iv_type.setImageResource(R.drawable.keyuanchaoshi);
			}else if(3==remindType){
				holder.tv_remindType.setText("未上传图片超时");
				holder.tv_remindType.setTextColor(parent.getContext().getResources().getColor(R.color.red_e34444));
				holder.iv_type.setImageResource(R.drawable.zhaopianchaoshi);
			}
		}else{
			holder.tv_dayType.setText("即将超时");
			convertView.findViewById(R.id.ll_remindType).setBackgroundResource(R.drawable.tixing);
			holder.tv_RemindTime.setText("告警时间:"+remindDate);
			
			//毫秒转天
			long s = (time2 - time)/(1000*60*60*24);
			String a1 = String.valueOf(s);
			int day = Integer.parseInt(a1);
			if(day<0){
				if(1000L==timeoutDay){
					holder.tv_day.setText("-");
					holder.tv_dayType.setText("未超时");
				}else if(timeoutDay<0){
					holder.tv_day.setText("-");
					holder.tv_dayType.setText("未超时");
				}else{
					holder.tv_day.setText(timeoutDay+"天");
				}				
			}else{
				holder.tv_day.setText(a1+"天");
			}
			// Uses the same type mapping as the timed-out branch, but with black text and the
			// warning icons.
			if(1==remindType){
				holder.tv_remindType.setText("盘源跟进告警");
				holder.tv_remindType.setTextColor(parent.getContext().getResources().getColor(R.color.black131313));
				holder.iv_type.setImageResource(R.drawable.fangyuangaojin);
			}else if(2==remindType){
				holder.tv_remindType.setText("客源跟进告警");
				holder.tv_remindType.setTextColor(parent.getContext().getResources().getColor(R.color.black131313));
				holder.iv_type.setImageResource(R.drawable.keyuangaojing);
			}else if(3==remindType){
				holder.tv_remindType.setText("未上传图片告警");
				holder.tv_remindType.setTextColor(parent.getContext().getResources().getColor(R.color.black131313));
				holder.iv_type.setImageResource(R.drawable.zhaopiangaojing);
			}
		}
		holder.tv_title.setText(title);
		return convertView;
	}

	/**
	 * Caches five text views and the icon so recycled rows skip findViewById.
	 */
	class Viewholder {
		TextView tv_day;
		TextView tv_dayType;
		TextView tv_title;
		TextView tv_RemindTime;
		TextView tv_remindType;
		ImageView iv_type;

		public Viewholder(TextView tv_day, TextView tv_dayType,
				TextView tv_title, TextView tv_RemindTime,
				TextView tv_remindType, ImageView iv_type) {
			super();
			this.tv_day = tv_day;
			this.tv_dayType = tv_dayType;
			this.tv_title = tv_title;
			this.tv_RemindTime = tv_RemindTime;
			this.tv_remindType = tv_remindType;
			this.iv_type = iv_type;
		}

	}
}
