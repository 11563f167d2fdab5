package server;

/** Registers every group of actions the stand-in serves. */
class Modules {
	static void registerAll(Backend b) {
		AccountModule.register(b);
	}
}
