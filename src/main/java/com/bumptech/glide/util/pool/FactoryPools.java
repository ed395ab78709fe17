/*
 * Builds object pools that fall back to a factory when empty and run a resetter on every returned
 * object. The public build overload and threadSafeList wrap a SynchronizedPool of the given
 * capacity and end in the three-argument build, which creates a FactoryPool. On acquire, the
 * pooled or newly created object is marked not recycled if it is Poolable. On release it is marked
 * recycled, reset, and then offered to the underlying pool, which may refuse it when full.
 */
package com.bumptech.glide.util.pool;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建带工厂和重置器的{@link Pools.Pool}.
 */
public final class FactoryPools {
    /**
     * Shared no-op resetter; one instance serves every type through the unchecked cast in
     * emptyResetter, since it never touches the object.
     */
    private static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };




    /**
     *创建一个同步的{@link Pools.Pool}，池中没有可用实例时通过{@link Factory#create()}创建新实例.
     *
     * @param size    池的大小.
     * @param factory 用于创建对象的工厂.
     * @param <T>     要池化的对象类型.
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> build(int size, @NonNull Factory<T> factory) {
        // Poolable objects built this way get the no-op resetter; only their recycled flag changes
        // on acquire and release.
        return build(new Pools.SynchronizedPool<T>(size), factory);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> threadSafeList() {
        // Default capacity is 20 lists.
        return threadSafeList(20);
    }

    /**
     *简化创建和重置List对象.
     *
     * @param size 保留在池中的列表数.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> threadSafeList(int size) {
        return build(
                new Pools.SynchronizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> object) {
                        // Clearing on release means a list taken from this pool starts empty,
                        // whether new or reused.
                        object.clear();
                    }
                });
    }

    @NonNull
    private static <T extends Poolable> Pools.Pool<T> build(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        return build(pool, factory, FactoryPools.<T>emptyResetter());
    }

    @NonNull
    private static <T> Pools.Pool<T> build(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    /**
     * 返回一个不会对对象进行任何操作的重置器.
     */
    @NonNull
    private  static <T> Resetter<T> emptyResetter() {
        return (Resetter<T>) EMPTY_RESETTER;
    }

    /**
     * 包装{@link Pools.Pool}，池为空时用工厂创建对象，归还时重置对象并标记其回收状态.
     */
    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Pools.Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                // An empty pool does not make acquire return null; the factory supplies a new
                // object, logged only when verbose logging is enabled for the FactoryPools tag.
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + String.valueOf(result.getClass()));
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getStateVerifier().setRecycled(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The recycled flag is set before reset and before the pool decides whether to keep
            // the object, so an instance the full pool refuses is still marked released.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setRecycled(true);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    /**
     * 可池化的对象，提供用于校验回收状态的{@link StateVerifier}.
     */
    public interface Poolable {
        @NonNull
        StateVerifier getStateVerifier();
    }

    /**
     * 创建对象
     * @param <T>     要工厂创建的对象的类型.参见
     * {@link FactoryPools} for details.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * 在对象归还到池之前重置它.
     *
     * @param <T> 要重置的对象类型.
     */
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }
}
