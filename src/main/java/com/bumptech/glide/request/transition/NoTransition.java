/*
 * Supplies a transition that does nothing, kept as one shared instance, and a factory that returns
 * that same instance for every data source and first-resource flag.
 */
package com.bumptech.glide.request.transition;

import com.bumptech.glide.load.DataSource;

/**
 * 不执行任何转换的{@link Transition}.
 *
 * @param <R> 资源类型.
 */
public class NoTransition<R> implements Transition<R> {
    static final NoTransition<?> INSTANCE = new NoTransition<>();

    private static final TransitionFactory<?> NO_TRANSITION_FACTORY = new NoTransitionFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getFactory() {
        return (TransitionFactory<R>) NO_TRANSITION_FACTORY;
    }

    /**
     * 一个工厂，在每一个资源产生同一个 {@link Transition}，不进行转换.
     *
     * @param <R>转换的资源类型.
     */
    public static class NoTransitionFactory<R> implements TransitionFactory<R> {

        @Override
        public Transition<R> build(
                DataSource dataSource, boolean isFirstResource) {
            // Both arguments are ignored; the unchecked cast works for any R because NoTransition
            // holds no state that uses R.
            return (Transition<R>) INSTANCE;
        }
    }
}
