// Stand-in for Realm's io.realm.RealmResults: the objects a RealmQuery matched.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(Collection<E> matches) {
        super(matches);
    }
}
