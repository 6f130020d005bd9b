package com.fb.facebook.video.downloader.util;

/**
 * Callback that delivers one boolean result to its implementer through onGetResponse.
 */
public interface WSCallerVersionListener {
    public void onGetResponse(boolean b);
}
