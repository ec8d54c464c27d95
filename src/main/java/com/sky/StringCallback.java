/*
 * A one-method receiver for a text answer, such as a server response.
 */
package com.sky;

public interface StringCallback {
    void onResponse(String result);
}
