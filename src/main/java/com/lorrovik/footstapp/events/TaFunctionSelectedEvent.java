/*
 * Pairs a selected function with a count. The function field is final and the count field is not,
 * but no setter exists, so neither changes after construction.
 */
package com.lorrovik.footstapp.events;

import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationFunction;

public class TaFunctionSelectedEvent {
    private final TimeAllocationFunction mFunction;
    private int mFunctionCount;

    public TaFunctionSelectedEvent(TimeAllocationFunction function, int functionCount) {
        this.mFunction = function;
        this.mFunctionCount = functionCount;
    }

    public TimeAllocationFunction getFunction() {
        return mFunction;
    }

    public int getFunctionCount() {
        return mFunctionCount;
    }
}
