// Stand-in for Tink's EngineWrapper: builds a JCE engine for an algorithm and provider.
package com.melnonia;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface ProviderFactory {
    Object createKeyPairGenerator(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
