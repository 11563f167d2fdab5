package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.Backend.Call;
import server.Backend.Reply;

/**
 * Notices (公告) and good-news posters (喜报). Tables (per company): Bulletin {Id, Ti, Con (HTML),
 * Una (publisher), Ct, ReadBy (the brokers who opened it)}; HappyNews {Id, Bid, ContentTemplate,
 * ContentName, ContentMsg, ContentMoney, CreateTime} (HomeModule reads today's for the messages
 * tab). Lists are newest first, in the shape the screens read: {Cp the page, Pc the page count, List}.
 */
class NoticeModule {
	static final int PAGE_SIZE = 10;

	static void register(Backend b) {
		b.on("Home/BulletinList", NoticeModule::bulletinList);
		b.on("Home/BulletinInfo", NoticeModule::bulletinInfo);
		b.on("Account/GetALLHappyNewsPaperList", c -> happyNewsList(c, false));
		b.on("Account/GetHappyNewspaperList", c -> happyNewsList(c, true));
		b.on("Account/SaveHappyNewsPaper", NoticeModule::saveHappyNews);
		b.on("Account/DeleteHappyNewspaper", NoticeModule::deleteHappyNews);
	}

	static Object bulletinList(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		return Store.numberedPage(newestFirst(table(c, "Bulletin"), "Ct"), c.intParam("Cp", 1), PAGE_SIZE);
	}

	static Object bulletinInfo(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject row = c.backend.store.byField(table(c, "Bulletin"), "Id", c.param("Id", ""));
		if (row == null)
			return Reply.fail("该公告不存在");
		HomeModule.read(row, c.brokerId());
		return row;
	}

	/** All the company's posters, or (mine) the broker's own. */
	static Object happyNewsList(Call c, boolean mine) {
		if (c.broker() == null)
			return Modules.loggedOut();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject row : table(c, "HappyNews"))
			if (!mine || c.brokerId().equals(Store.str(row, "Bid")))
				rows.add(row);
		return Store.numberedPage(newestFirst(rows, "CreateTime"), c.intParam("Cp", 1), PAGE_SIZE);
	}

	/** Stores a poster of the broker's, dated now; the answer is its id. */
	static Object saveHappyNews(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject row = new JsonObject();
		row.addProperty("Id", c.backend.store.newGuid());
		row.addProperty("Bid", c.brokerId());
		row.addProperty("ContentTemplate", c.intParam("ContentTemplate", 1));
		row.addProperty("ContentName", c.param("ContentName", ""));
		row.addProperty("ContentMsg", c.param("ContentMsg", ""));
		row.addProperty("ContentMoney", c.param("ContentMoney", ""));
		row.addProperty("CreateTime", EntryModule.now());
		table(c, "HappyNews").add(row);
		return row.get("Id").getAsString();
	}

	/** A broker deletes only a poster of his own. */
	static Object deleteHappyNews(Call c) {
		if (c.broker() == null)
			return Modules.loggedOut();
		JsonObject row = c.backend.store.byField(table(c, "HappyNews"), "Id", c.param("Id", ""));
		if (row == null || !c.brokerId().equals(Store.str(row, "Bid")))
			return Reply.fail("该喜报不存在或已删除");
		table(c, "HappyNews").remove(row);
		return "";
	}

	private static List<JsonObject> table(Call c, String name) {
		return c.backend.store.table(c.company(), name);
	}

	private static List<JsonObject> newestFirst(List<JsonObject> rows, String field) {
		List<JsonObject> list = new ArrayList<>(rows);
		list.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Store.str(r, field))).reversed());
		return list;
	}
}
