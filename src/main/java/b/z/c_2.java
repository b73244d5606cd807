package b.z;

import b.q.i;

/**
 * An owner that has an {@link a_2} attached to it.
 */
public interface c_2 extends i {
    /**
     * Retrieves the instance of {@code a_2} attached to this owner.
     *
     * @return {@code a_2} attached to this owner.
     */
    a_2 d();
}
