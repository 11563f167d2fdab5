package server;

import server.Backend.Reply;

/** Registers every group of actions the stand-in serves. */
class Modules {
	static void registerAll(Backend b) {
		AccountModule.register(b);
		ApprovalModule.register(b);
		CustomerModule.register(b);
		RegisterModule.register(b);
		MineModule.register(b);
		HomeModule.register(b);
		FollowModule.register(b);
		EntryModule.register(b);
		TradeModule.register(b);
		FinanceModule.register(b);
		NewHouseModule.register(b);
		ChatModule.register(b);
		NoticeModule.register(b);
		DemandModule.register(b);
		PlanModule.register(b);
		StatsModule.register(b);
	}

	/** The answer to a call that needs a logged-in broker when the session has none. */
	static Reply loggedOut() {
		return Reply.status(2, "登录已失效，请重新登录");
	}
}
