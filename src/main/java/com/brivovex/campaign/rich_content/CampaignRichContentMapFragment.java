package com.brivovex.campaign.rich_content;

import com.brivovex.common.BaseMapFragment;

/**
 * Map fragment for Campaign
 */

public class CampaignRichContentMapFragment extends BaseMapFragment {}
