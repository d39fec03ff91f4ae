package com.welvonex.sharekhan.data;

/** A row of the navigation drawer: the header row (the user's profile) or an entry with its icon. */
public class DrawerItemNav {
	private String itemName;
	private int imgResID;
	private boolean isHeader;

	public DrawerItemNav(boolean isHeader) {
		this.isHeader = isHeader;
	}

	public DrawerItemNav(String itemName, int imgResID) {
		this.itemName = itemName;
		this.imgResID = imgResID;
	}

	public String getItemName() {
		return itemName;
	}

	public int getImgResID() {
		return imgResID;
	}

	public boolean isHeader() {
		return isHeader;
	}
}
