package lannerix.sl.library.core.functional;

/**
 * Represents a functional interface that accepts four arguments and returns no result.
 *
 * @param <A> the type of the first argument
 * @param <B> the type of the second argument
 * @param <C> the type of the third argument
 * @param <D> the type of the fourth argument
 */
@FunctionalInterface
public interface TetraConsumer<A, B, C, D> {

    /**
     * Performs this operation on the given arguments.
     *
     * @param a the first input argument
     * @param b the second input argument
     * @param c the third input argument
     * @param d the fourth input argument
     */
    void accept(A a, B b, C c, D d);

}
