package com.velvetec.internal;

/**
 * Các đối tượng chứa một cặp các đối tượng loại F và S.
 *
 *
 * @param <F> Đối tượng của first type.
 * @param <S> Đối tượng của second type.
 */
public final class ObjectPair<F, S> {

    /**
     * Đối tượng type F.
     */
    public final F first;

    /**
     * Đối tượng type S.
     */
    public final S second;

    /**
     * Khởi tạo đối tượng chứa 'first' và đối tượng 'second'.
     *
     * @param first  đối tượng type F.
     * @param second đối tượng type S.
     */
    public ObjectPair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    /**
     * So sanh hai đối tượng.
     */
    public static boolean objectsEqual(Object a, Object b) {
        // Null-safe equality: two nulls are equal, null and non-null are not.
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ObjectPair)) {
            return false;
        }

        ObjectPair<?, ?> p = (ObjectPair<?, ?>) o;
        return objectsEqual(p.first, this.first) && objectsEqual(p.second, this.second);
    }

    @Override
    public final int hashCode() {
        // XOR makes the hash symmetric, so (a, b) and (b, a) share a hash while equals still tells
        // them apart.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }
}
