/*
 * Both callbacks fire inside the panel's onClick right after its state flips, while the height
 * animation has only just started.
 */
package biz.melralor.app.widget.customview;

/**
 * Told when an ExpandablePanel opens or closes its content.
 */
public interface ExpandCallback {
	void onExpand();

	void onCollapse();
}
