// Stand-in for the platform class that the module runs in: the user a thread acts for.
package atg.security;

/**
 * The identity under which a thread runs.
 */
public class User {
}
