/*
 * Stand-in for the platform's LoadingStrategyContext, as the module uses it.
 */
package atg.adapter.gsa;

public class LoadingStrategyContext  {
}
