/*
 * Accessor contract for five stored fields: the earned, visited and claimed flags, a venue id and
 * a location string, each with a realmGet$/realmSet$ pair.
 */
package io.realm;

public interface CompletedScavengerHuntRealmProxyInterface {
    public boolean realmGet$earned();
    public void realmSet$earned(boolean value);
    public boolean realmGet$visited();
    public void realmSet$visited(boolean value);
    public boolean realmGet$claimed();
    public void realmSet$claimed(boolean value);
    public long realmGet$venueId();
    public void realmSet$venueId(long value);
    public String realmGet$location();
    public void realmSet$location(String value);
}
