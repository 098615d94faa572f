package androidx.core;

public final class R {
	private R() {}

	public static final class attr {
		public static final int font = 2130903263;
		public static final int fontProviderAuthority = 2130903265;
		public static final int fontProviderCerts = 2130903266;
		public static final int fontProviderFetchStrategy = 2130903267;
		public static final int fontProviderFetchTimeout = 2130903268;
		public static final int fontProviderPackage = 2130903269;
		public static final int fontProviderQuery = 2130903270;
		public static final int fontStyle = 2130903271;
		public static final int fontVariationSettings = 2130903272;
		public static final int fontWeight = 2130903273;
		public static final int ttcIndex = 2130903641;
		public static final int alpha;

		private attr() {}

		static {
			alpha = 2130903079;
		}

	}
	public static final class color {
		public static final int ripple_material_light = 2131034264;
		public static final int secondary_text_default_material_light = 2131034266;
		public static final int notification_action_color_filter;
		public static final int notification_icon_bg_color = 2131034246;

		private color() {}

		static {
			notification_action_color_filter = 2131034245;
		}

	}
	public static final class dimen {
		public static final int compat_button_inset_horizontal_material = 2131099758;
		public static final int compat_button_inset_vertical_material = 2131099759;
		public static final int compat_button_padding_horizontal_material = 2131099760;
		public static final int compat_button_padding_vertical_material = 2131099761;
		public static final int compat_control_corner_material = 2131099762;
		public static final int notification_action_icon_size = 2131099875;
		public static final int notification_action_text_size = 2131099876;
		public static final int notification_content_margin_start = 2131099878;
		public static final int notification_large_icon_height = 2131099879;
		public static final int notification_main_column_padding_top = 2131099881;
		public static final int notification_media_narrow_margin = 2131099882;
		public static final int notification_right_side_padding_top = 2131099884;
		public static final int compat_notification_large_icon_max_height;
		public static final int compat_notification_large_icon_max_width;
		public static final int notification_big_circle_margin;
		public static final int notification_large_icon_width;
		public static final int notification_right_icon_size;
		public static final int notification_small_icon_background_padding;
		public static final int notification_small_icon_size_as_large;
		public static final int notification_subtext_size;
		public static final int notification_top_pad;
		public static final int notification_top_pad_large_text;

		private dimen() {}

		static {
			compat_notification_large_icon_max_height = 2131099763;
			compat_notification_large_icon_max_width = 2131099764;
			notification_big_circle_margin = 2131099877;
			notification_large_icon_width = 2131099880;
			notification_right_icon_size = 2131099883;
			notification_small_icon_background_padding = 2131099885;
			notification_small_icon_size_as_large = 2131099886;
			notification_subtext_size = 2131099887;
			notification_top_pad = 2131099888;
			notification_top_pad_large_text = 2131099889;
		}

	}
	public static final class drawable {
		public static final int notification_action_background = 2131165363;
		public static final int notification_bg_low_normal = 2131165366;
		public static final int notification_bg_low_pressed = 2131165367;
		public static final int notification_bg_normal = 2131165368;
		public static final int notification_bg_normal_pressed = 2131165369;
		public static final int notification_tile_bg = 2131165373;
		public static final int notify_panel_notification_icon_bg = 2131165374;
		public static final int notification_bg;
		public static final int notification_bg_low;
		public static final int notification_icon_background;
		public static final int notification_template_icon_bg;
		public static final int notification_template_icon_low_bg;

		private drawable() {}

		static {
			notification_bg = 2131165364;
			notification_bg_low = 2131165365;
			notification_icon_background = 2131165370;
			notification_template_icon_bg = 2131165371;
			notification_template_icon_low_bg = 2131165372;
		}

	}
	public static final class id {
		public static final int action_container = 2131230734;
		public static final int action_divider = 2131230736;
		public static final int action_image = 2131230739;
		public static final int action_text = 2131230746;
		public static final int actions = 2131230747;
		public static final int async = 2131230757;
		public static final int blocking = 2131230761;
		public static final int chronometer = 2131230796;
		public static final int forever = 2131230854;
		public static final int icon_group = 2131230862;
		public static final int italic = 2131230872;
		public static final int line1 = 2131230900;
		public static final int line3 = 2131230901;
		public static final int normal = 2131230977;
		public static final int notification_background = 2131230978;
		public static final int notification_main_column = 2131230979;
		public static final int notification_main_column_container = 2131230980;
		public static final int right_side = 2131231005;
		public static final int tag_transition_group = 2131231073;
		public static final int tag_unhandled_key_event_manager = 2131231074;
		public static final int tag_unhandled_key_listeners = 2131231075;
		public static final int text = 2131231076;
		public static final int text2 = 2131231077;
		public static final int time = 2131231085;
		public static final int title = 2131231086;
		public static final int icon;
		public static final int info;
		public static final int right_icon;

