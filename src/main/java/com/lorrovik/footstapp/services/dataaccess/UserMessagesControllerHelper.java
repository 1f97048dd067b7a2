/*
 * Converts one stored message row into a domain Message, returning null for a null row, and
 * renders the creation date as display text.
 */
package com.lorrovik.footstapp.services.dataaccess;

import com.lorrovik.footstapp.dataaccess.domaindata.UserMessageDataObject;
import com.lorrovik.footstapp.domainmodel.inbox.Message;
import com.lorrovik.footstapp.domainmodel.inbox.MessageTranslation;
import com.lorrovik.footstapp.domainmodel.inbox.MessageType;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;

import java.util.TimeZone;

public class UserMessagesControllerHelper {

	private static final String DATE_FORMAT_TEMPLATE = "dd MMMM yyyy";

	public static Message convert(UserMessageDataObject dataObject) {
		Message message = null;
		if (dataObject != null) {
			message = new Message();

			// General
			message.setId(dataObject.getServerId());
			message.setMessageContent(dataObject.getMessage());
			// Type and translation are resolved from their stored values through each enum's
			// getEnumItem lookup.
			message.setMessageType(MessageType.getEnumItem(dataObject.getMessageType()));

			String translationKey = dataObject.getTranslationKey();
			message.setMessageTranslation(MessageTranslation.getEnumItem(translationKey));

			// The date is stored on the Message as text with a two-digit day, full month name and
			// four-digit year in the device's default time zone, not as a timestamp.
			message.setCreatedDate(DateTimeHelper.toString(dataObject.getDateCreated(), DATE_FORMAT_TEMPLATE, TimeZone.getDefault()));
			message.setRead(dataObject.getRead());
        }

		return message;
	}
}
