/*
 * Stand-in for the platform's transient id generator: sequential ids kept in
 * memory only, counted anew at each start.
 */
package atg.service.idgen;

public class TransientIdGenerator extends AbstractSequentialIdGenerator {

  public TransientIdGenerator() {
  }
}
