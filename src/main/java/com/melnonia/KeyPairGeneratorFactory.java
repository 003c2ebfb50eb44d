/*
 * Creates a KeyPairGenerator for the named algorithm, using the given provider when one is
 * supplied and the default provider lookup otherwise.
 */
package com.melnonia;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public final class KeyPairGeneratorFactory implements ProviderFactory {
   @Override
   public final Object createKeyPairGenerator(String algorithm, Provider provider) throws NoSuchAlgorithmException {
      // Both branches throw NoSuchAlgorithmException when the algorithm is unavailable.
      return provider == null?KeyPairGenerator.getInstance(algorithm):KeyPairGenerator.getInstance(algorithm, provider);
   }
}
