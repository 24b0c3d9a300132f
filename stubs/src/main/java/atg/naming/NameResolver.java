// Stand-in for the platform class that the module runs in: resolves a name to an object.
package atg.naming;

/**
 * Something that resolves component names, such as the container or a request.
 */
public interface NameResolver {
  /** Returns the object of that name, or null. */
  Object resolveName(String pName);
}
