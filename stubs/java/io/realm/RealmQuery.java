package io.realm;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's RealmQuery. A Realm field name is read through the model's proxy accessor
 * of the same column (the letters of the io.realm.*_2 interfaces). Numbers compare by value.
 */
public class RealmQuery<E> {
    /**
     * Only these six field names resolve; Realm accepts any field the model declares, but here
     * every other name throws IllegalArgumentException.
     */
    private static final Map<String, String> ACCESSORS = Map.of(
            "user_id", "a", "time", "b", "id", "d", "story_id", "e", "stt", "h", "keyword", "n");

    private final RealmStore db;
    private final Class<E> cls;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(RealmStore db, Class<E> cls) {
        this.db = db;
        this.cls = cls;
    }

    private Method accessor(String field) {
        String name = ACCESSORS.get(field);
        try {
            if (name != null) {
                return cls.getMethod(name);
            }
        } catch (NoSuchMethodException ignored) {
            // falls through
        }
        throw new IllegalArgumentException("Invalid field '" + field + "' in " + cls.getSimpleName());
    }

    private static Object read(Method accessor, Object row) {
        try {
            return accessor.invoke(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private RealmQuery<E> match(String field, Predicate<Object> test) {
        Method accessor = accessor(field);
        conditions.add(row -> test.test(read(accessor, row)));
        return this;
    }

    /**
     * A stored value of another type just fails to match here, whereas Realm rejects a query whose
     * value type differs from the field's.
     */
    private static boolean sameNumber(Object stored, Number value) {
        if (!(stored instanceof Number) || value == null) {
            return Objects.equals(stored, value);
        }
        Number n = (Number) stored;
        if (n instanceof Double || n instanceof Float || value instanceof Double || value instanceof Float) {
            return n.doubleValue() == value.doubleValue();
        }
        return n.longValue() == value.longValue();
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return match(field, stored -> sameNumber(stored, value));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return match(field, stored -> sameNumber(stored, value));
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equalTo(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        return match(field, stored -> casing == Case.INSENSITIVE && stored != null && value != null
                ? ((String) stored).equalsIgnoreCase(value) : Objects.equals(stored, value));
    }

    public RealmQuery<E> and() {
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String field, Sort sortOrder) {
        Method accessor = accessor(field);
        Comparator<E> c = Comparator.comparing(row -> (Comparable) read(accessor, row),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? c.reversed() : c;
        return this;
    }

    private List<E> rows() {
        List<E> rows = db.snapshot(cls);
        rows.removeIf(row -> !conditions.stream().allMatch(c -> c.test(row)));
        if (order != null) {
            rows.sort(order);
        }
        return rows;
    }

    /** The first matching stored object itself (changes to it are kept), or null. */
    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        // Realm's results update as the store changes; these keep only the rows found now.
        return new RealmResults<>(db, rows());
    }
}
