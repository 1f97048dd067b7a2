/*
 * Converts a stored function row into a TimeAllocationFunction and returns null for a null row.
 */
package com.lorrovik.footstapp.services.dataaccess;

import com.lorrovik.footstapp.dataaccess.domaindata.FunctionDataObject;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationFunction;

abstract class FunctionsControllerHelper
{
    public static TimeAllocationFunction convert(FunctionDataObject dataObject)
    {
        TimeAllocationFunction function = null;
        if (dataObject != null)
        {
            function = new TimeAllocationFunction();
            function.setServerId(dataObject.getServerId().intValue());
            function.setName(dataObject.getName());
            // A null deleted flag counts as not deleted, so only a flag that is true makes the
            // function non-copyable.
            function.setCanBeCopied(dataObject.getDeleted() == null || ! dataObject.getDeleted());
        }

        return function;
    }
}
