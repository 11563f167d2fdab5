package server;

import com.google.gson.JsonObject;

import java.util.Base64;

import server.Backend.Call;
import server.Backend.Reply;

/**
 * The logged-in broker's own account: password, phone and short number, avatar and business card
 * (kept as files and served back under the path they are given), and the app-upgrade check over
 * the "AppVersion" rows {Ver, Vna, Con, Url} (none until a release is added).
 */
class MineModule {
	static void register(Backend b) {
		b.on("Home/EditPassword", MineModule::editPassword);
		b.on("Home/EditPhone", MineModule::editPhone);
		b.on("Upload/AppUploadIcon", MineModule::uploadIcon);
		b.on("Upload/AppUploadPersonCard", MineModule::uploadCard);
		b.on("Home/GetAppUpgrade", MineModule::upgrade);
	}

	static Object editPassword(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		if (!Store.str(broker, "Password").equalsIgnoreCase(c.param("OldP", "")))
			return Reply.fail("原密码错误");
		broker.addProperty("Password", c.param("NewP", ""));
		return Reply.ok("");
	}

	static Object editPhone(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		if (!Store.str(broker, "Password").equalsIgnoreCase(c.param("Pass", "")))
			return Reply.fail("密码错误");
		if (c.param("Phone", "").isEmpty())
			return Reply.fail("请输入手机号码");
		broker.addProperty("Phone", c.param("Phone"));
		broker.addProperty("ShortTel", c.param("ShortTel", ""));
		return Reply.ok("");
	}

	static Object uploadIcon(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		if (!Store.str(broker, "FileToken").equals(c.param("Token")) || !c.files.containsKey("icon"))
			return Reply.fail("上传失败");
		String path = "Icon/" + c.backend.store.newGuid() + ".jpg";
		keep(c, path, c.files.get("icon"));
		broker.addProperty("IconUrl", path);
		JsonObject vm = new JsonObject();
		vm.addProperty("Pic", path);
		return vm;
	}

	static Object uploadCard(Call c) {
		JsonObject broker = c.broker();
		if (broker == null)
			return Modules.loggedOut();
		if (!Store.str(broker, "FileToken").equals(c.param("Token")) || !c.files.containsKey("file"))
			return Reply.fail("上传失败");
		String name = "Card/" + c.backend.store.newGuid();
		keep(c, name + ".jpg", c.files.get("file"));
		keep(c, name + "_s.jpg", c.files.get("file"));
		broker.addProperty("PersonalCardUrl", name + ".jpg");
		broker.addProperty("PersonalCardUrlS", name + "_s.jpg");
		JsonObject vm = new JsonObject();
		vm.addProperty("PhotoUrl", name + ".jpg");
		vm.addProperty("PhotoUrlS", name + "_s.jpg");
		return vm;
	}

	/** Stores an uploaded file and serves it at its path (the download URL + path). */
	static void keep(Call c, String path, byte[] data) {
		JsonObject file = new JsonObject();
		file.addProperty("Path", path);
		file.addProperty("Data", Base64.getEncoder().encodeToString(data));
		c.backend.store.table(null, "Files").add(file);
		c.backend.on(path, MineModule::file);
	}

	static Object file(Call c) {
		JsonObject file = c.backend.store.byField(c.backend.store.table(null, "Files"), "Path", c.action);
		return file == null ? Reply.fail("文件不存在") : Base64.getDecoder().decode(Store.str(file, "Data"));
	}

	/** The newest release; the app compares its Ver with its own version code. */
	static Object upgrade(Call c) {
		JsonObject latest = null;
		for (JsonObject v : c.backend.store.table(null, "AppVersion"))
			if (latest == null || v.get("Ver").getAsInt() > latest.get("Ver").getAsInt())
				latest = v;
		return latest == null ? Reply.ok("") : latest;
	}
}
