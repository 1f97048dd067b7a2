// Stand-in for Telerik UI for Android (calendar), written from the project's callers.
package com.telerik.widget.calendar;

public enum CalendarSelectionMode {
    None, Single
}
