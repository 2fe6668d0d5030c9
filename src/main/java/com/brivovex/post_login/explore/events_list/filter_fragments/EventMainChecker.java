/*
 * Holds the three on/off event filters (near me, joined, my events); Lombok's @Data adds the
 * accessors, and @Parcel lets Parceler wrap it for bundles.
 */
package com.brivovex.post_login.explore.events_list.filter_fragments;

import lombok.Data;

import org.parceler.Parcel;

@Data
@Parcel
public class EventMainChecker {

  private boolean nearMe;
  private boolean joined;
  private boolean myEvents;

  public void clearChecks() {
    joined = false;
    nearMe = false;
    myEvents = false;
  }

  public void setChecks(boolean nearMe, boolean joined, boolean myEvents) {
    this.joined = joined;
    this.nearMe = nearMe;
    this.myEvents = myEvents;
  }
}
