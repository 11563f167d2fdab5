package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Backend.Call;
import server.Backend.Reply;

/** Company lookup, login/logout, the area and dictionary downloads. */
class AccountModule {
	static void register(Backend b) {
		b.on("home/GetEsfAppInfo", AccountModule::appInfo);
		b.on("Account/Login", AccountModule::login);
		b.on("Account/Logout", c -> {
			c.endSession();
			return Reply.ok("");
		});
		b.on("Common/GetAllArea", c -> Reply.ok(c.backend.store.seed.get("Areas")));
		b.on("Common/GetCommonDict", c -> Reply.ok(c.backend.store.seed.get("Dict")));
		b.on("Account/IsOpenRegComOrInvite", AccountModule::openRegistration);
	}

	/** The company by id or by name, with the four server URLs the app then uses. */
	static Object appInfo(Call c) {
		Store s = c.backend.store;
		String id = c.param("id");
		JsonObject company = id != null && !id.isEmpty() ? s.companyById(id) : s.companyByName(c.param("name"));
		if (company == null)
			return Reply.fail("未找到该公司").content("未找到该公司，请检查公司名称或编号");
		JsonObject info = new JsonObject();
		for (String k : new String[] {"Id", "Name", "AppCommonUrl", "AppUrl", "DownloadUrl", "UploadUrl", "LogoUrl"})
			info.add(k, company.get(k));
		return info;
	}

	static Object login(Call c) {
		JsonObject company = c.company();
		if (company == null)
			return Reply.fail("未找到该公司");
		JsonObject broker = brokerByAccount(company, c.param("account"));
		if (broker == null || !broker.get("Password").getAsString().equalsIgnoreCase(c.param("password", "")))
			return Reply.fail("用户名或密码错误");
		c.startSession(broker);
		return Reply.ok(publicBroker(broker)).with("BussinessTongJi", true);
	}

	static Object openRegistration(Call c) {
		JsonObject company = c.company();
		if (company == null)
			return Reply.fail("未找到该公司");
		JsonObject flags = new JsonObject();
		for (String k : new String[] {"IsOpenRegCom", "OpenFreejoin", "IsOpenInvite", "IsMobileValidCod"})
			flags.add(k, company.get(k));
		return flags;
	}

	static JsonObject brokerByAccount(JsonObject company, String account) {
		for (JsonElement e : company.getAsJsonArray("Brokers")) {
			JsonObject b = e.getAsJsonObject();
			if (b.get("Account").getAsString().equals(account))
				return b;
		}
		return null;
	}

	/** The broker as the app sees it: everything but the password. */
	static JsonObject publicBroker(JsonObject broker) {
		JsonObject o = broker.deepCopy();
		o.remove("Password");
		return o;
	}
}
