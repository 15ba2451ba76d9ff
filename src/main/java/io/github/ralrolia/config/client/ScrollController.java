/*
 * Keeps a scroll offset between zero and content height minus viewport height. Every setter and
 * scroll call re-clamps the offset, so shrinking content pulls it back.
 */
package io.github.ralrolia.config.client;

public class ScrollController {
    private double scroll;
    private int contentHeight;
    private int viewportHeight;

    public void setContentHeight(int contentHeight) {
        this.contentHeight = Math.max(0, contentHeight);
        clamp();
    }

    public void setViewportHeight(int viewportHeight) {
        this.viewportHeight = Math.max(0, viewportHeight);
        clamp();
    }

    public void scroll(double delta) {
        this.scroll += delta;
        clamp();
    }

    public double getScroll() {
        return scroll;
    }

    public int getMaxScroll() {
        return Math.max(0, contentHeight - viewportHeight);
    }

    /**
     * Gives the offset as a fraction of the maximum: scroll 50 of max 200 gives 0.25. It is zero
     * when the content fits.
     */
    public float getScrollProgress() {
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0) {
            return 0.0f;
        }
        return (float) (scroll / maxScroll);
    }

    /**
     * A negative maximum never occurs, so the offset floors at zero.
     */
    private void clamp() {
        this.scroll = Math.max(0, Math.min(scroll, getMaxScroll()));
    }
}
