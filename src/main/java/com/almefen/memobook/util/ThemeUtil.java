/*
 * Maps a saved theme number to one of sixteen Theme values and applies the matching style resource
 * to an activity. getCurrentTheme reads the number through SPHelper, and mapValueToTheme turns it
 * into an enum value. changeTheme then picks the style for that value. changeTheme must run before
 * the activity inflates its views for the style to take effect.
 */
package com.almefen.memobook.util;

import android.app.Activity;

import com.almefen.memobook.R;
import com.almefen.memobook.constant.C;
import com.almefen.memobook.model.helper.SPHelper;

public class ThemeUtil {

	public static void changeTheme(Activity activity, Theme theme) {
		if (activity == null){
			return;
		}

		// Starts at Theme001, so a theme without a case still gets a valid style.
		int themeStyle = R.style.Theme001;

		switch (theme) {
			case THEME01:
				themeStyle = R.style.Theme001;
				break;
			case THEME02:
				themeStyle = R.style.Theme002;
				break;
			case THEME03:
				themeStyle = R.style.Theme003;
				break;
			case THEME04:
				themeStyle = R.style.Theme004;
				break;
			case THEME05:
				themeStyle = R.style.Theme005;
				break;
			case THEME06:
				themeStyle = R.style.Theme006;
				break;
			case THEME07:
				themeStyle = R.style.Theme007;
				break;
			case THEME08:
				themeStyle = R.style.Theme008;
				break;
			case THEME09:
				themeStyle = R.style.Theme009;
				break;
			case THEME10:
				themeStyle = R.style.Theme010;
				break;
			case THEME11:
				themeStyle = R.style.Theme011;
				break;
			case THEME12:
				themeStyle = R.style.Theme012;
				break;
			case THEME13:
				themeStyle = R.style.Theme013;
				break;
			case THEME14:
				themeStyle = R.style.Theme014;
				break;
			case THEME15:
				themeStyle = R.style.Theme015;
				break;
			case THEME16:
				themeStyle = R.style.Theme016;
				break;
			default:
				break;
		}
		activity.setTheme(themeStyle);
	}

	/**
	 * Each constant holds an int one less than its number, from 0 for THEME01 to 15 for THEME16,
	 * and getCurrentTheme looks up the saved value against these ints.
	 */
	public enum Theme {

		THEME01(0),
		THEME02(1),
		THEME03(2),
		THEME04(3),
		THEME05(4),
		THEME06(5),
		THEME07(6),
		THEME08(7),
		THEME09(8),
		THEME10(9),
		THEME11(10),
		THEME12(11),
		THEME13(12),
		THEME14(13),
		THEME15(14),
		THEME16(15);

		private int mValue;

		Theme(int value) {
			mValue = value;
		}

		public static Theme mapValueToTheme(int value) {
			// Linear search over the constants. A value outside 0 to 15, such as 16 or -1, falls
			// back to THEME01.
			for (Theme theme : values()) {
				if (value == theme.getIntValue()){
					return theme;
				}
			}
			return getDefault();
		}

		static Theme getDefault() {
			return THEME01;
		}

		public int getIntValue() {
			return mValue;
		}
	}

	/**
	 * 获取当前的主题
	 */
	public static Theme getCurrentTheme() {
		// Reads 0 when nothing is saved, which maps to THEME01.
		int theme = SPHelper.getInstance().getThemeStatus(C.SP_THEME, 0);
		return Theme.mapValueToTheme(theme);
	}
}
