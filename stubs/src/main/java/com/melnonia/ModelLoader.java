// Stand-in for Glide's ModelLoader: turns a model into something to load.
package com.melnonia;

public interface ModelLoader<M, D> {
    LoadData<D> buildLoadData(M model, int width, int height, Options options);

    boolean handles(M model);

    class LoadData<D> {
        public final Object key;

        public LoadData(Object key) {
            this.key = key;
        }
    }
}
