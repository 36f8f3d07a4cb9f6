/*
 * Receives a finished download's url and its local file path.
 */
package com.hjq.ui.listener;

public interface OnDownListener {
    void complete(String url, String filePath);
}
