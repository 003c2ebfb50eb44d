// Stand-in for Glide's ResourceTranscoder: turns a resource of one type into another.
package com.melnonia;

public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(Resource<Z> resource, Options options);
}
