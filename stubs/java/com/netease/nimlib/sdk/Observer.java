// Stands in for the NetEase NIM SDK's Observer: an event listener, called on the main thread.
package com.netease.nimlib.sdk;

public interface Observer<T> {

    void onEvent(T t);
}
