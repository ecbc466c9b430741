/*
 * One float menu entry: a title, a target url, an icon name, a screen value and the name of the
 * listener method that a click invokes.
 */
package com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login;

/**
 * 浮动菜单项. 固定项由构造方法创建, 服务器的ext_buttons由Gson按字段名填入.
 */
public final class FloatMenuItem {

	private String title;
	private String url;
	/** 图标的drawable名 */
	private String picname;
	private int screen;
	/** 点击时调用的OnFlaotMenuItemClickListener方法名 */
	public String methodName;

	public FloatMenuItem(String title, String url, String picname, int screen, String methodName) {
		this.title = title;
		this.url = url;
		this.picname = picname;
		this.screen = screen;
		this.methodName = methodName;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getPicname() {
		return picname;
	}

	public int getScreen() {
		return screen;
	}

	public String getMethodName() {
		return methodName;
	}

	@Override
	public String toString() {
		// Lists title, url, picname and methodName but leaves out screen, so two items that differ
		// only in screen print the same.
		return "FloatMenuItem [title=" + title + ", url=" + url + ", picname=" + picname + ", methodName=" + methodName + "]";
	}
}
