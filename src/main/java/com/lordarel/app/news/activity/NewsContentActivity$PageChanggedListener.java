/*
 * Callbacks for text-size and read-mode changes, held by NewsContentActivity in pageListeners.
 */
package com.lordarel.app.news.activity;

public interface NewsContentActivity$PageChanggedListener {

    public void textSizeChannged(float textSize);

    public void readModeChannged();
}
