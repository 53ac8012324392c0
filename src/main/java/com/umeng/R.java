package com.umeng;

public final class R {
	private R() {
	}
	
	public static final class drawable {
		private drawable() {
		}
		public static final int umeng_socialize_back_icon = 2131231390;
		public static final int umeng_socialize_btn_bg = 2131231391;
		public static final int umeng_socialize_copy = 2131231392;
		public static final int umeng_socialize_copyurl = 2131231393;
		public static final int umeng_socialize_delete = 2131231394;
		public static final int umeng_socialize_edit_bg = 2131231395;
		public static final int umeng_socialize_menu_default = 2131231397;
		public static final int umeng_socialize_more = 2131231398;
		public static final int umeng_socialize_share_music = 2131231401;
		public static final int umeng_socialize_share_video = 2131231402;
		public static final int umeng_socialize_share_web = 2131231403;
	}

	public static final class id {
		private id() {
		}
		public static final int progress_bar_parent = 2131296939;
		public static final int root = 2131297079;
		public static final int socialize_image_view = 2131297187;
		public static final int socialize_text_view = 2131297188;
		public static final int umeng_back = 2131297643;
		public static final int umeng_del = 2131297644;
		public static final int umeng_image_edge = 2131297645;
		public static final int umeng_share_btn = 2131297646;
		public static final int umeng_share_icon = 2131297647;
		public static final int umeng_socialize_follow = 2131297648;
		public static final int umeng_socialize_follow_check = 2131297649;
		public static final int umeng_socialize_share_bottom_area = 2131297650;
		public static final int umeng_socialize_share_edittext = 2131297651;
		public static final int umeng_socialize_share_titlebar = 2131297652;
		public static final int umeng_socialize_share_word_num = 2131297653;
		public static final int umeng_socialize_titlebar = 2131297654;
		public static final int umeng_title = 2131297655;
		public static final int umeng_web_title = 2131297656;
		public static final int webView = 2131297698;
	}

	public static final class layout {
		private layout() {
		}
		
		public static final int socialize_share_menu_item = 2131493331;
		public static final int umeng_socialize_oauth_dialog = 2131493354;
		public static final int umeng_socialize_share = 2131493355;
	}

	public static final class string {
		private string() {
		}
		
		public static final int app_name = 2131820616;
		public static final int umeng_socialize_sharetodouban = 2131821077;
		public static final int umeng_socialize_sharetolinkin = 2131821078;
		public static final int umeng_socialize_sharetorenren = 2131821079;
		public static final int umeng_socialize_sharetosina = 2131821080;
		public static final int umeng_socialize_sharetotencent = 2131821081;
		public static final int umeng_socialize_sharetotwitter = 2131821082;
	}

	public static final class style {
		private style() {
		}
		
		public static final int Theme_UMDefault = 2131886649;
		public static final int umeng_socialize_popup_dialog = 2131886918;
	}
}
