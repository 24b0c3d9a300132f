// Stand-in for the platform class that the module runs in: the plain in-process cache component.
package atg.service.cache;

/**
 * The plain cache; all behaviour is in AbstractCache.
 */
public class Cache extends AbstractCache {
}
