/*
 * Turns stored hour-type rows into TimeAllocationHourType objects. It copies id, name and colour,
 * maps the numeric classification id, and combines content type, classification and project option
 * into a single type. When asked, it also decodes the Base64 icon into a bitmap. getBitmap runs
 * the icon decoding on its own, for callers that fetch the icon separately from the rest of the
 * row.
 */
package com.lorrovik.footstapp.services.dataaccess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeDataObject;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourType;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourTypeContentType;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocationHourTypeProjectOption;

class HourTypeControllerHelper
{
    /**
     * Classification must be set before the type, because getHourTypeFrom reads it back from the
     * object. With addIcon false the icon is left unset and no decoding happens.
     */
    public static TimeAllocationHourType convert(HourTypeDataObject dataObject, boolean addIcon)
    {
        TimeAllocationHourType object = null;

        if (dataObject != null)
        {
            object = new TimeAllocationHourType();
            object.setServerId(dataObject.getServerId().intValue());
            object.setName(dataObject.getName());
            object.setColor(dataObject.getColor());
            object.setTimeClassificationType(HourTypeControllerHelper.getClassificationType(dataObject.getTimeClassificationTypeId()));
            // The content type id is unboxed to an int here, so a null id throws;
            // HourTypeController checks for that before converting.
            object.setType(HourTypeControllerHelper.getHourTypeFrom(object.getTimeClassificationType(),
                                                               dataObject.getContentTypeId(),
                                                               dataObject.getProjectOptionTypeId()));

            if (addIcon)
            {
                object.setIcon(getBitmapFromString(dataObject.getIcon()));
            }
        }

        return object;
    }

    private static Bitmap getBitmapFromString(String icon)
    {
        Bitmap bitmap = null;
        // A null or empty string returns null without decoding. Base64.decode throws on malformed
        // input, and BitmapFactory returns null for bytes it cannot read as an image.
        if (icon != null && icon.length() > 0)
        {
            byte[] decodedString = Base64.decode(icon, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        }
        return bitmap;
    }

    private static TimeAllocationHourType.Type getHourTypeFrom(TimeAllocationHourType.TimeClassification timeClassificationType,
                                                               int contentTypeId,
                                                               int projectOptionId)
    {
        TimeAllocationHourType.Type type;
        // A NON_PROJECT classification wins over any project option. A PROJECT or null
        // classification falls through to the project option checks.
        boolean isNonProject = timeClassificationType == TimeAllocationHourType.TimeClassification.NON_PROJECT;
        TimeAllocationHourTypeContentType contentType = TimeAllocationHourTypeContentType.getItem(contentTypeId);
        TimeAllocationHourTypeProjectOption projectOption = TimeAllocationHourTypeProjectOption.getItem(projectOptionId);

        // contentType must not be null, because a switch on a null enum throws
        // NullPointerException. Callers ensure this by first checking that the content type id
        // maps to a known item.
        switch (contentType)
        {
            // For example, TIME content with a PROJECT classification and a REQUIRED option gives
            // TIME_MANDATORY; an unrecognised project option gives null. The DECIMAL and BOOLEAN
            // branches follow the same pattern.
            case TIME:
                if (isNonProject)
                {
                    type = TimeAllocationHourType.Type.TIME_NON_PROJECT;
                }
                else if (projectOption == TimeAllocationHourTypeProjectOption.REQUIRED)
                {
                    type = TimeAllocationHourType.Type.TIME_MANDATORY;
                }
                else if (projectOption == TimeAllocationHourTypeProjectOption.OPTIONAL)
                {
                    type = TimeAllocationHourType.Type.TIME_OPTIONAL;
                }
                else if (projectOption == TimeAllocationHourTypeProjectOption.NONE)
                {
                    type = TimeAllocationHourType.Type.TIME_NONE;
                }
                else
                {
                    type = null;
                }
                break;

            case DECIMAL:
                if (isNonProject)
                {
                    type = TimeAllocationHourType.Type.DECIMAL_NON_PROJECT;
                }
                else if (projectOption == TimeAllocationHourTypeProjectOption.REQUIRED)
                {
                    type = TimeAllocationHourType.Type.DECIMAL_MANDATORY;
                }
                else if (projectOption == TimeAllocationHourTypeProjectOption.OPTIONAL)
                {
                    type = TimeAllocationHourType.Type.DECIMAL_OPTIONAL;
                }
                else if (projectOption == TimeAllocationHourTypeProjectOption.NONE)
                {
                    type = TimeAllocationHourType.Type.DECIMAL_NONE;
                }
                else
                {
                    type = null;
                }
                break;

            case BOOLEAN:
                if (isNonProject)
                {
                    type = TimeAllocationHourType.Type.BOOLEAN_NON_PROJECT;
                }
                else if (projectOption == TimeAllocationHourTypeProjectOption.REQUIRED)
                {
                    type = TimeAllocationHourType.Type.BOOLEAN_MANDATORY;
                }
                else if (projectOption == TimeAllocationHourTypeProjectOption.OPTIONAL)
                {
                    type = TimeAllocationHourType.Type.BOOLEAN_OPTIONAL;
                }
                else if (projectOption == TimeAllocationHourTypeProjectOption.NONE)
                {
                    type = TimeAllocationHourType.Type.BOOLEAN_NONE;
                }
                else
                {
                    type = null;
                }
                break;

            // Any other content type leaves the type null.
            default:
                type = null;
                break;
        }

        return type;
    }

    /**
     * An id of 1 maps to PROJECT and 2 to NON_PROJECT; null or any other id gives null, which
     * getHourTypeFrom then handles like PROJECT.
     */
    private static TimeAllocationHourType.TimeClassification getClassificationType(Integer timeClassificationTypeId)
    {
        TimeAllocationHourType.TimeClassification classification = null;
        if (timeClassificationTypeId != null)
        {
            switch (timeClassificationTypeId)
            {
                case 1:
                    classification = TimeAllocationHourType.TimeClassification.PROJECT;
                    break;

                case 2:
                    classification = TimeAllocationHourType.TimeClassification.NON_PROJECT;
                    break;

                default:

                    break;
            }
        }
        return classification;
    }

    /**
     * The row must not be null because it is read directly; a null or empty icon on the row gives
     * a null bitmap.
     */
    public static Bitmap getBitmap(HourTypeDataObject dataObject)
    {
        return getBitmapFromString(dataObject.getIcon());
    }
}
