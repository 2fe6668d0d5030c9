/*
 * Carries one ad key name and value pair read from JSON under AdKeyName and AdKeyValue. equals and
 * hashCode are value-based over both strings.
 */
package com.brivovex.api.api_models.communities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AdDetail {
  @Expose
  @SerializedName("AdKeyName")
  public String adKeyName;
  @Expose
  @SerializedName("AdKeyValue")
  public String adKeyValue;

  /**
   * A subclass overriding this can decline equality with a plain AdDetail, which keeps equals
   * symmetric.
   */
  protected boolean canEqual(Object other) {
    return other instanceof AdDetail;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AdDetail)) return false;
    AdDetail other = (AdDetail) o;
    if (!other.canEqual((Object) this)) return false;
    String this$adKeyName = this.getAdKeyName();
    String other$adKeyName = other.getAdKeyName();
    // Two null names count as equal; a null and a non-null do not.
    if (this$adKeyName == null ? other$adKeyName != null : !this$adKeyName.equals(other$adKeyName))
      return false;
    String this$adKeyValue = this.getAdKeyValue();
    String other$adKeyValue = other.getAdKeyValue();
    if (this$adKeyValue == null ? other$adKeyValue != null : !this$adKeyValue.equals(other$adKeyValue))
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    // With both fields null the hash is (1 * 59 + 43) * 59 + 43 = 6061. Two instances with equal
    // strings always share a hash.
    final int PRIME = 59;
    int result = 1;
    String $adKeyName = this.getAdKeyName();
    result = result * PRIME + ($adKeyName == null ? 43 : $adKeyName.hashCode());
    String $adKeyValue = this.getAdKeyValue();
    result = result * PRIME + ($adKeyValue == null ? 43 : $adKeyValue.hashCode());
    return result;
  }

  public void setAdKeyName(String adKeyName) {
    this.adKeyName = adKeyName;
  }

  public void setAdKeyValue(String adKeyValue) {
    this.adKeyValue = adKeyValue;
  }

  @Override
  public String toString() {
    return "AdDetail(adKeyName=" + this.getAdKeyName() + ", adKeyValue=" + this.getAdKeyValue() + ")";
  }

  public String getAdKeyName() {
    return this.adKeyName;
  }

  public String getAdKeyValue() {
    return this.adKeyValue;
  }
}
