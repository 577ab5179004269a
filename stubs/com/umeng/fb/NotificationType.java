/*
 * Stand-in for NotificationType of the Umeng feedback SDK (com.umeng.fb): where new feedback
 * replies would be announced.
 */
package com.umeng.fb;

public enum NotificationType {
	NotificationBar
}
