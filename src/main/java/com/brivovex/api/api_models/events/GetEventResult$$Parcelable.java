/*
 * Turns a GetEventResult into a Parcel stream and back. write emits an identity number, then
 * SubEvents, Venue, SubVenueTypes, event and two booleans in that order, and read consumes exactly
 * that order, so a change to one side must be mirrored in the other. Nested events, venues and
 * sub-venue types go through their own wrappers with the same IdentityCollection, so an object
 * reached twice is written once and rebuilt as one shared instance.
 */
package com.brivovex.api.api_models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.Event$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GetEventResult$$Parcelable implements Parcelable, ParcelWrapper<GetEventResult> {
    private GetEventResult eventResult;
    /**
     * Android finds this static CREATOR by name when it rebuilds the wrapper from a Parcel.
     */
    public static final Creator$$11 CREATOR = new Creator$$11();

    public GetEventResult$$Parcelable(GetEventResult eventResult) {
        this.eventResult = eventResult;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh identity map for each top-level write matches the fresh map that
        // createFromParcel uses, so identity numbers line up on both sides.
        write(this.eventResult, parcel, flags, new IdentityCollection());
    }

    public static void write(GetEventResult getEventResult, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(getEventResult);
        if(identity != -1) {
            // already written earlier in this parcel, only its identity is stored
            parcel.writeInt(identity);
        } else {
            // On first sighting, the new identity number goes ahead of the fields, which lets read
            // register the rebuilt object under that same number.
            parcel.writeInt(identityMap.put(getEventResult));
            if(getEventResult.SubEvents == null) {
                // -1 marks a null list so read restores null; an empty list writes 0 and comes
                // back as an empty ArrayList.
                parcel.writeInt(-1);
            } else {
                // The size prefix tells read how many records follow, e.g. two sub-events write 2
                // followed by each event's record.
                parcel.writeInt(getEventResult.SubEvents.size());
                Iterator<Event> eventIterator = getEventResult.SubEvents.iterator();

                while(eventIterator.hasNext()) {
                    Event event = eventIterator.next();
                    Event$$Parcelable.write(event, parcel, flags, identityMap);
                }
            }

            VenueResult$$Parcelable.write(getEventResult.Venue, parcel, flags, identityMap);
            if(getEventResult.SubVenueTypes == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(getEventResult.SubVenueTypes.size());
                Iterator<SubVenueType> subVenueTypeIterator = getEventResult.SubVenueTypes.iterator();

                while(subVenueTypeIterator.hasNext()) {
                    SubVenueType subVenueType = subVenueTypeIterator.next();
                    SubVenueType$$Parcelable.write(subVenueType, parcel, flags, identityMap);
                }
            }

            Event$$Parcelable.write(getEventResult.event, parcel, flags, identityMap);
            // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
            parcel.writeInt(getEventResult.UserIsRegistered?1:0);
            parcel.writeInt(getEventResult.IsSetUserIsRegistered?1:0);
        }
    }

    public int describeContents() {
        return 0;
    }

    public GetEventResult getParcel() {
        return this.eventResult;
    }

    public static GetEventResult read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A number already in the map points back to an object met earlier in this parcel, so no
        // fields follow it; a number that is only reserved belongs to an object still being built,
        // and it cannot be returned.
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (GetEventResult)identityMap.get(identity);
            }
        } else {
            // The reservation is filled with the new instance before any nested read, so a nested
            // object that points back to this result gets this instance rather than the loop
            // error.
            int reservation = identityMap.reserve();
            GetEventResult getEventResult = new GetEventResult();
            identityMap.put(reservation, getEventResult);
            ArrayList<Event> subEvents;
            int size;
            if((size = parcel.readInt()) < 0) {
                subEvents = null;
            } else {
                subEvents = new ArrayList<>(size);

                for(int i = 0; i < size; ++i) {
                    Event event = Event$$Parcelable.read(parcel, identityMap);
                    subEvents.add(event);
                }
            }

            getEventResult.SubEvents = subEvents;
            VenueResult venue = VenueResult$$Parcelable.read(parcel, identityMap);
            getEventResult.Venue = venue;
            ArrayList<SubVenueType> subVenueTypes;
            if((size = parcel.readInt()) < 0) {
                subVenueTypes = null;
            } else {
                subVenueTypes = new ArrayList<>(size);

                for(int i = 0; i < size; ++i) {
                    SubVenueType subVenueType = SubVenueType$$Parcelable.read(parcel, identityMap);
                    subVenueTypes.add(subVenueType);
                }
            }

            getEventResult.SubVenueTypes = subVenueTypes;
            Event event = Event$$Parcelable.read(parcel, identityMap);
            getEventResult.event = event;
            getEventResult.UserIsRegistered = parcel.readInt() == 1;
            getEventResult.IsSetUserIsRegistered = parcel.readInt() == 1;
            return getEventResult;
        }
    }

    public static final class Creator$$11 implements Parcelable.Creator<GetEventResult$$Parcelable> {
        public GetEventResult$$Parcelable createFromParcel(Parcel parcel) {
            // Each parcel is decoded with its own fresh identity map, so shared references are
            // kept only within one parcel.
            return new GetEventResult$$Parcelable(GetEventResult$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GetEventResult$$Parcelable[] newArray(int size) {
            return new GetEventResult$$Parcelable[size];
        }
    }
}
