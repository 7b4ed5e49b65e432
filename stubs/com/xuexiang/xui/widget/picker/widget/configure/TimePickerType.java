// Stand-in for the XUI library's TimePickerType: what the time picker asks for.
package com.xuexiang.xui.widget.picker.widget.configure;

public enum TimePickerType {
    /** A date, then a time of day. */
    DEFAULT
}
