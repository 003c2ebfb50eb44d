// Stand-in for Glide's GlideModule: implementations are built by reflection.
package com.melnonia;

public interface AppModule {
}
