// Stand-in for the platform class that the module runs in: the cache component used from many
// threads; AbstractCache already synchronises its entries.
package atg.service.cache;

/**
 * A cache for concurrent use; all behaviour is in AbstractCache.
 */
public class ConcurrentCache extends AbstractCache {
}
