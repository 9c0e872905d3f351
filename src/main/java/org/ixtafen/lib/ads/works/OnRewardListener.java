package org.ixtafen.lib.ads.works;

/**
 * Told when a rewarded video has been watched to its end.
 */
public interface OnRewardListener {
    void reward();
}
