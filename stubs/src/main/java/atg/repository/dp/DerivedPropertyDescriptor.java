/*
 * Stand-in for the platform's derived property descriptor.
 */
package atg.repository.dp;

import atg.repository.RepositoryPropertyDescriptor;

public class DerivedPropertyDescriptor extends RepositoryPropertyDescriptor {

  public void readDerivation(org.w3c.dom.Element pElement) {
  }
}
