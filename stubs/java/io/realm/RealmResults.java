package io.realm;

import java.util.AbstractList;
import java.util.List;

/** Stand-in for Realm's RealmResults: a snapshot of the matching stored objects (safe to delete from while iterating). */
public class RealmResults<E> extends AbstractList<E> {
    private final RealmStore db;
    private final List<E> rows;

    RealmResults(RealmStore db, List<E> rows) {
        this.db = db;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean deleteAllFromRealm() {
        boolean removed = db.removeAll(rows);
        rows.clear();
        return removed;
    }
}
