package org.brarotro.mobile.messaging.resources;

@SuppressWarnings("all")
public final class R {
	private R() {}

	public static final class string {
		public static final int mm_button_accept;
		public static final int mm_button_cancel;
		public static final int mm_button_decline;
		public static final int mm_button_open;
		public static final int mm_button_settings = 2131886445;
		public static final int mm_post_notifications_settings_message = 2131886446;
		public static final int mm_post_notifications_settings_title = 2131886447;

		static {
			mm_button_accept = 2131886441;
			mm_button_cancel = 2131886442;
			mm_button_decline = 2131886443;
			mm_button_open = 2131886444;
		}

		private string() {}
	}

	public static final class drawable {
		public static final int mm_ic_button_accept;
		public static final int mm_ic_button_decline;

		static {
			mm_ic_button_accept = 2131165609;
			mm_ic_button_decline = 2131165610;
		}

		private drawable() {}
	}
}
