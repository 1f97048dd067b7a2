// Stand-in for Telerik UI for Android (calendar), written from the project's callers.
package com.telerik.widget.calendar;

/** Colour and width of the lines between the calendar's cells. */
public class GridLinesLayer {
    int color = 0xffdddddd;
    float width = 1f;

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
