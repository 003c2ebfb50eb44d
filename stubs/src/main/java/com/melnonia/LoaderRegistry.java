// Stand-in for Glide's MultiModelLoaderFactory: finds the loader for a model and data class.
package com.melnonia;

public interface LoaderRegistry {
    <M, D> ModelLoader<M, D> build(Class<M> modelClass, Class<D> dataClass);
}
