/*
 * Holds one venue in the explore data and reports itself as the VENUE kind of ExploreItem. Gson
 * fills each public field from the JSON name given in its SerializedName, and the plain getters
 * and setters read and write those same fields. Venue$$Parcelable calls new Venue() and assigns
 * the public fields directly, so the no-argument constructor and public access must stay. Equality
 * and hashing depend only on VenueID.
 */
package com.brivovex.api.api_models.explore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Venue implements ExploreItem {

	@Expose
	@SerializedName("Address1")
	public String Address1;
	@Expose
	@SerializedName("BackgroundLink")
	public String BackgroundLink;
	@Expose
	@SerializedName("City")
	public String City;
	@Expose
	@SerializedName("Description")
	public String Description;
	@Expose
	@SerializedName("DistanceKM")
	public double DistanceKM;
	@Expose
	@SerializedName("HasSubvenueData")
	public boolean HasSubvenueData;
	@Expose
	@SerializedName("State")
	public String State;
	@Expose
	@SerializedName("VenueGPXWKT")
	public String VenueGPXWKT;
	@Expose
	@SerializedName("VenueID")
	public long VenueID;
	@Expose
	@SerializedName("VenueName")
	public String VenueName;
	@Expose
	@SerializedName("ZipCode")
	public String ZipCode;

	public String getAddress1() {
		return Address1;
	}

	public void setAddress1(String _value) {
		Address1 = _value;
	}

	public String getBackgroundLink() {
		return BackgroundLink;
	}

	public void setBackgroundLink(String _value) {
		BackgroundLink = _value;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String _value) {
		City = _value;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String _value) {
		Description = _value;
	}

	public double getDistanceKM() {
		return DistanceKM;
	}

	public void setDistanceKM(double _value) {
		DistanceKM = _value;
	}

	public boolean isHasSubvenueData() {
		return HasSubvenueData;
	}

	public void setHasSubvenueData(boolean _value) {
		HasSubvenueData = _value;
	}

	public String getState() {
		return State;
	}

	public void setState(String _value) {
		State = _value;
	}

	public String getVenueGPXWKT() {
		return VenueGPXWKT;
	}

	public void setVenueGPXWKT(String _value) {
		VenueGPXWKT = _value;
	}

	public long getVenueID() {
		return VenueID;
	}

	public void setVenueID(long _value) {
		VenueID = _value;
	}

	public String getVenueName() {
		return VenueName;
	}

	public void setVenueName(String _value) {
		VenueName = _value;
	}

	public String getZipCode() {
		return ZipCode;
	}

	public void setZipCode(String _value) {
		ZipCode = _value;
	}

	@Override
	public ExploreItemType getExploreItemType() {
		return ExploreItemType.VENUE;
	}

	@Override
	public int hashCode() {
		// Casting the long to int keeps only its low 32 bits. IDs 1 and 4294967297 therefore share
		// a hash, but equals still tells them apart.
		return (int) getVenueID();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		// Comparing getClass means an instance of a subclass never equals a Venue, even when both
		// have the same VenueID.
		if (obj == null || obj.getClass() != this.getClass())
			return false;

		Venue venue = (Venue) obj;
		// Two venues with the same VenueID count as equal even if every other field differs, so
		// hash-based collections keep only one of them.
		return (getVenueID() == venue.getVenueID());

	}
}
