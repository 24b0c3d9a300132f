// Stand-in for the platform class that the module runs in: the secure random number component.
package atg.service.random;

import atg.nucleus.GenericService;

/**
 * The secure random number component; the module only holds a reference to it.
 */
public class SecureRandomService extends GenericService {
}
