/*
 * Holds a rectangle as six mutable ints, four edges plus a width and height, with a getter and a
 * setter for each and a conversion to android.graphics.Rect.
 */
package kr.org.talnelix.ui.write.mosaic;

import android.graphics.Rect;

/**
 * Mosaic frame in pixels. width and height are stored apart from the edges; callers keep them in
 * step.
 */
public class MRect {
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int width;
    private int height;

    /**
     * Stores the six values as given; nothing checks that right minus left equals width, so (10,
     * 20, 110, 70, 100, 50) and (10, 20, 110, 70, 0, 0) are both accepted.
     */
    public MRect(int left, int top, int right, int bottom, int width, int height) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
    }

    public int getBottom() {
        return bottom;
    }

    public int getHeight() {
        return height;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Changes only the left edge; width keeps its old value until setWidth is called.
     */
    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Uses only the four edges, so a stale width or height has no effect on the Rect built here.
     */
    public Rect toRect() {
        return new Rect(left, top, right, bottom);
    }
}
