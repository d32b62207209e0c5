package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

/**
 * Stand-in for the 360 game SDK: the SDK's screen (login, pay, quit and the rest). It shows
 * nothing; the intent that opens it carries the function_code and the values.
 */
public class ContainerActivity extends Activity {
}
