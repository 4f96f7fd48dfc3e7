/*
 * Lists the two RGB colors, black and white, that cell styles can use; each holds its red, green
 * and blue components as values from 0 to 255, fixed in the constructor.
 */
package com.raldavia.scp.common.pdf.common;

/**
 * 单元格样式使用的颜色（RGB）
 *
 */
public enum Color {

	/** 黑色 */
	BLACK(0, 0, 0),
	/** 白色 */
	WHITE(255, 255, 255);

	private final int r;
	private final int g;
	private final int b;

	Color(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}

	public int getR() {
		return r;
	}

	public int getG() {
		return g;
	}

	public int getB() {
		return b;
	}
}
