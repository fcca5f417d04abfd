package com.ixdetor.assets_lib;

/**
 * Per-university analytics settings. The site and goal ids are placeholders; each must be
 * positive, since Piwik ignores goal ids of 0 or less.
 */
public interface iXUConfig {

	public final int PIWIK_SITE_ID_PROD = 1;

	public final int piwikGoalID_OPEN_INQUIRY = 1;

	public final int piwikGoalID_SUCCESSFULLY_SUBMIT_QUERY = 2;
}
