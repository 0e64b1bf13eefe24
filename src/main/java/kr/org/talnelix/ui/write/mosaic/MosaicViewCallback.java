/*
 * Reports frame movement and whether a mosaic is currently applied.
 */
package kr.org.talnelix.ui.write.mosaic;

public interface MosaicViewCallback {
    void onMosaicMoved(MRect rect);
    void setMosaicAdded(boolean isSet);
}
