package com.bralerel.android_vip.main.ui.activity;

import com.bralerel.android_vip.common.activity.BrowserAgentActivity;

/**
 * The H5 page behind the home and tools service icons (cloud print and the like): the in-app
 * browser with the same "url", "desc" and "is_show" extras.
 */
public class MainCoreWebActivity extends BrowserAgentActivity {
}
