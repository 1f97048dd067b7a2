// Stand-in for Telerik UI for Android (calendar), written from the project's callers.
package com.telerik.android.common;

public interface Function<T, R> {
    R apply(T argument);
}
