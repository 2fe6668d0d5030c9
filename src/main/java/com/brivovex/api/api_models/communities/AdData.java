/*
 * Holds one community's ad settings as received in JSON and as passed between Android components.
 * Gson fills the public fields by the keys in @SerializedName. AdData$$Parcelable copies the same
 * fields, plus the private processed flag, into a Parcel. equals, hashCode and toString all cover
 * the same eight fields, so a new field has to be added to all three and to the parcel write and
 * read, in matching order.
 */
package com.brivovex.api.api_models.communities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class AdData {
  @Expose
  @SerializedName("CommunityImage")
  public String communityImage;
  @Expose
  @SerializedName("NativeAdCommunityEventsBottom")
  public NativeAd nativeAdCommunityEventsBottom;
  /**
   * Starts as an empty list, so a new instance holds a non-null list until a setter or a reader
   * replaces it. After unparcelling it is null if null was written.
   */
  @Expose
  @SerializedName("NativeAdCommunityEventsInline")
  public List<NativeAd> nativeAdCommunityEventsInline = new ArrayList<>();
  @Expose
  @SerializedName("NativeAdCommunityEventsTop")
  public NativeAd nativeAdCommunityEventsTop;
  @Expose
  @SerializedName("NativeAdFrequency")
  public int nativeAdFrequency;
  /**
   * Has the same empty-list default as the inline list.
   */
  @Expose
  @SerializedName("SponsorList")
  public List<NativeAd> sponsorList = new ArrayList<>();
  @Expose
  @SerializedName("NativeAdMaxRatio")
  public int nativeAdMaxRatio;

  private boolean processed;

  /**
   * A subclass that overrides this can refuse equality with a plain AdData, which keeps equals
   * symmetric. equals asks the other object, not this one.
   */
  protected boolean canEqual(Object other) {
    return other instanceof AdData;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AdData)) return false;
    AdData other = (AdData) o;
    if (!other.canEqual((Object) this)) return false;
    // Fields are compared through their getters. Two nulls count as equal; a null and a non-null
    // do not.
    String this$communityImage = this.getCommunityImage();
    String other$communityImage = other.getCommunityImage();
    if (this$communityImage == null ? other$communityImage != null : !this$communityImage.equals(other$communityImage))
      return false;
    NativeAd this$nativeAdCommunityEventsBottom = this.getNativeAdCommunityEventsBottom();
    NativeAd other$nativeAdCommunityEventsBottom = other.getNativeAdCommunityEventsBottom();
    if (this$nativeAdCommunityEventsBottom == null ? other$nativeAdCommunityEventsBottom != null : !this$nativeAdCommunityEventsBottom.equals(other$nativeAdCommunityEventsBottom))
      return false;
    List<NativeAd> this$nativeAdCommunityEventsInline = this.getNativeAdCommunityEventsInline();
    List<NativeAd> other$nativeAdCommunityEventsInline = other.getNativeAdCommunityEventsInline();
    // List equality depends on order, so the same ads in another order make two objects unequal.
    if (this$nativeAdCommunityEventsInline == null ? other$nativeAdCommunityEventsInline != null : !this$nativeAdCommunityEventsInline.equals(other$nativeAdCommunityEventsInline))
      return false;
    NativeAd this$nativeAdCommunityEventsTop = this.getNativeAdCommunityEventsTop();
    NativeAd other$nativeAdCommunityEventsTop = other.getNativeAdCommunityEventsTop();
    if (this$nativeAdCommunityEventsTop == null ? other$nativeAdCommunityEventsTop != null : !this$nativeAdCommunityEventsTop.equals(other$nativeAdCommunityEventsTop))
      return false;
    if (this.getNativeAdFrequency() != other.getNativeAdFrequency()) return false;
    List<NativeAd> this$sponsorList = this.getSponsorList();
    List<NativeAd> other$sponsorList = other.getSponsorList();
    if (this$sponsorList == null ? other$sponsorList != null : !this$sponsorList.equals(other$sponsorList)) return false;
    if (this.getNativeAdMaxRatio() != other.getNativeAdMaxRatio()) return false;
    // processed takes part in equality, so marking one copy as processed makes it differ from an
    // otherwise identical copy.
    if (this.isProcessed() != other.isProcessed()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as result * 59 plus its hash, using 43 for null and 79 or 97 for
    // true or false; overflow simply wraps. Every field is mutable and hashed, so changing one
    // while the object sits in a HashSet or serves as a HashMap key makes it impossible to find.
    final int PRIME = 59;
    int result = 1;
    String $communityImage = this.getCommunityImage();
    result = result * PRIME + ($communityImage == null ? 43 : $communityImage.hashCode());
    NativeAd $nativeAdCommunityEventsBottom = this.getNativeAdCommunityEventsBottom();
    result = result * PRIME + ($nativeAdCommunityEventsBottom == null ? 43 : $nativeAdCommunityEventsBottom.hashCode());
    List<NativeAd> $nativeAdCommunityEventsInline = this.getNativeAdCommunityEventsInline();
    result = result * PRIME + ($nativeAdCommunityEventsInline == null ? 43 : $nativeAdCommunityEventsInline.hashCode());
    NativeAd $nativeAdCommunityEventsTop = this.getNativeAdCommunityEventsTop();
    result = result * PRIME + ($nativeAdCommunityEventsTop == null ? 43 : $nativeAdCommunityEventsTop.hashCode());
    result = result * PRIME + this.getNativeAdFrequency();
    List<NativeAd> $sponsorList = this.getSponsorList();
    result = result * PRIME + ($sponsorList == null ? 43 : $sponsorList.hashCode());
    result = result * PRIME + this.getNativeAdMaxRatio();
    result = result * PRIME + (this.isProcessed() ? 79 : 97);
    return result;
  }

  public void setCommunityImage(String communityImage) {
    this.communityImage = communityImage;
  }

  public void setNativeAdCommunityEventsBottom(NativeAd nativeAdCommunityEventsBottom) {
    this.nativeAdCommunityEventsBottom = nativeAdCommunityEventsBottom;
  }

  public void setNativeAdCommunityEventsInline(List<NativeAd> nativeAdCommunityEventsInline) {
    this.nativeAdCommunityEventsInline = nativeAdCommunityEventsInline;
  }

  public void setNativeAdCommunityEventsTop(NativeAd nativeAdCommunityEventsTop) {
    this.nativeAdCommunityEventsTop = nativeAdCommunityEventsTop;
  }

  public void setNativeAdFrequency(int nativeAdFrequency) {
    this.nativeAdFrequency = nativeAdFrequency;
  }

  public void setNativeAdMaxRatio(int nativeAdMaxRatio) {
    this.nativeAdMaxRatio = nativeAdMaxRatio;
  }

  /**
   * Apart from the parcel reader's reflection, this is the only shown way to change processed.
   */
  public void setProcessed(boolean processed) {
    this.processed = processed;
  }

  public void setSponsorList(List<NativeAd> sponsorList) {
    this.sponsorList = sponsorList;
  }

  @Override
  public String toString() {
    // Nested ads and lists are printed through their own toString.
    return "AdData(communityImage=" + this.getCommunityImage() + ", nativeAdCommunityEventsBottom=" + this.getNativeAdCommunityEventsBottom() + ", nativeAdCommunityEventsInline=" + this.getNativeAdCommunityEventsInline() + ", nativeAdCommunityEventsTop=" + this.getNativeAdCommunityEventsTop() + ", nativeAdFrequency=" + this.getNativeAdFrequency() + ", sponsorList=" + this.getSponsorList() + ", nativeAdMaxRatio=" + this.getNativeAdMaxRatio() + ", processed=" + this.isProcessed() + ")";
  }

  public String getCommunityImage() {
    return this.communityImage;
  }

  public NativeAd getNativeAdCommunityEventsBottom() {
    return this.nativeAdCommunityEventsBottom;
  }

  public List<NativeAd> getNativeAdCommunityEventsInline() {
    return this.nativeAdCommunityEventsInline;
  }

  public NativeAd getNativeAdCommunityEventsTop() {
    return this.nativeAdCommunityEventsTop;
  }

  public int getNativeAdFrequency() {
    return this.nativeAdFrequency;
  }

  public List<NativeAd> getSponsorList() {
    return this.sponsorList;
  }

  public int getNativeAdMaxRatio() {
    return this.nativeAdMaxRatio;
  }

  public boolean isProcessed() {
    return this.processed;
  }
}
