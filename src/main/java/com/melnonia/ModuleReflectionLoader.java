/*
 * Creates an AppModule from a fully qualified class name by reflection: the class is looked up,
 * built with its no-argument constructor, and checked to be an AppModule. Every failure becomes an
 * unchecked exception that carries the cause where there is one.
 */
package com.melnonia;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleReflectionLoader {
   public static AppModule instantiate(String className) {
      Object obj;
      Class<?> clazz;
      try {
         clazz = Class.forName(className);
      } catch (ClassNotFoundException e) {
         // A missing class is reported as IllegalArgumentException, while construction failures
         // below become RuntimeException.
         throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
      }

      try {
         obj = clazz.getDeclaredConstructor().newInstance();
      } catch (InstantiationException e) {
         throwInstantiationError(clazz, e);
         // throwInstantiationError never returns normally, so this throw is never reached; it lets
         // the compiler see that obj is always assigned afterwards.
         throw new AssertionError();
      } catch (IllegalAccessException e) {
         throwInstantiationError(clazz, e);
         throw new AssertionError();
      } catch (NoSuchMethodException e) {
         throwInstantiationError(clazz, e);
         throw new AssertionError();
      } catch (InvocationTargetException e) {
         throwInstantiationError(clazz, e);
         throw new AssertionError();
      }

      // An object of the wrong type is named in the message through its toString.
      if(obj instanceof AppModule) {
         return (AppModule)obj;
      } else {
         StringBuilder message = new StringBuilder();
         message.append("Expected instanceof GlideModule, but found: ");
         message.append(obj);
         throw new RuntimeException(message.toString());
      }
   }

   /**
    * Always throws; the cause is kept on the RuntimeException it raises.
    */
   public static void throwInstantiationError(Class<?> clazz, Exception e) {
      StringBuilder message = new StringBuilder();
      message.append("Unable to instantiate GlideModule implementation for ");
      message.append(clazz);
      throw new RuntimeException(message.toString(), e);
   }
}
