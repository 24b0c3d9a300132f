/*
 * Stand-in for the platform's SQL repository property descriptor: a plain
 * property of the in-memory GSARepository.
 */
package atg.adapter.gsa;

import atg.repository.RepositoryPropertyDescriptor;

public class GSAPropertyDescriptor extends RepositoryPropertyDescriptor {

  public GSAPropertyDescriptor() {
    super();
  }
}
