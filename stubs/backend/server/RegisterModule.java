package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import server.Backend.Call;
import server.Backend.Reply;

/**
 * Joining or registering a company: the picture code (kept per client session and drawn into a
 * PNG), the SMS code (kept in the company's "SmsCode" table instead of being texted), a new broker
 * of the company (free sign-up or invite code), a new company with its first broker, a broker's
 * password reset by the SMS code sent to the broker's phone.
 */
class RegisterModule {
	private static final Random RANDOM = new Random();

	static void register(Backend b) {
		b.on("Account/SmsCodeValidImg", RegisterModule::codeImage);
		b.on("Account/GetValPhoneCode", RegisterModule::phoneCode);
		b.on("Account/Register", RegisterModule::freeJoin);
		b.on("Account/JoinTheCompany", RegisterModule::inviteJoin);
		b.on("Account/RegCompany", RegisterModule::regCompany);
		b.on("Account/CheckValPhoneCode", c -> {
			Object broker = brokerBySmsCode(c);
			return broker instanceof Reply ? broker : Reply.ok("");
		});
		b.on("Account/ReSetPwd", RegisterModule::resetPassword);
	}

	static Object codeImage(Call c) throws IOException {
		String code = String.valueOf(1000 + RANDOM.nextInt(9000));
		List<JsonObject> codes = c.backend.store.table(null, "ImageCode");
		JsonObject row = c.backend.store.byField(codes, "Session", c.session());
		if (row == null) {
			row = new JsonObject();
			row.addProperty("Session", c.session());
			codes.add(row);
		}
		row.addProperty("Code", code);
		return draw(code);
	}

	static Object phoneCode(Call c) {
		Store s = c.backend.store;
		JsonObject company = c.company();
		if (company == null)
			return Reply.fail("未找到该公司");
		JsonObject image = s.byField(s.table(null, "ImageCode"), "Session", c.session());
		if (image == null || !Store.str(image, "Code").equals(c.param("vcode", "")))
			return Reply.fail("图片验证码错误");
		String phone = c.param("phone", "");
		if (phone.isEmpty())
			return Reply.fail("请输入手机号码");
		List<JsonObject> codes = s.table(company, "SmsCode");
		codes.remove(s.byField(codes, "Phone", phone));
		JsonObject row = new JsonObject();
		row.addProperty("Phone", phone);
		row.addProperty("Code", String.valueOf(100000 + RANDOM.nextInt(900000)));
		codes.add(row);
		return Reply.ok("");
	}

	static Object freeJoin(Call c) {
		JsonObject company = c.company();
		if (company == null)
			return Reply.fail("未找到该公司");
		if (!company.get("OpenFreejoin").getAsBoolean())
			return Reply.fail("该公司未开放注册");
		return addBroker(c, company, company);
	}

	static Object inviteJoin(Call c) {
		JsonObject company = c.company();
		if (company == null)
			return Reply.fail("未找到该公司");
		if (!company.get("IsOpenInvite").getAsBoolean())
			return Reply.fail("该公司未开放邀请加入");
		if (c.backend.store.byField(c.backend.store.table(company, "InviteCode"), "Code", c.param("InviteCode", "")) == null)
			return Reply.fail("邀请码错误");
		return addBroker(c, company, company);
	}

	/** A new company, registered from the app of a company that allows it, with the caller as its broker. */
	static Object regCompany(Call c) {
		Store s = c.backend.store;
		JsonObject from = c.company();
		if (from == null)
			return Reply.fail("未找到该公司");
		if (!from.get("IsOpenRegCom").getAsBoolean())
			return Reply.fail("未开启注册公司的功能");
		String name = c.param("CompanyName", "");
		if (name.isEmpty())
			return Reply.fail("请输入公司名称");
		if (s.companyByName(name) != null)
			return Reply.fail("该公司名称已被注册");
		JsonObject company = new JsonObject();
		company.addProperty("Id", String.valueOf(1001 + s.companies().size()));
		company.addProperty("Name", name);
		company.addProperty("LogoUrl", "");
		for (String k : new String[] {"IsOpenRegCom", "OpenFreejoin", "IsOpenInvite", "IsMobileValidCod"})
			company.addProperty(k, false);
		for (String k : new String[] {"AppCommonUrl", "AppUrl", "DownloadUrl", "UploadUrl"})
			company.add(k, from.get(k));
		JsonObject department = new JsonObject();
		department.addProperty("Id", s.newGuid());
		department.addProperty("Name", name);
		JsonArray departments = new JsonArray();
		departments.add(department);
		company.add("Departments", departments);
		company.add("Brokers", new JsonArray());
		Object added = addBroker(c, from, company);
		if (added instanceof Reply && ((Reply) added).status != 1)
			return added;
		s.seed.getAsJsonArray("Companies").add(company);
		return added;
	}

