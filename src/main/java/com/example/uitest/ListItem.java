/*
 * Plain mutable holder for one list row's bitmap, title, link and summary, filled through setters;
 * nothing is checked, so a field stays null until it is set.
 */
package com.example.uitest;

import android.graphics.Bitmap;

/**
 * 列表的一行：图标、标题、链接(编号)和摘要
 */
public class ListItem {

	private Bitmap image;
	private String title;
	private String link;
	private String summary;

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
