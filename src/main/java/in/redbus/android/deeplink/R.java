package in.redbus.android.deeplink;

public final class R {

	private R(){}
	public static final class layout {

		private layout(){}
		public static final int progress_deeplink = -1996357632;
	}
	
	public static final class id {

		private id(){}
		public static final int redbusNewLoadingView = -1996423168;
	}
}