	/**
	 * The caller as a broker of company, after the SMS code check (when the company the request
	 * came from asks for one) and the account check; the password arrives in plain text.
	 */
	static Object addBroker(Call c, JsonObject from, JsonObject company) {
		Store s = c.backend.store;
		String phone = c.param("phone", "");
		String account = c.param("account", "");
		String password = c.param("password", "");
		if (from.get("IsMobileValidCod").getAsBoolean()) {
			List<JsonObject> codes = s.table(from, "SmsCode");
			JsonObject sms = s.byField(codes, "Phone", phone);
			if (sms == null || !Store.str(sms, "Code").equals(c.param("smsvalid", "")))
				return Reply.fail("短信验证码错误");
			codes.remove(sms);
		}
		if (account.isEmpty() || password.isEmpty())
			return Reply.fail("请输入账号和密码");
		if (AccountModule.brokerByAccount(company, account) != null)
			return Reply.fail("该账号已存在");
		JsonObject department = company.getAsJsonArray("Departments").get(0).getAsJsonObject();
		JsonObject broker = new JsonObject();
		broker.addProperty("BrokerId", s.newGuid());
		broker.addProperty("Account", account);
		broker.addProperty("Password", md5(password));
		broker.addProperty("Name", c.param("name", ""));
		broker.addProperty("Phone", phone);
		for (String k : new String[] {"ShortTel", "IconUrl", "PersonalCardUrl", "PersonalCardUrlS"})
			broker.addProperty(k, "");
		broker.addProperty("FileToken", "token-" + s.newGuid());
		broker.add("Function", new JsonArray());
		broker.add("DepartmentId", department.get("Id"));
		broker.add("DepartmentName", department.get("Name"));
		company.getAsJsonArray("Brokers").add(broker);
		return Reply.ok("");
	}

	/** The broker whose phone the SMS code was sent to, when the code matches; else the refusal. */
	static Object brokerBySmsCode(Call c) {
		Store s = c.backend.store;
		JsonObject company = c.company();
		if (company == null)
			return Reply.fail("未找到该公司");
		String phone = c.param("phone", "");
		JsonObject broker = null;
		for (JsonElement e : company.getAsJsonArray("Brokers"))
			if (Store.str(e.getAsJsonObject(), "Phone").equals(phone))
				broker = e.getAsJsonObject();
		if (broker == null)
			return Reply.fail("该手机号码未注册");
		JsonObject sms = s.byField(s.table(company, "SmsCode"), "Phone", phone);
		if (sms == null || !Store.str(sms, "Code").equals(c.param("smsvalid", "")))
			return Reply.fail("短信验证码错误");
		return broker;
	}

	/** The new password (plain text, stored as the others are) for the broker of that phone; the code is used up. */
	static Object resetPassword(Call c) {
		Object broker = brokerBySmsCode(c);
		if (broker instanceof Reply)
			return broker;
		String password = c.param("password", "");
		if (password.isEmpty())
			return Reply.fail("请输入新密码");
		((JsonObject) broker).addProperty("Password", md5(password));
		List<JsonObject> codes = c.backend.store.table(c.company(), "SmsCode");
		codes.remove(c.backend.store.byField(codes, "Phone", c.param("phone", "")));
		return Reply.ok("");
	}

	static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Segments a..g of a seven-segment digit: x, y, width, height. */
	private static final int[][] SEGMENT = {{0, 0, 14, 3}, {11, 0, 3, 14}, {11, 14, 3, 14}, {0, 25, 14, 3},
			{0, 14, 3, 14}, {0, 0, 3, 14}, {0, 12, 14, 3}};
	/** The segments each digit lights (bit 0 = a). */
	private static final int[] DIGIT = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

	/** The digits drawn as seven-segment figures (no fonts needed), as PNG. */
	static byte[] draw(String code) throws IOException {
		BufferedImage img = new BufferedImage(10 + 22 * code.length(), 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.setColor(new Color(0x1A4E8A));
		for (int i = 0; i < code.length(); i++) {
			int digit = DIGIT[code.charAt(i) - '0'];
			for (int k = 0; k < SEGMENT.length; k++)
				if ((digit >> k & 1) != 0)
					g.fillRect(8 + 22 * i + SEGMENT[k][0], 6 + SEGMENT[k][1], SEGMENT[k][2], SEGMENT[k][3]);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
