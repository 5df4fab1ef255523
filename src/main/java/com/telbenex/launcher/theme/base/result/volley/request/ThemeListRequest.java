/*
 * Collects the query parameters for theme list, recommendation and detail requests. The
 * constructor picks the path, and the setup methods fill a fixed set of parameters through the
 * inherited put. setupFirstPage and setupPackagePage set the same keys except for count, which is
 * 21 against 10, and setupPackagePage also adds the app's package name.
 */
package com.telbenex.launcher.theme.base.result.volley.request;

import com.telbenex.base.util.StringDecoder;
import com.telbenex.launcher.cmbase.utils.ActivityHelper;
import com.telbenex.launcher.cmbase.utils.PolicyUtils;

public class ThemeListRequest extends BaseRequest {
	
	public static final String TLIST_PATH = "tlist?";
	public static final String RECOMMEND_PATH = "recom?";
	public static final String DETAIL_PATH = "detail?";
	
	
	public static final String CODE_120 = "120";
	public static final String CODE_01 = "01";
	
	private static final String CODE_31 = "31";
	
	public static final String CODE_100 = "100";
	public static final String CODE_101 = "101";
	public static final String CODE_102 = "102";
	public static final String CODE_190 = "190";
	
	private static final String EMPTY = "";
	
	
	private static final String CODE_21 = "21";
	
	
	/**
	 * The only constructor always overwrites this default, so passing null leaves path null.
	 */
	private String path = TLIST_PATH;
	public ThemeListRequest(String path) {
		this.path = path;
	}
	
	@Override
	protected String getPrefix() {
		return StringDecoder.decode(EMPTY);
	}
	
	/**
	 * count is set from CODE_21, so a first-page request asks for 21, while pid, detail, v and
	 * themev are fixed at "1", "1", "3" and "5.0".
	 */
	public void setupFirstPage(String pos, String offset) {
		setPid("1");
		setPos(pos);
		setDetail("1");
		setOffset(offset);
		setVersion("3");
		setThemeVersion("5.0");
		setCount(CODE_21);
		setVga();
	}
	protected void setDisplay(String display) {
		put("display", display);
	}

	protected void setOffset(String offset) {
		put("offset", offset);
	}

	/**
	 * Returns no options, so callers of getParser must handle null.
	 */
	@Override
	public RequestOptions getParser() {
		return null;
	}

	protected void setPos(String pos) {
		put("pos", pos);
	}

	protected void setDetail(String detail) {
		put("detail", detail);
	}

	protected void setAlbumId(String albumId) {
		put("album_id", albumId);
	}

	protected void setThemeVersion(String version) {
		put("themev", version);
	}

	@Override
	protected String getPath() {
		return path;
	}

	protected void setPid(String pid) {
		put("pid", pid);
	}

	/**
	 * PolicyUtils must already hold a context, since the package name is read from it here.
	 */
	public void setupPackagePage(String pos, String offset) {
		setPid("1");
		setPos(pos);
		setDetail("1");
		setOffset(offset);
		setVersion("3");
		setThemeVersion("5.0");
		setCount("10");
		setVga();
		setPkgName(PolicyUtils.getContext().getPackageName());
	}
	
	protected void setChild(String child) {
		put("child", child);
	}
	
	protected void setCount(String count) {
		put("count", count);
	}
	
	protected void setChildCount(String count) {
		put("child_count", count);
	}

	public void setPkgName(String pkgName) {
		put("pkgname", pkgName);
	}

	protected void setAction(String action) {
		put("action", action);
	}
	
	/**
	 * The vga value is read from ActivityHelper when this runs, so each setup call captures the
	 * value at that moment.
	 */
	protected void setVga() {
		put("vga", ActivityHelper.getVga());
	}

	public void setThemeId(String themeId) {
		put("theme_id", themeId);
	}
}
