package com.dalbevex.esferp.stats;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalbevex.esferp.AppTest;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.MainActivity;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The statistics tests' stored data (listings, customers, follow-ups of 示例公司) and what the screens show of it. */
abstract class StatsAppTest extends AppTest {
	/** Starts from no listings, customers, follow-ups or photos. */
	void clearStore() {
		for (String t : new String[] {"Demand", "Customer", "Follow", "DemandImage"})
			table(t).clear();
	}

	/** A valid listing or demand of the category (0-23) the broker entered days ago; its id. */
	String demand(int category, String broker, int daysAgo) {
		JsonObject d = new JsonObject();
		d.addProperty("Id", "s" + table("Demand").size());
		d.addProperty("Category", category);
		d.addProperty("BrokerId", broker);
		d.addProperty("BrokerName", broker.equals(ZHANGSAN) ? "张三" : "李四");
		d.addProperty("St", "1");
		d.addProperty("Ct", daysAgo(daysAgo));
		d.addProperty("Pn", "小区" + table("Demand").size());
		table("Demand").add(d);
		return d.get("Id").getAsString();
	}

	/** A follow-up (St 0 跟进, 1 实勘, 2 带看) the broker wrote at that time. */
	void follow(String demandId, String broker, int st, String time) {
		JsonObject f = new JsonObject();
		f.addProperty("Id", "f" + table("Follow").size());
		f.addProperty("DemandId", demandId);
		f.addProperty("Bid", broker);
		f.addProperty("St", st);
		f.addProperty("Ct", time);
		table("Follow").add(f);
	}

	void customer(String broker) {
		JsonObject c = new JsonObject();
		c.addProperty("Id", "c" + table("Customer").size());
		c.addProperty("Uid", broker);
		c.addProperty("Name", "客人");
		table("Customer").add(c);
	}

	static String daysAgo(int days) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 24 * 3600 * 1000L));
	}

	/** The home tab, its counters loaded. */
	static MainActivity homeTab(String account, String password) {
		MainActivity main = loginToMain(account, password);
		waitUntil("the statistics", () -> text(main, R.id.tv_totalRenwu).length() > 0);
		return main;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The texts of those views, space separated. */
	static String texts(Activity a, int... ids) {
		return texts(a.getWindow().getDecorView(), ids);
	}

	static String texts(View v, int... ids) {
		StringBuilder sb = new StringBuilder();
		for (int id : ids)
			sb.append(sb.length() == 0 ? "" : " ").append(((TextView) v.findViewById(id)).getText());
		return sb.toString();
	}

	/** What the chart was given to draw (its x labels and its one series). */
	static ChartData<?> dataOf(Chart<?> chart) {
		try {
			Field f = Chart.class.getDeclaredField("mData");
			f.setAccessible(true);
			return (ChartData<?>) f.get(chart);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The values of the chart's series, as whole numbers. */
	static List<Integer> values(Chart<?> chart) {
		List<Integer> list = new ArrayList<>();
		for (Entry e : dataOf(chart).getDataSet().getYVals())
			list.add((int) e.getVal());
		return list;
	}
}
