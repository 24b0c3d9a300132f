/*
 * Stand-in for the platform's id generator: unique ids in named id spaces.
 */
package atg.service.idgen;

public interface IdGenerator {

  /** Returns the next id of the space as text. */
  String generateStringId(String pIdSpace) throws IdGeneratorException;

  /** Returns the next id of the space as a number. */
  long generateLongId(String pIdSpace) throws IdGeneratorException;
}