		private id() {}

		static {
			icon = 2131230861;
			info = 2131230869;
			right_icon = 2131231004;
		}

	}
	public static final class integer {
		public static final int status_bar_notification_info_maxnum;

		private integer() {}

		static {
			status_bar_notification_info_maxnum = 2131296271;
		}

	}
	public static final class layout {
		public static final int notification_template_icon_group = 2131427437;
		public static final int notification_template_part_chronometer = 2131427441;
		public static final int notification_template_part_time = 2131427442;
		public static final int notification_action;
		public static final int notification_action_tombstone;
		public static final int notification_template_custom_big;

		private layout() {}

		static {
			notification_action = 2131427428;
			notification_action_tombstone = 2131427429;
			notification_template_custom_big = 2131427436;
		}

	}
	public static final class string {
		public static final int status_bar_notification_info_overflow = 2131624260;

		private string() {}

	}
	public static final class style {
		public static final int TextAppearance_Compat_Notification_Info = 2131689753;
		public static final int TextAppearance_Compat_Notification_Line2 = 2131689755;
		public static final int TextAppearance_Compat_Notification_Time = 2131689758;
		public static final int TextAppearance_Compat_Notification_Title = 2131689760;
		public static final int Widget_Compat_NotificationActionContainer = 2131689930;
		public static final int Widget_Compat_NotificationActionText = 2131689931;
		public static final int TextAppearance_Compat_Notification;

		private style() {}

		static {
			TextAppearance_Compat_Notification = 2131689752;
		}

	}
	public static final class styleable {
		public static final int ColorStateListItem_android_color = 0;
		public static final int ColorStateListItem_android_alpha = 1;
		public static final int ColorStateListItem_alpha = 2;
		public static final int FontFamilyFont_android_font = 0;
		public static final int FontFamilyFont_android_fontStyle = 2;
		public static final int FontFamilyFont_android_fontVariationSettings = 4;
		public static final int FontFamilyFont_android_fontWeight = 1;
		public static final int FontFamilyFont_android_ttcIndex = 3;
		public static final int FontFamilyFont_font = 5;
		public static final int FontFamilyFont_fontStyle = 6;
		public static final int FontFamilyFont_fontVariationSettings = 7;
		public static final int FontFamilyFont_fontWeight = 8;
		public static final int FontFamilyFont_ttcIndex = 9;
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;
		public static final int GradientColorItem_android_color = 0;
		public static final int GradientColorItem_android_offset = 1;
		public static final int GradientColor_android_centerColor = 7;
		public static final int GradientColor_android_centerX = 3;
		public static final int GradientColor_android_centerY = 4;
		public static final int GradientColor_android_endColor = 1;
		public static final int GradientColor_android_endX = 10;
		public static final int GradientColor_android_endY = 11;
		public static final int GradientColor_android_gradientRadius = 5;
		public static final int GradientColor_android_startColor = 0;
		public static final int GradientColor_android_startX = 8;
		public static final int GradientColor_android_startY = 9;
		public static final int GradientColor_android_tileMode = 6;
		public static final int GradientColor_android_type = 2;
		public static final int[] ColorStateListItem;
		public static final int[] FontFamily;
		public static final int[] FontFamilyFont;
		public static final int[] GradientColor;
		public static final int[] GradientColorItem;

		private styleable() {}

		static {
			ColorStateListItem = new int[] {
				16843173, 16843551, 2130903079
			};
			FontFamily = new int[] {
				2130903265, 2130903266, 2130903267, 2130903268, 2130903269, 2130903270
			};
			FontFamilyFont = new int[] {
				16844082, 16844083, 16844095, 16844143, 16844144, 2130903263, 2130903271,
				2130903272, 2130903273, 2130903641
			};
			GradientColor = new int[] {
				16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
				16844048, 16844049, 16844050, 16844051
			};
			GradientColorItem = new int[] {
				16843173, 16844052
			};
		}
	}
}
