/*
 * Activity with no members of its own; all behaviour comes from BasesActivity.
 */
package com.calsaTo.activity.ui.superbrand;

import com.calsaTo.activity.BasesActivity;

public class MerchantMapActivity extends BasesActivity {
}
