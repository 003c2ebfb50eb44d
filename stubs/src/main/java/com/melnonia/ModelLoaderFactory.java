// Stand-in for Glide's ModelLoaderFactory.
package com.melnonia;

public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(LoaderRegistry registry);
}
